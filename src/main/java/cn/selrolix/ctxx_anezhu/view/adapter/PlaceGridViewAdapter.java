/*
 * Shows each chosen PlaceBean as a text tag through CellAdapter. bind writes the place name and
 * sets the grey tag background on every call, so a reused cell gets the same look whatever it
 * showed before.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.PlaceBean;

import java.util.ArrayList;

/**
 * The business places already chosen, shown as tags above the city list.
 */
public class PlaceGridViewAdapter extends CellAdapter<PlaceBean> {

    public PlaceGridViewAdapter(Context context, ArrayList<PlaceBean> data) {
        super(context, data, R.layout.item_place_grid);
    }

    @Override
    protected void bind(View cell, PlaceBean item, int position) {
        TextView name = cell.findViewById(R.id.item_place_tv);
        name.setText(item.getName());
        name.setBackgroundResource(R.drawable.place_grey);
    }
}

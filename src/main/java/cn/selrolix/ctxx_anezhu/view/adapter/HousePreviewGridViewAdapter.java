/*
 * Fills the preview's feature grid, one cell per PreviewGVBean, with an icon resource and a line
 * of text.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.PreviewGVBean;

import java.util.List;

/**
 * The house's features on the preview (type, guests, beds, area, rooms, source): icon and text.
 */
public class HousePreviewGridViewAdapter extends CellAdapter<PreviewGVBean> {

    public HousePreviewGridViewAdapter(Context context, List<PreviewGVBean> data) {
        super(context, data, R.layout.item_preview_grid);
    }

    /**
     * getIcon must return a drawable resource id, since it goes to setImageResource.
     */
    @Override
    protected void bind(View cell, PreviewGVBean item, int position) {
        ((ImageView) cell.findViewById(R.id.item_preview_icon)).setImageResource(item.getIcon());
        ((TextView) cell.findViewById(R.id.item_preview_tv)).setText(item.getText());
    }
}

/*
 * Shows facilities read-only on the preview: each cell gets its name and icon, drawn checked.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;

import java.util.ArrayList;

/**
 * The house's facilities on the preview, each icon drawn in its selected state.
 */
public class HousePreviewDeviceGridViewAdapter extends CellAdapter<PageMenuBean> {

    public HousePreviewDeviceGridViewAdapter(Context context, ArrayList<PageMenuBean> data) {
        super(context, data, R.layout.item_device_grid);
    }

    @Override
    protected void bind(View cell, PageMenuBean item, int position) {
        CheckBox box = cell.findViewById(R.id.item_device_box);
        ((TextView) cell.findViewById(R.id.item_device_name)).setText(item.getName());
        box.setButtonDrawable(item.getImage());
        // Every box is forced checked, whatever its select flag, so the icon takes its selected
        // look. Turning off clicks keeps a tap from unticking it.
        box.setChecked(true);
        box.setClickable(false);
    }
}

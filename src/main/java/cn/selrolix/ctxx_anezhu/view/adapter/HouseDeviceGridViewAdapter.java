/*
 * Shows the facility grid as icon checkboxes. Each box's checked state is read from the bean's
 * select flag and written back to it, so the caller's list itself holds the selection.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;

import java.util.ArrayList;

/**
 * The facility grid of the house form. Ticking a facility writes its select flag in the bean,
 * which AddHouseActivity reads on save.
 */
public class HouseDeviceGridViewAdapter extends CellAdapter<PageMenuBean> {

    /**
     * The fragment argument is accepted but not stored.
     */
    public HouseDeviceGridViewAdapter(Context context, ArrayList<PageMenuBean> data, Fragment fragment) {
        super(context, data, R.layout.item_device_grid);
    }

    @Override
    protected void bind(View cell, final PageMenuBean item, int position) {
        CheckBox box = cell.findViewById(R.id.item_device_box);
        ((TextView) cell.findViewById(R.id.item_device_name)).setText(item.getName());
        box.setButtonDrawable(item.getImage());
        // The listener from the cell's previous item is cleared first, so setChecked does not flip
        // that other bean's flag.
        box.setOnCheckedChangeListener(null);
        box.setChecked(item.isSelect());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This writes straight into the bean held in the caller's list; nothing else
                // records the choice.
                item.setSelect(isChecked);
            }
        });
    }
}

/*
 * Lets the user tick groups for a house. The constructor seeds checkStatus with a false entry for
 * each group id. bind restores each box from the map, and its listener writes changes back. A row
 * tap toggles the box, and that goes through the same listener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups with a checkbox each. checkStatus holds the ticked state by group id; the screen sends
 * the ticked ids. A null list shows no rows.
 */
public class HouseAddGroupAdapter extends RowAdapter<GroupBean.DataObjectBean.ListBean> {
    /**
     * Ticked state is keyed by group id rather than by position, so it survives row recycling; two
     * groups with the same id would share one entry.
     */
    public Map<String, Boolean> checkStatus = new HashMap<>();

    public HouseAddGroupAdapter(Context context, List<GroupBean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_name_check);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Every group starts unticked.
                checkStatus.put(data.get(i).getId(), false);
            }
        }
    }

    @Override
    protected void bind(View row, GroupBean.DataObjectBean.ListBean item) {
        final String id = item.getId();
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getGroup_name());
        CheckBox checkBox = row.findViewById(R.id.item_check);
        checkBox.setVisibility(View.VISIBLE);
        // The old listener captured the previous item's id, so it is removed before setChecked.
        // Otherwise restoring this row's state would write into the other group's entry.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkStatus.get(id));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkStatus.put(id, isChecked);
            }
        });
    }

    @Override
    protected void onRowClick(View row, GroupBean.DataObjectBean.ListBean item) {
        ((CheckBox) row.findViewById(R.id.item_check)).toggle();
    }

    @Override
    public int getItemCount() {
        // This guard matches the constructor's null check: a null list gives zero rows instead of
        // failing.
        return data == null ? 0 : data.size();
    }
}

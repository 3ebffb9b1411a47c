/*
 * Shows each group's group_name on a one-line cell, using CellAdapter's recycling.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;

import java.util.List;

/**
 * The group list of the filter dialog on the room-state and house tabs.
 */
public class GroupAdapter extends CellAdapter<GroupBean.DataObjectBean.ListBean> {

    public GroupAdapter(Context context, List<GroupBean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_one_line);
    }

    /**
     * Only the name is shown; the group id stays in the bean for the caller to read from the list.
     */
    @Override
    protected void bind(View cell, GroupBean.DataObjectBean.ListBean item, int position) {
        ((TextView) cell.findViewById(R.id.item_one_line_tv)).setText(item.getGroup_name());
    }
}

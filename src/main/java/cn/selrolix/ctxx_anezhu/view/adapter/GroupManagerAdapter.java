/*
 * Lists every group by name in RowAdapter rows. A row tap starts GroupInfoActivity, carrying the
 * group's name and id as extras.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.GroupInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.GroupManagerActivity;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;

import java.util.List;

/**
 * All groups. Tapping one opens its houses in GroupInfoActivity.
 */
public class GroupManagerAdapter extends RowAdapter<GroupBean.DataObjectBean.ListBean> {

    /**
     * Requiring the activity type means startActivity below runs from an activity context, so no
     * new-task flag is needed.
     */
    public GroupManagerAdapter(GroupManagerActivity context, List<GroupBean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_name_check);
    }

    @Override
    protected void bind(View row, GroupBean.DataObjectBean.ListBean item) {
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getGroup_name());
    }

    @Override
    protected void onRowClick(View row, GroupBean.DataObjectBean.ListBean item) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("groupname", item.getGroup_name());
        intent.putExtra("groupid", item.getId());
        context.startActivity(intent);
    }
}

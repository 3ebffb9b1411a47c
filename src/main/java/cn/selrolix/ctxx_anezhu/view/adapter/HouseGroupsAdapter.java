/*
 * Lists the groups a house belongs to, by name, in RowAdapter rows. A row tap passes the group id
 * to the activity's deldialog.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseGroupsActivity;
import cn.selrolix.ctxx_anezhu.view.bean.NetHouseBean;

import java.util.List;

/**
 * The groups a house belongs to. Tapping a row asks whether to remove the house from that group.
 */
public class HouseGroupsAdapter extends RowAdapter<NetHouseBean.DataObjectBean.GroupListBean> {

    /**
     * The constructor accepts only a HouseGroupsActivity, which is why the cast in onRowClick
     * holds.
     */
    public HouseGroupsAdapter(HouseGroupsActivity context, List<NetHouseBean.DataObjectBean.GroupListBean> data) {
        super(context, data, R.layout.item_name_check);
    }

    @Override
    protected void bind(View row, NetHouseBean.DataObjectBean.GroupListBean item) {
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getGroup_name());
    }

    @Override
    protected void onRowClick(View row, NetHouseBean.DataObjectBean.GroupListBean item) {
        ((HouseGroupsActivity) context).deldialog(item.getId());
    }
}

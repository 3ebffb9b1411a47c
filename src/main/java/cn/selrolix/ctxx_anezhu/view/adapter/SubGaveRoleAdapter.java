/*
 * Lists a sub-account's roles in RowAdapter rows built from item_name_check. bind sets only each
 * role's name, so the checkbox keeps its inflated state, and a tap reports the row position to any
 * listener set.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.SubRoleBean;

import java.util.List;

/**
 * The roles a sub-account holds, by name.
 */
public class SubGaveRoleAdapter extends RowAdapter<SubRoleBean.DataObjectBean.OperatorRolesBean> {

    public SubGaveRoleAdapter(Context context, List<SubRoleBean.DataObjectBean.OperatorRolesBean> data) {
        super(context, data, R.layout.item_name_check);
    }

    @Override
    protected void bind(View row, SubRoleBean.DataObjectBean.OperatorRolesBean item) {
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getName());
    }
}

/*
 * Lists roles in RowAdapter rows built from item_name_check. bind writes only each role's name and
 * leaves the row's checkbox as the layout inflates it, while taps reach the listener with the row
 * position.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.RoleBean;

import java.util.List;

/**
 * The roles the user created, by name.
 */
public class RoleRecyclerviewAdapter extends RowAdapter<RoleBean.DataObjectBean> {

    public RoleRecyclerviewAdapter(Context context, List<RoleBean.DataObjectBean> data) {
        super(context, data, R.layout.item_name_check);
    }

    @Override
    protected void bind(View row, RoleBean.DataObjectBean item) {
        ((TextView) row.findViewById(R.id.item_name_tv)).setText(item.getName());
    }
}

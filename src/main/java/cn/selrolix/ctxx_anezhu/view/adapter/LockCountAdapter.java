/*
 * Lists lock-platform accounts, one row each, with the user name above the brand. The row button
 * passes the brand and user name to the activity's unbundling.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.LockCountActivity;
import cn.selrolix.ctxx_anezhu.view.bean.LockCountListBean;

import java.util.List;

/**
 * Lock-platform accounts: brand and user name, with a button that unbinds the account. The
 * context must be a LockCountActivity.
 */
public class LockCountAdapter extends RowAdapter<LockCountListBean.DataObjectBean> {

    public LockCountAdapter(Context context, List<LockCountListBean.DataObjectBean> data) {
        super(context, data, R.layout.item_lock);
    }

    @Override
    protected void bind(View row, final LockCountListBean.DataObjectBean bean) {
        ((TextView) row.findViewById(R.id.item_lock_name)).setText(bean.getUser_name());
        ((TextView) row.findViewById(R.id.item_lock_info)).setText(bean.getLock_brand());
        TextView btn = row.findViewById(R.id.item_lock_btn);
        // The item_lock layout is shared with LockListAdapter, which keeps the layout's own button
        // text; here the label is set for account rows.
        btn.setText("解绑");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LockCountActivity) context).unbundling(bean.getLock_brand(), bean.getUser_name());
            }
        });
    }
}

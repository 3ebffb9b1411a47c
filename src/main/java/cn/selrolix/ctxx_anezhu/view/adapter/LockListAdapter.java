package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.LockManagerActivity;
import cn.selrolix.ctxx_anezhu.view.bean.LockListBean;

import java.util.List;

/**
 * All the operator's locks: name and brand, with a delete button. The context must be a
 * LockManagerActivity, whose del_lock asks first and resets a Bluetooth lock (lock_id 1) before
 * deleting it.
 */
public class LockListAdapter extends RowAdapter<LockListBean.DataObjectBean> {

    public LockListAdapter(Context context, List<LockListBean.DataObjectBean> data) {
        super(context, data, R.layout.item_lock);
    }

    @Override
    protected void bind(View row, final LockListBean.DataObjectBean bean) {
        ((TextView) row.findViewById(R.id.item_lock_name)).setText(bean.getLock_name());
        ((TextView) row.findViewById(R.id.item_lock_info)).setText(bean.getLock_brand());
        row.findViewById(R.id.item_lock_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delLock(bean);
            }
        });
    }

    void delLock(LockListBean.DataObjectBean bean) {
        ((LockManagerActivity) context).del_lock(bean.getLock_id(), bean.getLock_name(), bean.getLock_brand(), bean.getUser_name());
    }
}

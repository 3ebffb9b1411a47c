package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;

import cn.selrolix.ctxx_anezhu.view.activity.LockBrandActivity;
import cn.selrolix.ctxx_anezhu.view.bean.LockBrandListBean;

import java.util.List;

/**
 * The locks of one lock-platform account, shown as in LockListAdapter. The context must be a
 * LockBrandActivity, whose del_lock asks first and resets a Bluetooth lock (lock_id 1) before
 * deleting it.
 */
public class LockBrandAdapter extends LockListAdapter {

    public LockBrandAdapter(Context context, List<LockBrandListBean.DataObjectBean> data) {
        super(context, data);
    }

    @Override
    void delLock(LockBrandListBean.DataObjectBean bean) {
        ((LockBrandActivity) context).del_lock(bean.getLock_id(), bean.getLock_name(), bean.getLock_brand(), bean.getUser_name());
    }
}

/*
 * Shows each lock type as a single line, with brand and version joined by one space.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.LockTypeBean;

import java.util.List;

/**
 * Lock types to bind: brand and version.
 */
public class LockTypeAdapter extends CellAdapter<LockTypeBean.DataObjectBean> {

    public LockTypeAdapter(Context context, List<LockTypeBean.DataObjectBean> data) {
        super(context, data, R.layout.item_one_line);
    }

    /**
     * For example, brand X with version 2 shows as X 2.
     */
    @Override
    protected void bind(View cell, LockTypeBean.DataObjectBean item, int position) {
        ((TextView) cell.findViewById(R.id.item_one_line_tv)).setText(item.getLock_brand() + " " + item.getLock_version());
    }
}

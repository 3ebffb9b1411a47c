/*
 * Shows notices in a RecyclerView through RowAdapter, which inflates item_two_line once per row
 * holder and calls bind for each position. bind writes the notice title to the upper text and its
 * create_time, as sent, to the lower text.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.NoticeListBean;

import java.util.List;

/**
 * Notices: title and date.
 */
public class NoticeListAdapter extends RowAdapter<NoticeListBean.DataObjectBean.ListBean> {

    public NoticeListAdapter(Context context, List<NoticeListBean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_two_line);
    }

    @Override
    protected void bind(View row, NoticeListBean.DataObjectBean.ListBean item) {
        ((TextView) row.findViewById(R.id.item_title_tv)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.item_sub_tv)).setText(item.getCreate_time());
    }
}

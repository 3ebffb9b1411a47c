/*
 * Binds a sub-account's log entries to two-line rows through RowAdapter, with the content above
 * and create_time below.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.SubLogsBean;

import java.util.List;

/**
 * A sub-account's operation log: what was done, and when.
 */
public class LogManagerAdapter extends RowAdapter<SubLogsBean.DataObjectBean.ListBean> {

    public LogManagerAdapter(Context context, List<SubLogsBean.DataObjectBean.ListBean> data) {
        super(context, data, R.layout.item_two_line);
    }

    /**
     * create_time is shown as the server sent it; nothing here formats it.
     */
    @Override
    protected void bind(View row, SubLogsBean.DataObjectBean.ListBean item) {
        ((TextView) row.findViewById(R.id.item_title_tv)).setText(item.getContent());
        ((TextView) row.findViewById(R.id.item_sub_tv)).setText(item.getCreate_time());
    }
}

/*
 * Shows each street as a single line of text from its commit_name, using the one-line item layout
 * and CellAdapter's recycling.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.CommitBean;

import java.util.List;

/**
 * Streets (police commits) to pick from when registering an operator.
 */
public class CommitAdapter extends CellAdapter<CommitBean.DataObjectBean> {

    public CommitAdapter(Context context, List<CommitBean.DataObjectBean> data) {
        super(context, data, R.layout.item_one_line);
    }

    /**
     * The position is not needed here; the whole cell is just the name.
     */
    @Override
    protected void bind(View cell, CommitBean.DataObjectBean item, int position) {
        ((TextView) cell.findViewById(R.id.item_one_line_tv)).setText(item.getCommit_name());
    }
}

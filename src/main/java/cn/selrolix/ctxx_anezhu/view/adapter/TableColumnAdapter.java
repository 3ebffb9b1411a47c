package cn.selrolix.ctxx_anezhu.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseCalendarActivity;
import cn.selrolix.ctxx_anezhu.view.bean.ColumnDataBean;

import java.util.List;

/**
 * The house column of the room-state board, one row per house at the height of a board row.
 * Tapping a house opens its price and state calendar.
 */
public class TableColumnAdapter extends RowAdapter<ColumnDataBean> {

    public TableColumnAdapter(Activity context, List<ColumnDataBean> data) {
        super(context, data, R.layout.item_table_column);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Same height as a row of TableContentAdapter2, so titles and cells line up.
        holder.itemView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.type_content_hight);
        return holder;
    }

    @Override
    protected void bind(View row, ColumnDataBean item) {
        ((TextView) row.findViewById(R.id.item_column_name)).setText(item.getName());
    }

    @Override
    protected void onRowClick(View row, ColumnDataBean item) {
        Intent intent = new Intent(context, HouseCalendarActivity.class);
        intent.putExtra("house_name", item.getName());
        intent.putExtra("house_id", item.getId());
        context.startActivity(intent);
    }
}

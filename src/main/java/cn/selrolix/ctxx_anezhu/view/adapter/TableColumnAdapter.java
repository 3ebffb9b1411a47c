package cn.selrolix.ctxx_anezhu.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseCalendarActivity;
import cn.selrolix.ctxx_anezhu.view.bean.ColumnDataBean;

import java.util.List;

/**
 * The house column of the room-state board, one row per house at the height of a board row.
 * Tapping a house opens its price and state calendar.
 */
public class TableColumnAdapter extends RecyclerView.Adapter<TableColumnAdapter.ViewHolder> {
    private final Activity context;
    private final List<ColumnDataBean> data;

    public TableColumnAdapter(Activity context, List<ColumnDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_column, parent, false);
        // Same height as a row of TableContentAdapter2, so titles and cells line up.
        view.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.type_content_hight);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HouseCalendarActivity.class);
                intent.putExtra("house_name", data.get(position).getName());
                intent.putExtra("house_id", data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_column_name);
        }
    }
}

package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.MonthTimeEntity;

import java.util.ArrayList;

/**
 * The months of the stay-range picker, each a title over a seven-column grid of its days
 * (DayTimeAdapter). HomeFragment redraws it when a day is picked.
 */
public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeAdapter.ViewHolder> {
    private final ArrayList<MonthTimeEntity> datas;
    private final Context context;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_month_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MonthTimeEntity entity = datas.get(position);
        holder.month.setText(entity.getYear() + "年" + entity.getMonth() + "月");
        holder.days.setLayoutManager(new GridLayoutManager(context, 7));
        holder.days.setAdapter(new DayTimeAdapter(entity.getList(), context));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView month;
        private final RecyclerView days;

        public ViewHolder(View itemView) {
            super(itemView);
            month = itemView.findViewById(R.id.plan_time_txt_month);
            days = itemView.findViewById(R.id.plan_time_recycler_content);
        }
    }
}

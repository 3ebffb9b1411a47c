package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.SubLogsBean;

import java.util.List;

/**
 * A sub-account's operation log: what was done, and when.
 */
public class LogManagerAdapter extends RecyclerView.Adapter<LogManagerAdapter.ViewHolder> {
    private final Context context;
    private final List<SubLogsBean.DataObjectBean.ListBean> data;

    public LogManagerAdapter(Context context, List<SubLogsBean.DataObjectBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.content.setText(data.get(position).getContent());
        holder.time.setText(data.get(position).getCreate_time());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView content;
        private final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_title_tv);
            time = itemView.findViewById(R.id.item_sub_tv);
        }
    }
}

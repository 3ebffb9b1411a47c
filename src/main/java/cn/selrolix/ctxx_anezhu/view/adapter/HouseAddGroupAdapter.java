package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups with a checkbox each. checkStatus holds the ticked state by group id; the screen sends
 * the ticked ids. A null list shows no rows.
 */
public class HouseAddGroupAdapter extends RecyclerView.Adapter<HouseAddGroupAdapter.ViewHolder> {
    private final Context context;
    private final List<GroupBean.DataObjectBean.ListBean> data;
    public Map<String, Boolean> checkStatus = new HashMap<>();

    public HouseAddGroupAdapter(Context context, List<GroupBean.DataObjectBean.ListBean> data) {
        this.context = context;
        this.data = data;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                checkStatus.put(data.get(i).getId(), false);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_name_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String id = data.get(position).getId();
        holder.name.setText(data.get(position).getGroup_name());
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkStatus.get(id));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkStatus.put(id, isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.toggle();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name_tv);
            checkBox = itemView.findViewById(R.id.item_check);
        }
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}

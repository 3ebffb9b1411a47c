package cn.selrolix.ctxx_anezhu.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseGroupsActivity;
import cn.selrolix.ctxx_anezhu.view.bean.NetHouseBean;

import java.util.List;

/**
 * The groups a house belongs to. Tapping a row asks whether to remove the house from that group.
 */
public class HouseGroupsAdapter extends RecyclerView.Adapter<HouseGroupsAdapter.ViewHolder> {
    private final HouseGroupsActivity context;
    private final List<NetHouseBean.DataObjectBean.GroupListBean> data;

    public HouseGroupsAdapter(HouseGroupsActivity context, List<NetHouseBean.DataObjectBean.GroupListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_name_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getGroup_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.deldialog(data.get(position).getId());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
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
            name = itemView.findViewById(R.id.item_name_tv);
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

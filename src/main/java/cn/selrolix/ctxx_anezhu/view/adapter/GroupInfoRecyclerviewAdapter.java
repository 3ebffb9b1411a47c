/*
 * Lists houses by name for GroupInfoActivity and tracks a checked flag per house id in
 * check_state, which the constructor fills with false for every house. On each bind, the
 * activity's showbox field decides whether a row shows its checkbox or its delete icon. The delete
 * icon passes the row's house id to delhouse on the activity. Row clicks go to a listener
 * registered through setOnItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.GroupInfoActivity;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInfoRecyclerviewAdapter extends RecyclerView.Adapter<GroupInfoRecyclerviewAdapter.ViewHolder> {
    private List<HouseInfoBean> data;
    private GroupInfoActivity context;
    /**
     * Keyed by house id, so houses that share an id share one flag. Every id in data needs an
     * entry before binding, because the stored Boolean is unboxed when the checkbox is set.
     */
    public Map<String, Boolean> check_state = new HashMap<>();

    public GroupInfoRecyclerviewAdapter(GroupInfoActivity context, List<HouseInfoBean> data) {
        this.context = context;
        this.data = data;
        initdata();
    }

    public void initdata() {
        for (int i = 0; i < data.size(); i++) {
            check_state.put(data.get(i).getHouse_id(),false);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupinfo_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getName());
        // Read on every bind, so a change to showbox takes effect only when rows are bound again.
        if (context.showbox) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.del.setVisibility(View.GONE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
            holder.del.setVisibility(View.VISIBLE);
        }
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by delhouse is dropped here without notice.
                try {
                    context.delhouse(data.get(position).getHouse_id());
                } catch (Exception e) {

                }

            }
        });
        // The listener is removed before setChecked; otherwise a recycled holder's old listener
        // would fire and store this row's checked value under the previous row's house id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(check_state.get(data.get(position).getHouse_id()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check_state.put(data.get(position).getHouse_id(), isChecked);
            }
        });
        //添加点击接口
        if (mItemClickListener != null) {
            // Attached only when a listener already exists at bind time, so setOnItemClickListener
            // must be called before rows are bound for them to respond.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private final ImageView del;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_house_name);
            del = itemView.findViewById(R.id.item_house_del);
            checkBox = itemView.findViewById(R.id.item_house_checkbox);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}

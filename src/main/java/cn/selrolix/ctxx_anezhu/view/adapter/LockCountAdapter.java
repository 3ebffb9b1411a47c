package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.LockCountActivity;
import cn.selrolix.ctxx_anezhu.view.bean.LockCountListBean;

import java.util.List;

/**
 * Lock-platform accounts: brand and user name, with a button that unbinds the account. The
 * context must be a LockCountActivity.
 */
public class LockCountAdapter extends RecyclerView.Adapter<LockCountAdapter.ViewHolder> {
    private final Context context;
    private final List<LockCountListBean.DataObjectBean> data;

    public LockCountAdapter(Context context, List<LockCountListBean.DataObjectBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getUser_name());
        holder.info.setText(data.get(position).getLock_brand());
        holder.btn.setText("解绑");
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LockCountActivity) context).unbundling(data.get(position).getLock_brand(), data.get(position).getUser_name());
            }
        });
        if (mItemClickListener != null) {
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
        private final TextView name;
        private final TextView info;
        private final TextView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_lock_name);
            info = itemView.findViewById(R.id.item_lock_info);
            btn = itemView.findViewById(R.id.item_lock_btn);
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

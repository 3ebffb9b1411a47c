package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.LockBrandActivity;
import cn.selrolix.ctxx_anezhu.view.bean.LockBrandListBean;

import java.util.List;

/**
 * The locks of one lock-platform account: name and brand, with a delete button. The context must
 * be a LockBrandActivity, whose del_lock asks first and resets a Bluetooth lock (lock_id 1) before
 * deleting it.
 */
public class LockBrandAdapter extends RecyclerView.Adapter<LockBrandAdapter.ViewHolder> {
    private final Context context;
    private final List<LockBrandListBean.DataObjectBean> data;

    public LockBrandAdapter(Context context, List<LockBrandListBean.DataObjectBean> data) {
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
        final LockBrandListBean.DataObjectBean bean = data.get(position);
        holder.name.setText(bean.getLock_name());
        holder.info.setText(bean.getLock_brand());
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LockBrandActivity) context).del_lock(bean.getLock_id(), bean.getLock_name(), bean.getLock_brand(), bean.getUser_name());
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
        private final TextView del;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_lock_name);
            info = itemView.findViewById(R.id.item_lock_info);
            del = itemView.findViewById(R.id.item_lock_btn);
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

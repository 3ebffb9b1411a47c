package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.OrderList1Bean;

import java.util.List;

/**
 * One order per row with its state label. A row tap goes to the listener, which OrderListActivity
 * uses to open the order's screen by its check_state.
 */
public class OrderListRecyclerviewAdapter extends RecyclerView.Adapter<OrderListRecyclerviewAdapter.ViewHolder> {
    private final Context context;
    private final List<OrderList1Bean.DataObjectBean.ListBean> data;

    public OrderListRecyclerviewAdapter(Context context, List<OrderList1Bean.DataObjectBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrderList1Bean.DataObjectBean.ListBean bean = data.get(position);
        holder.name.setText(bean.getNet_house_name());
        holder.dress.setText(bean.getNet_house_addr());
        holder.date.setText(bean.getReside_date() + "-" + bean.getReside_retreat_date() + " " + bean.getTotal() + "/" + bean.getPeople_num() + "人");
        String check_state = bean.getCheck_state();
        if ("wait".equals(check_state)) {
            holder.type.setText("待入住");
            holder.type.setTextColor(Color.parseColor("#F5A02A"));
        } else if ("check".equals(check_state)) {
            holder.type.setText("入住中");
            holder.type.setTextColor(Color.parseColor("#F3726E"));
        } else if ("retreat".equals(check_state)) {
            holder.type.setText("已退房");
            holder.type.setTextColor(Color.parseColor("#999999"));
        } else if ("cancel".equals(check_state)) {
            holder.type.setText("已取消");
            holder.type.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.type.setText("");
        }
        // The last non-empty photo is shown, as in SearchOrderAdapter.
        holder.photo.setImageResource(R.mipmap.house_icon);
        List<OrderList1Bean.DataObjectBean.ListBean.HousePhotoBean> house_photo = bean.getHouse_photo();
        if (house_photo != null) {
            for (OrderList1Bean.DataObjectBean.ListBean.HousePhotoBean photoBean : house_photo) {
                String photo = photoBean.getHouse_photo();
                if (!TextUtils.isEmpty(photo)) {
                    byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.photo.setImageBitmap(decodedByte);
                }
            }
        }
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
        private final TextView dress;
        private final TextView date;
        private final TextView type;
        private final ImageView photo;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.order_item_name);
            dress = itemView.findViewById(R.id.order_item_dress);
            date = itemView.findViewById(R.id.order_item_date);
            type = itemView.findViewById(R.id.order_item_type);
            photo = itemView.findViewById(R.id.order_item_imv);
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

/*
 * Shows a list of money records from StatistInfoBean, each with a remark, a time, a signed and
 * coloured amount, and a house name. The ViewHolder saves the price view's colours from the
 * layout. Each bind first resets the amount to that saved colour and plain text, then applies the
 * income or expense style based on words in the remark. A row tap is passed to an optional
 * ItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.StatistInfoBean;

import java.util.List;

public class StatistInfoAdapter extends RecyclerView.Adapter<StatistInfoAdapter.ViewHolder> {
    /**
     * Stored by reference; getItemCount and every bind read this same list.
     */
    private final List<StatistInfoBean.DataObjectBean.ListBean> data;
    private final Context context;

    public StatistInfoAdapter(Context context, List<StatistInfoBean.DataObjectBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_statistinfo_recyclerview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getRemark());
        holder.date.setText(data.get(position).getTime());
        // The remark must not be null. A remark with "收入" shows "+ 50" in orange for money 50, and
        // one with "支出" shows "- 50" in grey. If both words appear, the second check wins. If
        // neither appears, the price shows the bare amount in the layout's colour.
        holder.price.setText(String.valueOf(data.get(position).getMoney()));
        // This reset matters for recycled holders. Without it, a row whose remark has neither word
        // would keep the sign colour from the holder's previous bind.
        holder.price.setTextColor(holder.priceColors);
        if (data.get(position).getRemark().contains("收入")) {
            holder.price.setText("+" + " " + data.get(position).getMoney());
            holder.price.setTextColor(Color.parseColor("#FB6E37"));
        }
        if (data.get(position).getRemark().contains("支出")) {
            holder.price.setText("-" + " " + data.get(position).getMoney());
            holder.price.setTextColor(Color.parseColor("#666666"));
        }
        holder.housename.setText(data.get(position).getNet_house_name());
        // The listener is attached only when it was already set at bind time. A row bound while it
        // is null keeps any click listener from an earlier bind.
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
        private TextView name;
        private final TextView date;
        private final TextView price;
        /**
         * Taken from the freshly inflated view before any bind changes the colour, so it always
         * holds the layout's own colours.
         */
        private final ColorStateList priceColors;
        private TextView housename;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.statistinfo_rl);
            name = itemView.findViewById(R.id.statistinfo_item_tvname);
            date = itemView.findViewById(R.id.statistinfo_item_date);
            price = itemView.findViewById(R.id.statistinfo_item_price);
            priceColors = price.getTextColors();
            housename = itemView.findViewById(R.id.statistinfo_item_housemane);

        }
    }

    // 为了方便监听设置监听事件
    private StatistInfoAdapter.ItemClickListener mItemClickListener;

    /**
     * Receives the adapter position captured when the clicked row was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(StatistInfoAdapter.ItemClickListener itemClickListener)//设置监听方法
    {
        this.mItemClickListener = itemClickListener;
    }
}

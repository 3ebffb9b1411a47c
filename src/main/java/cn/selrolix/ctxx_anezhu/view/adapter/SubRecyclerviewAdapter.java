/*
 * Lists sub-account operators for SubActivity. Each row shows the first character of the
 * operator's name as an avatar, the name and phone, and a status badge chosen by is_bypass: 0 for
 * waiting, 1 for accepted, 2 for refused. Only refused rows show the request view. Tapping it
 * casts the context to SubActivity and calls invate with that operator's id and phone. A row tap
 * goes to an optional ItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.SubActivity;
import cn.selrolix.ctxx_anezhu.view.bean.SubBean;

import java.util.List;

public class SubRecyclerviewAdapter extends RecyclerView.Adapter<SubRecyclerviewAdapter.ViewHolder> {
    private final List<SubBean.DataObjectBean.ListBean> data;
    /**
     * Declared as Context, but the request click casts it to SubActivity, so a different Context
     * would throw ClassCastException on that click.
     */
    private final Context context;
    public SubRecyclerviewAdapter(Context context, List<SubBean.DataObjectBean.ListBean> data) {
        this.context = context;
        this.data=data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)  {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_recyclerview,parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)  {
        // The operator name must be non-null and non-empty, or substring throws. For "Li" the
        // avatar shows "L". substring counts UTF-16 units, so a leading surrogate pair yields half
        // a character.
        holder.icon_tv.setText(data.get(position).getOperator_name().substring(0,1));
        holder.name.setText(data.get(position).getOperator_name()
        );
        holder.phone.setText(data.get(position).getOperator_phone());
        // A value other than 0, 1 or 2 leaves the text, colour, background and request visibility
        // as the holder's previous bind set them.
        int is_bypass = data.get(position).getIs_bypass();
        if (is_bypass==0){
            holder.type.setText("等待接收");
            holder.type.setTextColor(Color.parseColor("#999999"));
            holder.type.setBackgroundResource(R.drawable.radius_type_wait);
            holder.repuest.setVisibility(View.GONE);
            // Writes back the same value read above, so the bean's field ends unchanged.
            data.get(position).setIs_bypass(0);
        }if (is_bypass==1){
            holder.type.setText("已接受");
            holder.type.setTextColor(Color.parseColor("#00B286"));
            holder.type.setBackgroundResource(R.drawable.radius_type_ok);
            holder.repuest.setVisibility(View.GONE);
            data.get(position).setIs_bypass(1);
        }if (is_bypass==2){
            holder.type.setText("已拒绝");
            holder.type.setTextColor(Color.parseColor("#F3726E"));
            holder.type.setBackgroundResource(R.drawable.radius_type_on);
            // The other branches set the request view to GONE, so a recycled row that last showed
            // a refused operator does not keep it visible.
            holder.repuest.setVisibility(View.VISIBLE);
            data.get(position).setIs_bypass(2);
        }if (mItemClickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        // Set on every row, even when the view is GONE, since a gone view gets no taps. The id and
        // phone are read from the list at click time, using the position captured at this bind.
        holder.repuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubActivity subActivity = (SubActivity) context;
                subActivity.invate(data.get(position).getOperator_id(),data.get(position).getOperator_phone());
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView icon_tv;
        private TextView name;
        private TextView phone;
        private TextView type;
        /**
         * The view that re-sends the invitation; it is visible only on refused rows.
         */
        private TextView repuest;
        public ViewHolder(View itemView) {
            super(itemView);
            icon_tv=itemView.findViewById(R.id.sub_item_icon);
            name=itemView.findViewById(R.id.sub_item_name);
            phone=itemView.findViewById(R.id.sub_item_phone);
            type=itemView.findViewById(R.id.sub_item_type);
            repuest=itemView.findViewById(R.id.sub_item_request);

        }
    }
    // 为了方便监听设置监听事件
    private ItemClickListener mItemClickListener;
    public interface ItemClickListener {
        void onItemClick(int pos);
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener)//设置监听方法
    {
        this.mItemClickListener = itemClickListener;
    }
}

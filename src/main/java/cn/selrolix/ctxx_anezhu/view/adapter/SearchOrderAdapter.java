/*
 * Lists stay orders in the search screen. onBindViewHolder fills the house name, the address and a
 * line with the dates and guest counts. It maps check_state to a status label, a colour and
 * whether the action button shows, and it decodes a Base64 house photo. Tapping the button stores
 * the order id in the shared Label.label map and then starts CheckNFC with this activity and mode
 * 1. A row tap goes to an optional ItemClickListener set through setOnItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.SearchActivity;
import cn.selrolix.ctxx_anezhu.view.bean.ShowOrderBean;
import cn.selrolix.ctxx_anezhu.view.view.CheckNFC;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import java.util.List;

public class SearchOrderAdapter extends RecyclerView.Adapter<SearchOrderAdapter.ViewHolder> {
    private SearchActivity context;
    /**
     * Kept by reference; the adapter reads it on every bind and never copies it.
     */
    private List<ShowOrderBean.DataObjectBean.ListBean> data;

    public SearchOrderAdapter(SearchActivity context, List<ShowOrderBean.DataObjectBean.ListBean>  data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)  {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_history,parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)  {
        holder.name.setText(data.get(position).getNet_house_name());
        holder.dress.setText(data.get(position).getNet_house_addr());
        // For reside date d1, retreat date d2, total 2 and people_num 3, the line reads "d1-d2
        // 2/3人".
        holder.date.setText(data.get(position).getReside_date()+"-"+data.get(position).getReside_retreat_date()+" "+data.get(position).getTotal()+"/"+data.get(position).getPeople_num()+"人");
        // check_state must not be null because equals is called on it. A value other than the four
        // checked below leaves the status text and colour as the holder's previous bind set them.
        String check_state = data.get(position).getCheck_state();
        // The button is hidden first so that only "wait" and "check" show it. A recycled row bound
        // to "retreat", "cancel" or any other state stays hidden.
        holder.btn.setVisibility(View.GONE);
       // These are separate ifs, not else-ifs, but the four values differ, so at most one branch
       // runs.
       if (check_state.equals("wait")){
           holder.type.setText("待入住");
           // btnText was captured from the layout when the holder was created. Setting it here
           // matters because the holder may last have been bound to a "check" row.
           holder.btn.setText(holder.btnText);
           holder.btn.setVisibility(View.VISIBLE);
           holder.type.setTextColor(Color.parseColor("#F5A02A"));
       } if (check_state.equals("check")){
            holder.type.setText("入住中");
            // This branch sets its own button text. For "wait" the button gets back the text it
            // had in the layout.
            holder.btn.setText("添加同住人");
           holder.btn.setVisibility(View.VISIBLE);
           holder.type.setTextColor(Color.parseColor("#F3726E"));
       } if (check_state.equals("retreat")){
            holder.type.setText("已退房");
           holder.type.setTextColor(Color.parseColor("#999999"));
       } if (check_state.equals("cancel")){
            holder.type.setText("已取消");
           holder.type.setTextColor(Color.parseColor("#999999"));
       }
        // house_photo must not be null. Each entry writes to the same ImageView, so the last entry
        // decides the image. An empty list shows the default icon.
        List<ShowOrderBean.DataObjectBean.ListBean.HousePhotoBean> house_photo = data.get(position).getHouse_photo();
        holder.photo.setImageResource(R.mipmap.house_icon);
        for (ShowOrderBean.DataObjectBean.ListBean.HousePhotoBean photoBean:house_photo) {
            String photo = photoBean.getHouse_photo();
            if (!TextUtils.isEmpty(photo)) {
                // Base64.decode throws IllegalArgumentException on malformed input.
                // decodeByteArray returns null when the bytes are not an image, and
                // setImageBitmap(null) then leaves the view empty.
                byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.photo.setImageBitmap(decodedByte);
            }else{
                holder.photo.setImageResource(R.mipmap.house_icon);
            }
        }
        // The order id is put into Label.label before initNfc is called, using the position
        // captured at this bind.
        holder.btn.setOnClickListener(v ->{
            Label.label.put("creat_order_id",data.get(position).getOrder_id());
            new  CheckNFC().initNfc(context,1);
        });
        // The listener is attached only if it was set before this bind. A listener set later
        // reaches only rows bound afterwards, and a row bound while it is null keeps whatever
        // click listener an earlier bind gave it.
        if (mItemClickListener != null)
        {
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
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView dress;
        private TextView date;
        private final ImageView photo;
        private TextView type;
        private Button btn;
        /**
         * The button's text as inflated, saved once per holder so that "wait" rows can restore it
         * after a "check" bind.
         */
        private CharSequence btnText;
        public ViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.search_tv_name);
            dress=itemView.findViewById(R.id.search_tv_dress);
            date=itemView.findViewById(R.id.search_tv_dart);
            type=itemView.findViewById(R.id.search_type_tv);
            photo=itemView.findViewById(R.id.search_imv);
            btn=itemView.findViewById(R.id.search_btn);
            btnText=btn.getText();

        }
    }
    // 为了方便监听设置监听事件
    private ItemClickListener mItemClickListener;
    /**
     * Receives the adapter position captured when the clicked row was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener)//设置监听方法
    {
        this.mItemClickListener = itemClickListener;
    }

}

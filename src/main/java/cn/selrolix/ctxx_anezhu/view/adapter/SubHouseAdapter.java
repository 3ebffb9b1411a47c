/*
 * Shows a list of houses from SubHouseBean, each with its name, its group name and a photo sent as
 * Base64 text. Every bind decodes the photo again on the calling thread, with no caching between
 * binds. A row tap is passed to an optional ItemClickListener registered through
 * setOnItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.SubHouseBean;

import java.util.List;

public class SubHouseAdapter extends RecyclerView.Adapter<SubHouseAdapter.ViewHolder> {
    /**
     * Stored by reference; the adapter reads from it on each bind and does not copy it.
     */
    private final List<SubHouseBean.DataObjectBean> data;
    private final Context context;
    public SubHouseAdapter(Context context, List<SubHouseBean.DataObjectBean> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)  {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_house,parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)  {
        holder.dress.setText(data.get(position).getNet_house_name());
        holder.type.setText(data.get(position).getGroup_name());
        // The photo is Base64-encoded image bytes. It is read fresh for each bind, so scrolling a
        // row back into view decodes it again.
        String photo = data.get(position).getHouse_photo();
        // With a null or empty photo the ImageView is cleared.
        if (!TextUtils.isEmpty(photo)) {
            // Base64.decode throws IllegalArgumentException on malformed text.
            byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and
            // setImageBitmap(null) then leaves the view empty, as the else branch does.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.photo.setImageBitmap(decodedByte);
        } else {
            holder.photo.setImageDrawable(null);
        }
        // Attached only when the listener exists at bind time. A row bound while it is null keeps
        // any click listener from an earlier bind of its holder.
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
        private TextView dress;
        private TextView type;
        /**
         * Final because it is assigned once in the constructor and only its image changes
         * afterwards.
         */
        private final ImageView photo;
        public ViewHolder(View itemView) {
            super(itemView);
            dress=itemView.findViewById(R.id.item_sub_house_drress);
            type=itemView.findViewById(R.id.item_sub_house_type);
            photo=itemView.findViewById(R.id.item_sub_house_photo);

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

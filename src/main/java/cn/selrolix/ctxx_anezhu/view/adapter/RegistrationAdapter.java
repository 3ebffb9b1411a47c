/*
 * Shows a list of ColumnDataBean entries as registration cards in a RecyclerView.
 * onCreateViewHolder inflates the card and the ViewHolder finds its header views once. Each
 * onBindViewHolder call then fills the header texts from the bean at that position, inflates a new
 * per_info_layout panel and swaps it into the holder's linear container. The holder's perInfo
 * field carries the current panel from one bind to the next, so a recycled card keeps at most one
 * panel added by this adapter.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.ColumnDataBean;

import java.util.List;

public class RegistrationAdapter extends RecyclerView.Adapter<RegistrationAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is stored by reference, so later changes to it show up only after the RecyclerView
     * is notified of them.
     */
    private final List<ColumnDataBean> datalist;
    public RegistrationAdapter(Activity context, List<ColumnDataBean> data) {
        this.context =context;
        this.datalist=data;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no cards.
        return datalist.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)  {
        View view = LayoutInflater.from(context).inflate(R.layout.item_registration_view,parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)  {
        holder.housename.setText(datalist.get(position).getName());
        holder.pernum.setText(datalist.get(position).getName());
        holder.date.setText(datalist.get(position).getName());
        // The panel is inflated with a null parent, so the layout params from its XML root are
        // dropped; that is why new params are built and set on it further down.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.per_info_layout, null);
        TextView pername = (TextView)layout.findViewById(R.id.registration_item_tv_pername);
        TextView temp = (TextView)layout.findViewById(R.id.registration_item_tv_temperature);
        TextView idnum = (TextView)layout.findViewById(R.id.registration_item_tv_idnum);
        TextView phone = (TextView)layout.findViewById(R.id.registration_item_tv_phone);
        ImageView photo = (ImageView)layout.findViewById(R.id.registration_item_imv_photo);
        TextView todo = (TextView)layout.findViewById(R.id.registration_item_tv_todo);
        TextView work = (TextView)layout.findViewById(R.id.registration_item_tv_work);
        TextView backtime = (TextView)layout.findViewById(R.id.registration_item_tv_backtime);
        TextView fromplace = (TextView)layout.findViewById(R.id.registration_item_tv_fromplace);
        TextView vehicle = (TextView)layout.findViewById(R.id.registration_item_tv_vehicle);
        // perInfo is null on a holder's first bind. On a rebind the previous panel is removed
        // first; without this, each rebind of a recycled card would stack one more panel under it.
        if (holder.perInfo != null) holder.linearview.removeView(holder.perInfo);
        holder.perInfo = layout;
        holder.linearview.addView(layout);
        // The width fills the container and the height wraps the panel. setMargins takes raw
        // pixels (15 left, 20 top), not density-independent units, so the gap looks different
        // across screen densities.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置左、上外边距
        layoutParams.setMargins(15,20,0,0);
        layout.setLayoutParams(layoutParams);//将layoutParams设置给子布局
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // bind.
        holder.oktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.cancletv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * Caches the card's views. perInfo starts as null and is set and replaced only by
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView housename;
        private TextView pernum;
        private TextView date;
        public LinearLayout linearview;
        private View perInfo;
        private TextView oktv;
        private TextView cancletv;
        public ViewHolder(View itemView) {
            super(itemView);
            housename=itemView.findViewById(R.id.registration_item_tv_housename);
            pernum=itemView.findViewById(R.id.registration_item_tv_pernum);
            date=itemView.findViewById(R.id.registration_item_tv_date);
            // Container that receives the panel built on each bind; it is public, unlike the other
            // fields.
            linearview=itemView.findViewById(R.id.per_linear_view);
            oktv=itemView.findViewById(R.id.registration_item_ok_tv);
            cancletv=itemView.findViewById(R.id.registration_item_canale_tv);
        }
    }
}

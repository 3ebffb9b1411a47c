/*
 * Lists sub-account invitations shown in MainActivity. Each row shows an HTML-styled line that
 * names the inviting account's phone. Its two buttons call MainActivity.updateOperator with the
 * creator's operator id and a code: 1 from the ok view, 2 from the cancel view. A row tap goes to
 * an optional ItemClickListener.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.bean.SubAccountInfo;

import java.util.List;

public class SubAccAdapter extends RecyclerView.Adapter<SubAccAdapter.ViewHolder> {
    /**
     * Typed as MainActivity rather than Context because the button handlers call its
     * updateOperator method.
     */
    private MainActivity context;
    private List<SubAccountInfo.DataObjectBean> data;

    public SubAccAdapter(MainActivity context, List<SubAccountInfo.DataObjectBean> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)  {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_acc,parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)  {
        // Read once per bind and captured by both button listeners, so a click sends the id of the
        // row as it was last bound.
        String id = data.get(position).getCreate_oper_id();
        // The font tags give the lead-in, the phone number and the trailing text their own
        // colours; Html.fromHtml turns them into styled spans for the TextView.
        String string = "<font color='#666666'>账号</font><font color='#FF999B'>"+data.get(position).getCreate_oper_phone()+"</font><font color='#666666'>邀请您成为子账号";
        holder.msg_tv.setText(Html.fromHtml(string));
        // Attached only if the listener was set before this bind; rows bound earlier are
        // unaffected by a later setOnItemClickListener call.
        if (mItemClickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        // Both listeners are replaced on every bind. The ok view sends code 1 and the cancel view
        // sends code 2 for the same id.
        holder.oktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.updateOperator(id,1);
            }
        });
        holder.cantv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.updateOperator(id,2);
            }
        });

    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView msg_tv;
        private TextView cantv;
        private TextView oktv;
        public ViewHolder(View itemView) {
            super(itemView);
            msg_tv=itemView.findViewById(R.id.messaga_tv);
            oktv=itemView.findViewById(R.id.ok_tv);
            cantv=itemView.findViewById(R.id.canale_tv);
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

package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrolix.ctxx_anezhu.R;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * Suggestions for the typed text: the key, and city plus district.
 */
public class Address1RecyclerviewAdapter extends RecyclerView.Adapter<Address1RecyclerviewAdapter.ViewHolder> {
    private final Context context;
    private final List<SuggestionResult.SuggestionInfo> data;

    public Address1RecyclerviewAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getKey());
        holder.dress.setText(data.get(position).getCity() + data.get(position).getDistrict());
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

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_title_tv);
            dress = itemView.findViewById(R.id.item_sub_tv);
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

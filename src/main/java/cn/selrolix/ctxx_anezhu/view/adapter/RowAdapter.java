/*
 * Base for single-layout RecyclerView lists: subclasses supply bind and may override onRowClick,
 * while RowAdapter inflates the layout per holder and reads items by position. The data list is
 * kept by reference, so changes to it show only after the caller notifies the adapter.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView list with one item layout: bind fills a row; a row tap runs onRowClick, then the
 * listener set with setOnItemClickListener.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    protected final Context context;
    protected final List<T> data;
    private final int layout;
    private ItemClickListener mItemClickListener;

    protected RowAdapter(Context context, List<T> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    /**
     * Runs on every bind, recycled rows included, so it must set every view it changes or values
     * from an earlier item remain.
     */
    protected abstract void bind(View row, T item);

    /** What a row tap does before the listener is told; nothing by default. */
    protected void onRowClick(View row, T item) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listener captures this item and position as bound, so a tap reports that
        // position until the row is bound again.
        final T item = data.get(position);
        bind(holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(v, item);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds only itemView, so views are looked up with findViewById on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}

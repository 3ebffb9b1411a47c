/*
 * Base class for the BaseAdapter lists. It keeps the list it is given and reports the size and
 * items by position. Each getView inflates the layout only when no recycled cell is passed, then
 * hands the cell to the subclass's bind.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView or GridView list with one item layout: bind fills a cell.
 */
public abstract class CellAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * The caller's list is kept, not copied, so changes to it appear once the owner calls
     * notifyDataSetChanged.
     */
    protected final List<T> data;
    private final int layout;

    protected CellAdapter(Context context, List<T> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    /**
     * position is passed for subclasses that need it, such as fixed per-slot titles.
     */
    protected abstract void bind(View cell, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still holds the text and listeners of an earlier item, so bind must set
        // every field it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, data.get(position), position);
        return convertView;
    }
}

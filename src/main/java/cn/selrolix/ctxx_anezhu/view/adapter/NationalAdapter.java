package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

/**
 * One text row per item of a fixed choice list (nations, ID types, house types, streets).
 */
public class NationalAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;

    public NationalAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_line, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_one_line_tv);
        name.setText(items[position]);
        return convertView;
    }
}

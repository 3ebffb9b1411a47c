package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

import java.util.List;

/**
 * Today's statistics on the home tab: slot 0 income, 1 occupancy, 2 profit, 3 rented houses.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private static final String[] TITLES = {"今日收入", "今日入住率", "今日利润", "今日出租房源"};
    private final Context context;
    private final List<String> data;

    public MyGridViewAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        }
        TextView value = convertView.findViewById(R.id.item_home_grid_value);
        TextView title = convertView.findViewById(R.id.item_home_grid_title);
        value.setText(data.get(position));
        title.setText(position < TITLES.length ? TITLES[position] : "");
        return convertView;
    }
}

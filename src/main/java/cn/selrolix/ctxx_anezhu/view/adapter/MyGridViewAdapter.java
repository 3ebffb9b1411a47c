/*
 * Shows the home statistics as four grid cells, pairing each value in the list with a fixed title
 * chosen by position.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

import java.util.List;

/**
 * Today's statistics on the home tab: slot 0 income, 1 occupancy, 2 profit, 3 rented houses.
 */
public class MyGridViewAdapter extends CellAdapter<String> {
    /**
     * The order here must match the order of the values in the list.
     */
    private static final String[] TITLES = {"今日收入", "今日入住率", "今日利润", "今日出租房源"};

    public MyGridViewAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_home_grid);
    }

    @Override
    protected void bind(View cell, String item, int position) {
        ((TextView) cell.findViewById(R.id.item_home_grid_value)).setText(item);
        ((TextView) cell.findViewById(R.id.item_home_grid_title)).setText(position < TITLES.length ? TITLES[position] : "");
    }
}

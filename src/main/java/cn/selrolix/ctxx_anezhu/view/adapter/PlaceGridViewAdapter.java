package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.PlaceBean;

import java.util.ArrayList;

/**
 * The business places already chosen, shown as tags above the city list.
 */
public class PlaceGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PlaceBean> data;

    public PlaceGridViewAdapter(Context context, ArrayList<PlaceBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_place_grid, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_place_tv);
        name.setText(data.get(position).getName());
        name.setBackgroundResource(R.drawable.place_grey);
        return convertView;
    }
}

package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.view.pagemenu.PageMenuBean;

import java.util.ArrayList;

/**
 * The house's facilities on the preview, each icon drawn in its selected state.
 */
public class HousePreviewDeviceGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PageMenuBean> data;

    public HousePreviewDeviceGridViewAdapter(Context context, ArrayList<PageMenuBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_grid, parent, false);
        }
        CheckBox box = convertView.findViewById(R.id.item_device_box);
        TextView name = convertView.findViewById(R.id.item_device_name);
        name.setText(data.get(position).getName());
        box.setButtonDrawable(data.get(position).getImage());
        box.setChecked(true);
        box.setClickable(false);
        return convertView;
    }
}

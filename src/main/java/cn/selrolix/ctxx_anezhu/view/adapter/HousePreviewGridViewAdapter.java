package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.PreviewGVBean;

import java.util.List;

/**
 * The house's features on the preview (type, guests, beds, area, rooms, source): icon and text.
 */
public class HousePreviewGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<PreviewGVBean> data;

    public HousePreviewGridViewAdapter(Context context, List<PreviewGVBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_preview_grid, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.item_preview_icon);
        TextView text = convertView.findViewById(R.id.item_preview_tv);
        icon.setImageResource(data.get(position).getIcon());
        text.setText(data.get(position).getText());
        return convertView;
    }
}

package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.LockTypeBean;

import java.util.List;

/**
 * Lock types to bind: brand and version.
 */
public class LockTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<LockTypeBean.DataObjectBean> data;

    public LockTypeAdapter(Context context, List<LockTypeBean.DataObjectBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_line, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_one_line_tv);
        name.setText(data.get(position).getLock_brand() + " " + data.get(position).getLock_version());
        return convertView;
    }
}

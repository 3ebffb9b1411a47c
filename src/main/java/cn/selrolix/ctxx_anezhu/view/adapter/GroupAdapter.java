package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.GroupBean;

import java.util.List;

/**
 * The group list of the filter dialog on the room-state and house tabs.
 */
public class GroupAdapter extends BaseAdapter {
    private final Context context;
    private final List<GroupBean.DataObjectBean.ListBean> data;

    public GroupAdapter(Context context, List<GroupBean.DataObjectBean.ListBean> data) {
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
        name.setText(data.get(position).getGroup_name());
        return convertView;
    }
}

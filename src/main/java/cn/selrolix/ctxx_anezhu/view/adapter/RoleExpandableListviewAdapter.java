/*
 * Feeds an ExpandableListView, reading groups from grouplist and children from the parallel
 * childlist, both by position. The constructor seeds map from each child's isChecked flag. After
 * that, map alone decides which boxes show ticked, and checkbox changes edit it, so a caller reads
 * the final selection from map, not from the beans.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.RealInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A role's menu permissions: each parent menu (fu) with its child menus (zi) as checkboxes.
 * map holds the ticked child menu ids, each mapped to its parent menu id; RoleInfoActivity sends
 * both.
 */
public class RoleExpandableListviewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<RealInfoBean.DataObjectBean> grouplist;
    /**
     * One List of ZiBean per group, in group order.
     */
    private final List childlist;
    /**
     * Keyed by child id, so two children with the same id in different groups share one entry, and
     * the later put wins. Example: ticking child 7 under parent 3 gives {7=3}, and unticking
     * removes key 7.
     */
    public Map<Integer, Integer> map = new HashMap<>();

    public RoleExpandableListviewAdapter(Context context, List<RealInfoBean.DataObjectBean> grouplist, List childlist) {
        this.context = context;
        this.grouplist = grouplist;
        this.childlist = childlist;
        // Requires childlist to hold an entry for every index of grouplist; fewer entries throw
        // IndexOutOfBoundsException here.
        for (int i = 0; i < grouplist.size(); i++) {
            for (RealInfoBean.DataObjectBean.ZiBean zi : children(i)) {
                if (zi.isChecked()) {
                    map.put(zi.getId(), grouplist.get(i).getFu().getId());
                }
            }
        }
    }

    private List<RealInfoBean.DataObjectBean.ZiBean> children(int groupPosition) {
        // An entry that is not a List fails here with ClassCastException. A List of other element
        // types fails later, where an element is used as a ZiBean.
        return (List<RealInfoBean.DataObjectBean.ZiBean>) childlist.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            // The row is inflated only when no recycled view is passed in; the title is rewritten
            // on every call.
            view = LayoutInflater.from(context).inflate(R.layout.item_role_fu, parent, false);
        }
        TextView title = view.findViewById(R.id.role_expand_futv);
        title.setText(grouplist.get(groupPosition).getFu().getName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_name_check, parent, false);
        }
        TextView name = view.findViewById(R.id.item_name_tv);
        CheckBox box = view.findViewById(R.id.item_check);
        final RealInfoBean.DataObjectBean.ZiBean zi = children(groupPosition).get(childPosition);
        name.setText(zi.getName());
        box.setVisibility(View.VISIBLE);
        // Detach the old listener first. A recycled row's listener still refers to another child,
        // and setChecked would otherwise fire it and put or remove that child's id in map.
        box.setOnCheckedChangeListener(null);
        // The tick comes from map, not from zi.isChecked, so taps made earlier still show after
        // scrolling.
        box.setChecked(map.containsKey(zi.getId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(zi.getId(), grouplist.get(groupPosition).getFu().getId());
                } else {
                    map.remove(zi.getId());
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * Shows house groups with their child houses in an expandable list, each with a checkbox, and
 * keeps the checked state outside the recycled row views. Three structures are shared by the
 * constructor, initcheck and the two checkbox listeners: group_Check (group id to checked),
 * child_check (house id to checked) and net_house_id (ids of the checked houses). initcheck seeds
 * them from each child's isChecked flag; after that, the listeners update them and call
 * notifyDataSetChanged so rows are rebuilt from the maps. Checking a group pushes its state to
 * every child, and a child change can set or clear its group's flag.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.AllotHouseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分配的ExpandableListview的适配器
 */
public class AllotExpandableListviewAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied; initcheck writes the group-checked flag back into these beans
     * through setGroupChecked.
     */
    private final List<AllotHouseBean.DataObjectBean> grouplist;
    private final Context context;
    /**
     * Keyed by group id; initcheck adds an entry for each group in the list at construction.
     * getGroupView unboxes the looked-up value, so a group added later without an entry throws a
     * NullPointerException.
     */
    public Map<String, Boolean> group_Check;    //组的CheckBox
    /**
     * Ids of the currently checked houses, open to callers as the selection result.
     */
    public List<String> net_house_id;
    /**
     * Keyed by house id, so children that share an id also share one checked entry.
     */
    private Map<String, Boolean> child_check;   //孩子的CheckBox

    public AllotExpandableListviewAdapter(Context context, List<AllotHouseBean.DataObjectBean> dataObject) {
        group_Check = new HashMap<>();
        net_house_id = new ArrayList<>();
        child_check = new HashMap<>();
        this.context = context;
        this.grouplist = dataObject;
        // Must run after the three collections above are created, since it fills all of them.
        initcheck();

    }

    /*初始化数据源
     * 获取总的CheckBox的状态*/
    public void initcheck() {
        // Example: a group whose children are [checked, unchecked] ends with flag 1, group false,
        // and only the first child's id in net_house_id; with both checked, flag stays 0 and the
        // group turns true.
        for (int i = 0; i < grouplist.size(); i++) {
            //判断某个组下的子项是否都选中
            int flag = 0;
            // Each group starts unchecked and becomes checked only when none of its children is
            // unchecked.
            group_Check.put(grouplist.get(i).getGroupId(), false);
            List<AllotHouseBean.DataObjectBean.ChildrenBean> children = grouplist.get(i).getChildren();
            for (int j = 0; j < children.size(); j++) {
                if (children.get(j).isChecked()) {
                    child_check.put(children.get(j).getNet_house_id(), true);
                    // net_house_id is not cleared here, so each extra call appends the checked ids
                    // again.
                    net_house_id.add(children.get(j).getNet_house_id());
                } else {
                    flag++;
                    child_check.put(children.get(j).getNet_house_id(), false);
                }
            }
            // A group with no children also keeps flag 0 and is marked checked.
            if (flag == 0) {
                group_Check.put(grouplist.get(i).getGroupId(), true);
                grouplist.get(i).setGroupChecked(true);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return grouplist.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return grouplist.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions.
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
    public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        // A recycled row comes with its holder already in the tag, so the view lookups happen only
        // when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allot_fuexpand_layout, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = (TextView) view.findViewById(R.id.role_expand_futv);
            groupViewHolder.fucheckbox = (CheckBox) view.findViewById(R.id.allot_fu_checkbox);
            groupViewHolder.fuimv = (ImageView) view.findViewById(R.id.allot_fu_imv);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.tvTitle.setText(grouplist.get(groupPosition).getGroupName());
        //设置组选属性框
        groupViewHolder.fucheckbox.setOnCheckedChangeListener(null);
        // The old listener is removed just before this, so setting the checked state of a recycled
        // row does not fire the previous row's handler and rewrite the maps.
        groupViewHolder.fucheckbox.setChecked(group_Check.get(grouplist.get(groupPosition).getGroupId()));
        groupViewHolder.fucheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //父布局改变的时候,子布局也跟着改变
                group_Check.put(grouplist.get(groupPosition).getGroupId(), isChecked);
                // The group's new state is copied to every child, in both child_check and
                // net_house_id.
                List<AllotHouseBean.DataObjectBean.ChildrenBean> children = grouplist.get(groupPosition).getChildren();
                for (int j = 0; j < children.size(); j++) {
                    child_check.put(grouplist.get(groupPosition).getChildren().get(j).getNet_house_id(), isChecked);
                    // Every copy of the id is removed first and, when checking, one is added back.
                    // Each child id therefore appears once after a check and zero times after an
                    // uncheck, whatever was in the list before.
                    net_house_id.removeAll(Collections.singleton(children.get(j).getNet_house_id()));
                    if (isChecked) net_house_id.add(children.get(j).getNet_house_id());
                }
                // The refresh redraws the child rows so their checkboxes follow the new state.
                notifyDataSetChanged();
            }
        });
        //判断isexpand的状态;
        if (isExpand) {
            // The arrow image follows the expanded state and is reset on every bind, because the
            // row view may be reused.
            groupViewHolder.fuimv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.allotexpand_up));
        } else {
            groupViewHolder.fuimv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.allotexpand_down));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allot_ziexpand_layout, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvTitle = (TextView) view.findViewById(R.id.allot_ziexpand_name);
            childViewHolder.checkBox = (CheckBox) view.findViewById(R.id.allot_zi_checkbox);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        childViewHolder.tvTitle.setText(grouplist.get(groupPosition).getChildren().get(childPosition).getNet_house_name());
        childViewHolder.checkBox.setOnCheckedChangeListener(null);
        // Same detach-then-set order as the group row; the house id must have an entry in
        // child_check or unboxing throws.
        childViewHolder.checkBox.setChecked(child_check.get(grouplist.get(groupPosition).getChildren().get(childPosition).getNet_house_id()));
        childViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<AllotHouseBean.DataObjectBean.ChildrenBean> children = grouplist.get(groupPosition).getChildren();
                child_check.put(grouplist.get(groupPosition).getChildren().get(childPosition).getNet_house_id(), isChecked);
                if (isChecked) {
                    net_house_id.add(grouplist.get(groupPosition).getChildren().get(childPosition).getNet_house_id());
                    //判断该组下的所有子项是否都选中;
                    int flag = 0;  //将flag作为一个标志，判断是否都被选中
                    // Scans the siblings for any unchecked entry. At the first one the handler
                    // returns, before the group update and before notifyDataSetChanged, so the
                    // group flag keeps its old value. Example: with three children, two already
                    // checked, checking the third finds none false and sets the group true.
                    for (int q = 0; q < children.size(); q++) {
                        for (String key : child_check.keySet()) {
                            if (key.equals(children.get(q).getNet_house_id())) {
                                Boolean aBoolean = child_check.get(key);
                                if (!aBoolean) {
                                    //有未选中的子项,组保持不变
                                    flag++;
                                    return;
                                }
                            }
                        }
                    }
                    // Only reached when the scan found no unchecked sibling, so flag is still 0
                    // here.
                    if (flag == 0) {  //如果没有中间断开则说明都选中了
                        group_Check.put(grouplist.get(groupPosition).getGroupId(), true);
                    }
                } else {
                    //不选中的
                    group_Check.put(grouplist.get(groupPosition).getGroupId(), false);
                    // Unchecking any child clears its group flag. The loop walks backward so that
                    // removing index r does not shift the entries still to be visited, and every
                    // copy of this id is removed.
                    for (int r = net_house_id.size() - 1; r >= 0; r--) {
                        String s = net_house_id.get(r);
                        if (grouplist.get(groupPosition).getChildren().get(childPosition).getNet_house_id().equals(s)) {
                            net_house_id.remove(r);
                        }
                    }
                }
                //刷新
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All child rows can be selected.
        return true;
    }


    /*家长组件*/
    static class GroupViewHolder {
        TextView tvTitle;
        CheckBox fucheckbox;
        ImageView fuimv;
    }

    /*孩子组件*/
    static class ChildViewHolder {
        TextView tvTitle;
        CheckBox checkBox;
        private boolean hasChecked = false;
    }
}

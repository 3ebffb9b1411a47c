package cn.selrolix.ctxx_anezhu.view.view;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.GroupInfoActivity;

/** The group's menu: rename it, remove houses from it, or delete it. */
public class GroupInfoPopWindow extends MenuPopWindow {

    public GroupInfoPopWindow(GroupInfoActivity activity) {
        super(activity, R.layout.pop_group_info);
        onClick(R.id.pop_group_name, activity::editname);
        onClick(R.id.pop_group_remove, activity::removes);
        onClick(R.id.pop_group_del, activity::delgroup);
    }
}

package cn.selrolix.ctxx_anezhu.view.view;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.RoleInfoActivity;

/** The role's menu: rename it, or delete it (which first looks up its users). */
public class ConfirmPopWindow extends MenuPopWindow {

    public ConfirmPopWindow(RoleInfoActivity activity) {
        super(activity, R.layout.pop_role_info);
        onClick(R.id.pop_role_name, activity::rolename);
        onClick(R.id.pop_role_del, activity::roleuser);
    }
}

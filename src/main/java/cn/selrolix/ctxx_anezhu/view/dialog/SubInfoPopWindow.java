/*
 * Builds the sub-account menu from pop_sub_info and wires its two items to SubInfoActivity's edit
 * and delsub, passed as method references.
 */
package cn.selrolix.ctxx_anezhu.view.dialog;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.SubInfoActivity;
import cn.selrolix.ctxx_anezhu.view.view.MenuPopWindow;

/** The sub-account's menu: edit it or delete it. */
public class SubInfoPopWindow extends MenuPopWindow {

    public SubInfoPopWindow(SubInfoActivity activity) {
        super(activity, R.layout.pop_sub_info);
        onClick(R.id.pop_sub_edit, activity::edit);
        onClick(R.id.pop_sub_del, activity::delsub);
    }
}

package cn.selrolix.ctxx_anezhu.view.view;

import android.app.Activity;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.fragment.FindFragment;

/** The houses tab's menu: put houses into groups, manage the groups, or copy a house as a new one. */
public class HousePopWindow extends MenuPopWindow {

    public HousePopWindow(Activity activity, FindFragment fragment) {
        super(activity, R.layout.pop_house);
        onClick(R.id.pop_houses_group, fragment::popgroup);
        onClick(R.id.pop_houses_manager, fragment::groupManager);
        onClick(R.id.pop_houses_copy, fragment::popcreat);
    }
}

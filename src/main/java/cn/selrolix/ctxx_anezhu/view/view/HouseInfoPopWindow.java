package cn.selrolix.ctxx_anezhu.view.view;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseInfoActivity;

/** The house's menu: preview it, or see its groups. */
public class HouseInfoPopWindow extends MenuPopWindow {

    public HouseInfoPopWindow(HouseInfoActivity activity) {
        super(activity, R.layout.pop_house_info);
        onClick(R.id.pop_house_preview, activity::toabout);
        onClick(R.id.pop_house_group, activity::group);
    }
}

package cn.selrolix.ctxx_anezhu.view.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.HouseInfoActivity;

/** The house's menu: preview it, or see its groups. */
public class HouseInfoPopWindow extends PopupWindow {

    public HouseInfoPopWindow(final HouseInfoActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_house_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.pop_house_preview).setOnClickListener(v -> activity.toabout());
        view.findViewById(R.id.pop_house_group).setOnClickListener(v -> activity.group());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

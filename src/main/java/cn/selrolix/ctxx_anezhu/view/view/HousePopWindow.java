package cn.selrolix.ctxx_anezhu.view.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.fragment.FindFragment;

/** The houses tab's menu: put houses into groups, manage the groups, or copy a house as a new one. */
public class HousePopWindow extends PopupWindow {

    public HousePopWindow(Activity activity, final FindFragment fragment) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_house, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.pop_houses_group).setOnClickListener(v -> fragment.popgroup());
        view.findViewById(R.id.pop_houses_manager).setOnClickListener(v -> fragment.groupManager());
        view.findViewById(R.id.pop_houses_copy).setOnClickListener(v -> fragment.popcreat());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

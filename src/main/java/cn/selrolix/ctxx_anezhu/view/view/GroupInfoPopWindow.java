package cn.selrolix.ctxx_anezhu.view.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.GroupInfoActivity;

/** The group's menu: rename it, remove houses from it, or delete it. */
public class GroupInfoPopWindow extends PopupWindow {

    public GroupInfoPopWindow(final GroupInfoActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_group_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.pop_group_name).setOnClickListener(v -> activity.editname());
        view.findViewById(R.id.pop_group_remove).setOnClickListener(v -> activity.removes());
        view.findViewById(R.id.pop_group_del).setOnClickListener(v -> activity.delgroup());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

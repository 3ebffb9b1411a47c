package cn.selrolix.ctxx_anezhu.view.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.RoleInfoActivity;

/** The role's menu: rename it, or delete it (which first looks up its users). */
public class ConfirmPopWindow extends PopupWindow {

    public ConfirmPopWindow(final RoleInfoActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_role_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.pop_role_name).setOnClickListener(v -> activity.rolename());
        view.findViewById(R.id.pop_role_del).setOnClickListener(v -> activity.roleuser());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

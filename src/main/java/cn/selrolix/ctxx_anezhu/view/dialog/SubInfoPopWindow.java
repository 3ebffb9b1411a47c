package cn.selrolix.ctxx_anezhu.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.SubInfoActivity;

/** The sub-account's menu: edit it or delete it. */
public class SubInfoPopWindow extends PopupWindow {

    public SubInfoPopWindow(final SubInfoActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_sub_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.pop_sub_edit).setOnClickListener(v -> activity.edit());
        view.findViewById(R.id.pop_sub_del).setOnClickListener(v -> activity.delsub());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

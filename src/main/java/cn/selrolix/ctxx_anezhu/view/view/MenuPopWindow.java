package cn.selrolix.ctxx_anezhu.view.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A screen's small menu, shown below an anchor; a touch outside closes it. */
public abstract class MenuPopWindow extends PopupWindow {

    protected MenuPopWindow(Context context, int layout) {
        super(LayoutInflater.from(context).inflate(layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Runs action when the menu entry with this id is tapped. */
    protected void onClick(int id, Runnable action) {
        getContentView().findViewById(id).setOnClickListener(v -> action.run());
    }

    /** Shows the menu just below the anchor. */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}

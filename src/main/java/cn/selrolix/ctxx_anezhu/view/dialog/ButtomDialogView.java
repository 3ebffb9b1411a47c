package cn.selrolix.ctxx_anezhu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.selrolix.ctxx_anezhu.R;

/** A dialog along the bottom of the screen, as wide as the screen, showing the given view. */
public class ButtomDialogView extends Dialog {

    public ButtomDialogView(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        setContentView(view);
        // isCancelable: a touch outside closes it; isBackCancelable: the Back key closes it.
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}

package cn.selrolix.ctxx_anezhu.view.dialog;

import android.content.Context;
import android.view.View;

/** The dialog that shows the newest notice on the main screen. */
public class NoticeDialog extends MyDialog {

    public NoticeDialog(Context context, int width, int height, View layout, int style) {
        super(context, width, height, layout, style);
    }
}

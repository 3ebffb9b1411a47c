package cn.selrolix.ctxx_anezhu.view.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {

    /** A short toast in the middle of the screen. */
    public static void showTextToas(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A short toast at the bottom of the screen. */
    public static void showTextToasBottom(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

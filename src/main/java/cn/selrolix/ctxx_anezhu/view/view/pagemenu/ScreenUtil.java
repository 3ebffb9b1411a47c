/*
 * Caches the display width in pixels; getScreenWidth returns 0 until init has been called.
 */
package cn.selrolix.ctxx_anezhu.view.view.pagemenu;

import android.content.Context;

public class ScreenUtil {

    private static int screenWidth;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** In pixels, as of the last init. */
    public static int getScreenWidth() {
        return screenWidth;
    }
}

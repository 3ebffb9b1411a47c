package cn.selrolix.ctxx_anezhu.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import cn.selrolix.ctxx_anezhu.app.application.App;

/**
 * Long toasts on the application's context; callable from any thread (they are posted to the main
 * thread).
 */
public class ToastUtil {


    public static void showLongToast(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getApp(), text, Toast.LENGTH_LONG).show());
    }

    public static void showLongToastCenter(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(App.getApp(), text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}

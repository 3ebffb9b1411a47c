/*
 * Keeps at most one progress dialog in a static field; show and dismiss both post to the main
 * looper, so they run there in call order, and showing first dismisses the previous dialog.
 */
package cn.selrolix.ctxx_anezhu.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;

/** The one progress dialog; both calls may come from any thread. */
public class LoadingCustom {

    private static Dialog dialog;

    public static void showprogress(final Context context, final String message, final boolean cancelable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            dismiss();
            // A finishing activity cannot host a new window, so nothing is shown; the old dialog
            // is already gone.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.loading_custom, null);
            ((TextView) view.findViewById(R.id.loading_message)).setText(message);
            dialog = new Dialog(context, R.style.MyDialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The back key may cancel it when cancelable is true, but a touch outside never does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    public static void dismissprogress() {
        new Handler(Looper.getMainLooper()).post(LoadingCustom::dismiss);
    }

    private static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its screen is already gone
            }
            // Cleared even when dismiss threw, so no later call tries that dialog again.
            dialog = null;
        }
    }
}

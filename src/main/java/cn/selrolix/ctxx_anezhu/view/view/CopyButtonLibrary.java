/*
 * Puts the TextView's current text on the system clipboard as plain text, then confirms with a
 * centred toast.
 */
package cn.selrolix.ctxx_anezhu.view.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

/** Copies a TextView's text to the clipboard. */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read when init runs, not in the constructor, so later edits to the view are
        // what gets copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        CustomToast.showTextToas(context, "已复制");
    }
}

/*
 * Connects IDCardActivity's two entry text views from the layout to its fields and clears them on
 * unbind, which may happen only once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class IDCardActivity_ViewBinding implements Unbinder {
  private IDCardActivity target;

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    // The one-argument form searches the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target, View source) {
    this.target = target;

    target.ocrInputInfo = Utils.findRequiredViewAsType(source, R.id.ocr_input_info, "field 'ocrInputInfo'", TextView.class);
    target.handInputInfo = Utils.findRequiredViewAsType(source, R.id.hand_input_info, "field 'handInputInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ocrInputInfo = null;
    target.handInputInfo = null;
  }
}

/*
 * Connects HandInputActivity's five @BindView fields (the title, the back area, the two inputs and
 * the button) to their views, and releases them on unbind. The one-argument constructor searches
 * under the window's decor view, and the other under any given root. unbind may run once: it nulls
 * the target and every field, and a repeat throws IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class HandInputActivity_ViewBinding implements Unbinder {
  private HandInputActivity target;

  @UiThread
  public HandInputActivity_ViewBinding(HandInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandInputActivity_ViewBinding(HandInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the expected
    // class. The quoted field name appears in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.handinputEtName = Utils.findRequiredViewAsType(source, R.id.handinput_et_name, "field 'handinputEtName'", EditText.class);
    target.handinputEtIdnum = Utils.findRequiredViewAsType(source, R.id.handinput_et_idnum, "field 'handinputEtIdnum'", EditText.class);
    target.handinputBtn = Utils.findRequiredViewAsType(source, R.id.handinput_btn, "field 'handinputBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the null check instead
    // of nulling the fields again.
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.handinputEtName = null;
    target.handinputEtIdnum = null;
    target.handinputBtn = null;
  }
}

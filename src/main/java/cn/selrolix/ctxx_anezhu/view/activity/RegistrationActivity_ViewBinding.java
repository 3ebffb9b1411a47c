/*
 * Connects the single WebView of a RegistrationActivity to its registrationWebview field,
 * searching the window decor view unless a root view is passed. unbind nulls that field, and it
 * throws if it is called again after the target has been cleared.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.registrationWebview = Utils.findRequiredViewAsType(source, R.id.registration_webview, "field 'registrationWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationWebview = null;
  }
}

/*
 * Binds the SMS login screen's views to fields of a LoginSMSActivity and later clears them. The
 * constructor looks up seven views: the phone and PIN inputs, the SMS and login buttons, two text
 * views and an image. Each is found under a root view and cast to its declared type. unbind nulls
 * the same fields so the activity holds no views, and it may run only once per binding object.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LoginSMSActivity_ViewBinding implements Unbinder {
  private LoginSMSActivity target;

  public LoginSMSActivity_ViewBinding(LoginSMSActivity target) {
    // The window's decor view serves as the search root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSMSActivity_ViewBinding(LoginSMSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change surfaces at bind time rather than as a later null.
    target.login1EtPhone = Utils.findRequiredViewAsType(source, R.id.login1_et_phone, "field 'login1EtPhone'", EditText.class);
    target.loginEtPin = Utils.findRequiredViewAsType(source, R.id.login_et_pin, "field 'loginEtPin'", EditText.class);
    target.loginSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_sms_btn, "field 'loginSmsBtn'", Button.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.loginTvRegest = Utils.findRequiredViewAsType(source, R.id.login_tv_regest, "field 'loginTvRegest'", TextView.class);
    target.loginTvLoginsms = Utils.findRequiredViewAsType(source, R.id.login_tv_loginsms, "field 'loginTvLoginsms'", TextView.class);
    target.loginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginSMSActivity target = this.target;
    // Clearing target first marks this binding as spent, so a second unbind call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login1EtPhone = null;
    target.loginEtPin = null;
    target.loginSmsBtn = null;
    target.loginBtn = null;
    target.loginTvRegest = null;
    target.loginTvLoginsms = null;
    target.loginWechat = null;
  }
}

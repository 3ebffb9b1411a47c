/*
 * ButterKnife binder for LoginPwdActivity. The constructors look up each of the seven views by ID
 * and assign them directly to the activity's fields, and unbind nulls them again. The one-argument
 * form searches the window's decor view; the two-argument form searches any given root.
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

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or the view has another type, and the
    // quoted field name goes into that error text.
    target.login1EtPhone = Utils.findRequiredViewAsType(source, R.id.login1_et_phone, "field 'login1EtPhone'", EditText.class);
    target.loginEtPin = Utils.findRequiredViewAsType(source, R.id.login_et_pin, "field 'loginEtPin'", EditText.class);
    target.loginTvForget = Utils.findRequiredViewAsType(source, R.id.login_tv_forget, "field 'loginTvForget'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.loginTvRegest = Utils.findRequiredViewAsType(source, R.id.login_tv_regest, "field 'loginTvRegest'", TextView.class);
    target.loginTvLoginsms = Utils.findRequiredViewAsType(source, R.id.login_tv_loginsms, "field 'loginTvLoginsms'", TextView.class);
    target.loginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login1EtPhone = null;
    target.loginEtPin = null;
    target.loginTvForget = null;
    target.loginBtn = null;
    target.loginTvRegest = null;
    target.loginTvLoginsms = null;
    target.loginWechat = null;
  }
}

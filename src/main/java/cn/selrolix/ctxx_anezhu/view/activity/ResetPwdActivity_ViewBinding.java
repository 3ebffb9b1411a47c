/*
 * Connects the five views of the password-reset screen to ResetPwdActivity's fields, searching the
 * window decor view unless another root is passed. Each lookup throws, naming the quoted field, if
 * the id is absent or the view has a different type. unbind drops the target reference before
 * nulling the fields, so calling it twice throws IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    target.resetpwd1EtPhone = Utils.findRequiredViewAsType(source, R.id.resetpwd1_et_phone, "field 'resetpwd1EtPhone'", EditText.class);
    target.resetpwdEtSms = Utils.findRequiredViewAsType(source, R.id.resetpwd_et_sms, "field 'resetpwdEtSms'", EditText.class);
    target.resetpwdSmsBtn = Utils.findRequiredViewAsType(source, R.id.resetpwd_sms_btn, "field 'resetpwdSmsBtn'", Button.class);
    target.resetpwdEtPin = Utils.findRequiredViewAsType(source, R.id.resetpwd_et_pin, "field 'resetpwdEtPin'", EditText.class);
    // The submit button uses the regest_btn id, and the activity's click handler switches on that
    // same id.
    target.regestBtn = Utils.findRequiredViewAsType(source, R.id.regest_btn, "field 'regestBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetpwd1EtPhone = null;
    target.resetpwdEtSms = null;
    target.resetpwdSmsBtn = null;
    target.resetpwdEtPin = null;
    target.regestBtn = null;
  }
}

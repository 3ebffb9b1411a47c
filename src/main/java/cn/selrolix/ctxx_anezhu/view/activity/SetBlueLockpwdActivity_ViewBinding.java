/*
 * Connects the activity's annotated view fields to views in its layout, and clears them again on
 * unbind. The constructor looks up each id in the source view and casts the result to the field's
 * type. The one-argument form uses the activity window's decor view, so it must run after the
 * layout has been set.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SetBlueLockpwdActivity_ViewBinding implements Unbinder {
  private SetBlueLockpwdActivity target;

  public SetBlueLockpwdActivity_ViewBinding(SetBlueLockpwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBlueLockpwdActivity_ViewBinding(SetBlueLockpwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.regestLockCountEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_count_et, "field 'regestLockCountEt'", EditText.class);
    target.regestLockCodeEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_code_et, "field 'regestLockCodeEt'", EditText.class);
    target.regestLockSmsBtn = Utils.findRequiredViewAsType(source, R.id.regest_lock_sms_btn, "field 'regestLockSmsBtn'", Button.class);
    target.regestLockPwdEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_pwd_et, "field 'regestLockPwdEt'", EditText.class);
    target.bindLockBtn = Utils.findRequiredViewAsType(source, R.id.bind_lock_btn, "field 'bindLockBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SetBlueLockpwdActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.regestLockCountEt = null;
    target.regestLockCodeEt = null;
    target.regestLockSmsBtn = null;
    target.regestLockPwdEt = null;
    target.bindLockBtn = null;
  }
}

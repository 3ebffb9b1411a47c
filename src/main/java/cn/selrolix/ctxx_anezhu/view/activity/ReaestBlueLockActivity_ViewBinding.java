/*
 * ButterKnife view binding for ReaestBlueLockActivity: the constructor looks up each of the seven
 * bound ids in a source view and assigns the typed view to the matching activity field. unbind
 * clears the same fields and forgets the activity. The one-argument constructor uses the
 * activity's window decor view as the source.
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

public class ReaestBlueLockActivity_ViewBinding implements Unbinder {
  private ReaestBlueLockActivity target;

  public ReaestBlueLockActivity_ViewBinding(ReaestBlueLockActivity target) {
    // Delegates with the decor view, so every id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReaestBlueLockActivity_ViewBinding(ReaestBlueLockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type; the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.regestLockCountEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_count_et, "field 'regestLockCountEt'", EditText.class);
    target.regestLockPwdEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_pwd_et, "field 'regestLockPwdEt'", EditText.class);
    target.regestLockSmsBtn = Utils.findRequiredViewAsType(source, R.id.regest_lock_sms_btn, "field 'regestLockSmsBtn'", Button.class);
    target.bindLockBtn = Utils.findRequiredViewAsType(source, R.id.bind_lock_btn, "field 'bindLockBtn'", Button.class);
    target.regestLockCodeEt = Utils.findRequiredViewAsType(source, R.id.regest_lock_code_et, "field 'regestLockCodeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ReaestBlueLockActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.regestLockCountEt = null;
    target.regestLockPwdEt = null;
    target.regestLockSmsBtn = null;
    target.bindLockBtn = null;
    target.regestLockCodeEt = null;
  }
}

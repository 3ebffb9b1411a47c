/*
 * Connects each @BindView field of SetLockActivity to its view in a view tree, and later clears
 * those fields. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor looks up all fourteen ids with Utils.findRequiredViewAsType, which
 * fails, naming the field, when a view is missing or has another type. unbind nulls the same
 * fourteen fields and may succeed only once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SetLockActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SetLockActivity target;

  public SetLockActivity_ViewBinding(SetLockActivity target) {
    // The decor view holds the content only once the activity has set its layout, so binding must
    // come after that.
    this(target, target.getWindow().getDecorView());
  }

  public SetLockActivity_ViewBinding(SetLockActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to word the failure when the id is absent or of
    // the wrong class.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.lockTypeTv = Utils.findRequiredViewAsType(source, R.id.lock_type_tv, "field 'lockTypeTv'", TextView.class);
    target.bindingLockWgTv = Utils.findRequiredViewAsType(source, R.id.binding_lock_wg_tv, "field 'bindingLockWgTv'", TextView.class);
    target.bindingLockCatTv = Utils.findRequiredViewAsType(source, R.id.binding_lock_cat_tv, "field 'bindingLockCatTv'", TextView.class);
    target.lockTypeBtn = Utils.findRequiredViewAsType(source, R.id.lock_type_btn, "field 'lockTypeBtn'", Button.class);
    target.lockAgainTv = Utils.findRequiredViewAsType(source, R.id.lock_again_tv, "field 'lockAgainTv'", TextView.class);
    target.bindingLockBlueRb = Utils.findRequiredViewAsType(source, R.id.binding_lock_blue_rb, "field 'bindingLockBlueRb'", RadioButton.class);
    target.bindingLockPwdRb = Utils.findRequiredViewAsType(source, R.id.binding_lock_pwd_rb, "field 'bindingLockPwdRb'", RadioButton.class);
    target.bindingBlueLockRadiogroup = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_radiogroup, "field 'bindingBlueLockRadiogroup'", RadioGroup.class);
    target.lockVersionTv = Utils.findRequiredViewAsType(source, R.id.lock_version_tv, "field 'lockVersionTv'", TextView.class);
    target.bindingLockWgRl = Utils.findRequiredViewAsType(source, R.id.binding_lock_wg_rl, "field 'bindingLockWgRl'", RelativeLayout.class);
    target.bindingLockCatRl = Utils.findRequiredViewAsType(source, R.id.binding_lock_cat_rl, "field 'bindingLockCatRl'", RelativeLayout.class);
    target.lockNameTv = Utils.findRequiredViewAsType(source, R.id.lock_name_tv, "field 'lockNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetLockActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that this binder no longer holds the activity.
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.lockTypeTv = null;
    target.bindingLockWgTv = null;
    target.bindingLockCatTv = null;
    target.lockTypeBtn = null;
    target.lockAgainTv = null;
    target.bindingLockBlueRb = null;
    target.bindingLockPwdRb = null;
    target.bindingBlueLockRadiogroup = null;
    target.lockVersionTv = null;
    target.bindingLockWgRl = null;
    target.bindingLockCatRl = null;
    target.lockNameTv = null;
  }
}

/*
 * Connects the fields of a BindingLockActivity to views in its layout and disconnects them again.
 * The one-argument constructor uses the activity window's decor view as the search root and
 * delegates to the two-argument one, which looks up each id and assigns the typed view to the
 * matching field. unbind clears the stored target and every field it set, so the activity drops
 * its view references; the binding can be cleared only once.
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

public class BindingLockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private BindingLockActivity target;

  public BindingLockActivity_ViewBinding(BindingLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindingLockActivity_ViewBinding(BindingLockActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class; the
    // quoted string names the field in the error raised when either check fails.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.lockTypeTv = Utils.findRequiredViewAsType(source, R.id.lock_type_tv, "field 'lockTypeTv'", TextView.class);
    target.bindingLockWgRl = Utils.findRequiredViewAsType(source, R.id.binding_lock_wg_rl, "field 'bindingLockWgRl'", RelativeLayout.class);
    target.bindingLockDoorRl = Utils.findRequiredViewAsType(source, R.id.binding_lock_door_rl, "field 'bindingLockDoorRl'", RelativeLayout.class);
    target.bindingLockCatRl = Utils.findRequiredViewAsType(source, R.id.binding_lock_cat_rl, "field 'bindingLockCatRl'", RelativeLayout.class);
    target.lockTypeBtn = Utils.findRequiredViewAsType(source, R.id.lock_type_btn, "field 'lockTypeBtn'", Button.class);
    target.bindingLockWgTv = Utils.findRequiredViewAsType(source, R.id.binding_lock_wg_tv, "field 'bindingLockWgTv'", TextView.class);
    target.bindingLockDoorTv = Utils.findRequiredViewAsType(source, R.id.binding_lock_door_tv, "field 'bindingLockDoorTv'", TextView.class);
    target.bindingLockCatTv = Utils.findRequiredViewAsType(source, R.id.binding_lock_cat_tv, "field 'bindingLockCatTv'", TextView.class);
    target.bindingBlueLockDoorid = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_doorid, "field 'bindingBlueLockDoorid'", TextView.class);
    target.bindingBlueLockRl = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_rl, "field 'bindingBlueLockRl'", RelativeLayout.class);
    target.bindingBlueLockDoorname = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_doorname, "field 'bindingBlueLockDoorname'", TextView.class);
    target.bindingBlueLockRl1 = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_rl1, "field 'bindingBlueLockRl1'", RelativeLayout.class);
    target.bindingLockBlueRb = Utils.findRequiredViewAsType(source, R.id.binding_lock_blue_rb, "field 'bindingLockBlueRb'", RadioButton.class);
    target.bindingLockPwdRb = Utils.findRequiredViewAsType(source, R.id.binding_lock_pwd_rb, "field 'bindingLockPwdRb'", RadioButton.class);
    target.bindingBlueLockRadiogroup = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_radiogroup, "field 'bindingBlueLockRadiogroup'", RadioGroup.class);
    target.bindingBlueLockRl2 = Utils.findRequiredViewAsType(source, R.id.binding_blue_lock_rl2, "field 'bindingBlueLockRl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // second call sees null and throws instead of clearing again.
    BindingLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned; a field added to the constructor needs a
    // matching line here or the activity keeps a view reference after unbind.
    target.titleName = null;
    target.titleBack = null;
    target.lockTypeTv = null;
    target.bindingLockWgRl = null;
    target.bindingLockDoorRl = null;
    target.bindingLockCatRl = null;
    target.lockTypeBtn = null;
    target.bindingLockWgTv = null;
    target.bindingLockDoorTv = null;
    target.bindingLockCatTv = null;
    target.bindingBlueLockDoorid = null;
    target.bindingBlueLockRl = null;
    target.bindingBlueLockDoorname = null;
    target.bindingBlueLockRl1 = null;
    target.bindingLockBlueRb = null;
    target.bindingLockPwdRb = null;
    target.bindingBlueLockRadiogroup = null;
    target.bindingBlueLockRl2 = null;
  }
}

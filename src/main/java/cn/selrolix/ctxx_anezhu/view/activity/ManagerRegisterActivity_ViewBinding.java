/*
 * Connects ManagerRegisterActivity's three view fields to views in its layout. Each view is found
 * by ID under the source view and cast to the declared class, and findRequiredViewAsType fails if
 * a view is missing or of another type. The one-argument constructor searches the window's decor
 * view. unbind clears the fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

public class ManagerRegisterActivity_ViewBinding implements Unbinder {
  private ManagerRegisterActivity target;

  public ManagerRegisterActivity_ViewBinding(ManagerRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagerRegisterActivity_ViewBinding(ManagerRegisterActivity target, View source) {
    this.target = target;

    target.managerTitleBack = Utils.findRequiredViewAsType(source, R.id.manager_title_back, "field 'managerTitleBack'", RelativeLayout.class);
    target.managerRegisterTabLayout = Utils.findRequiredViewAsType(source, R.id.managerRegister_tabLayout, "field 'managerRegisterTabLayout'", TabLayout.class);
    target.managerRegisterFrame = Utils.findRequiredViewAsType(source, R.id.managerRegister_frame, "field 'managerRegisterFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ManagerRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerTitleBack = null;
    target.managerRegisterTabLayout = null;
    target.managerRegisterFrame = null;
  }
}

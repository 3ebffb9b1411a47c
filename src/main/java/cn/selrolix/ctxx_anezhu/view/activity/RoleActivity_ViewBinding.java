/*
 * Connects the five views of the role list screen to RoleActivity's fields, using the window decor
 * view as the root unless one is passed. Each findRequiredViewAsType call throws with the quoted
 * field name if the view is absent or not of the requested type. unbind clears the stored target
 * first and then nulls each field, so a repeated call throws instead of touching a released
 * activity.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  public RoleActivity_ViewBinding(RoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleActivity_ViewBinding(RoleActivity target, View source) {
    this.target = target;

    target.roleTitleBack = Utils.findRequiredViewAsType(source, R.id.role_title_back, "field 'roleTitleBack'", RelativeLayout.class);
    target.roleAdd = Utils.findRequiredViewAsType(source, R.id.role_add, "field 'roleAdd'", RelativeLayout.class);
    target.roleEt = Utils.findRequiredViewAsType(source, R.id.role_et, "field 'roleEt'", EditText.class);
    target.roleSearch = Utils.findRequiredViewAsType(source, R.id.role_search, "field 'roleSearch'", RelativeLayout.class);
    target.roleRecycler = Utils.findRequiredViewAsType(source, R.id.role_recycler, "field 'roleRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleTitleBack = null;
    target.roleAdd = null;
    target.roleEt = null;
    target.roleSearch = null;
    target.roleRecycler = null;
  }
}

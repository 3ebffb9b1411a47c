/*
 * ButterKnife binding for RoleInfoActivity. It looks up five views by id under a root view, stores
 * them in the activity's annotated fields, and sets those fields back to null on unbind.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class RoleInfoActivity_ViewBinding implements Unbinder {
  private RoleInfoActivity target;

  public RoleInfoActivity_ViewBinding(RoleInfoActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RoleInfoActivity_ViewBinding(RoleInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
    target.roleTitleBack = Utils.findRequiredViewAsType(source, R.id.role_title_back, "field 'roleTitleBack'", RelativeLayout.class);
    target.roleMore = Utils.findRequiredViewAsType(source, R.id.role_more, "field 'roleMore'", RelativeLayout.class);
    target.roleInfoBtnOk = Utils.findRequiredViewAsType(source, R.id.roleInfo_btn_ok, "field 'roleInfoBtnOk'", Button.class);
    target.roleExpandableListView = Utils.findRequiredViewAsType(source, R.id.role_expandableListView, "field 'roleExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    RoleInfoActivity target = this.target;
    // Clearing twice fails, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this binding no longer references the
    // activity.
    this.target = null;

    target.roleName = null;
    target.roleTitleBack = null;
    target.roleMore = null;
    target.roleInfoBtnOk = null;
    target.roleExpandableListView = null;
  }
}

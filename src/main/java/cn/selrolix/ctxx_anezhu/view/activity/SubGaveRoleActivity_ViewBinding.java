/*
 * Finds SubGaveRoleActivity's four view fields by id in a view tree, assigns them, and clears them
 * in unbind. findRequiredViewAsType throws, naming the field, when a view is missing or has
 * another type. The single-argument constructor searches the window's decor view, so the layout
 * must already be set.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SubGaveRoleActivity_ViewBinding implements Unbinder {
  private SubGaveRoleActivity target;

  public SubGaveRoleActivity_ViewBinding(SubGaveRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubGaveRoleActivity_ViewBinding(SubGaveRoleActivity target, View source) {
    this.target = target;

    target.subName = Utils.findRequiredViewAsType(source, R.id.sub_name, "field 'subName'", TextView.class);
    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.sub_title_back, "field 'subTitleBack'", RelativeLayout.class);
    target.subRole = Utils.findRequiredViewAsType(source, R.id.sub_role, "field 'subRole'", TextView.class);
    target.subRoleRecycler = Utils.findRequiredViewAsType(source, R.id.sub_role_recycler, "field 'subRoleRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubGaveRoleActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subName = null;
    target.subTitleBack = null;
    target.subRole = null;
    target.subRoleRecycler = null;
  }
}

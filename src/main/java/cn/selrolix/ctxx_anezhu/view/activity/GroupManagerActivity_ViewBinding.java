/*
 * Connects GroupManagerActivity's three @BindView fields to their views and clears them again on
 * unbind. The one-argument constructor searches under the window's decor view, and the
 * two-argument one under any given root. unbind works once: it drops the target reference and
 * nulls the fields, and a second call throws IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type. The quoted
    // text names the field in that error message.
    target.houseGroupTitleBack = Utils.findRequiredViewAsType(source, R.id.house_group_title_back, "field 'houseGroupTitleBack'", RelativeLayout.class);
    target.houseGroupAdd = Utils.findRequiredViewAsType(source, R.id.house_group_add, "field 'houseGroupAdd'", RelativeLayout.class);
    target.houseGroupRecycler = Utils.findRequiredViewAsType(source, R.id.house_group_recycler, "field 'houseGroupRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseGroupTitleBack = null;
    target.houseGroupAdd = null;
    target.houseGroupRecycler = null;
  }
}

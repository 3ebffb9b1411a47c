/*
 * Fills LockManagerActivity's title text, back-button container, right-hand title text and lock
 * list RecyclerView from its layout. When only the activity is given, it looks them up under the
 * window's decor view. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls all four fields and may run only once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LockManagerActivity_ViewBinding implements Unbinder {
  private LockManagerActivity target;

  public LockManagerActivity_ViewBinding(LockManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockManagerActivity_ViewBinding(LockManagerActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.lockListRecycler = Utils.findRequiredViewAsType(source, R.id.lock_list_recycler, "field 'lockListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockManagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.titleRightTv = null;
    target.lockListRecycler = null;
  }
}

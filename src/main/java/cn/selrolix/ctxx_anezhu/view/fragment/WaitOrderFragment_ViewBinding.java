/*
 * Binds order_list_recycler into WaitOrderFragment's field. Construction throws at once if that
 * view is missing or is not a RecyclerView.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

/**
 * Binds the order list RecyclerView. unbind may run only once: a second call throws.
 */
public class WaitOrderFragment_ViewBinding implements Unbinder {
  private WaitOrderFragment target;

  @UiThread
  public WaitOrderFragment_ViewBinding(WaitOrderFragment target, View source) {
    this.target = target;

    target.orderListRecycler = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'orderListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is set to null, so the binding stops referencing the
    // fragment first.
    this.target = null;

    target.orderListRecycler = null;
  }
}

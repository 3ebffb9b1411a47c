/*
 * Binds ExitOrderFragment's orderListRecycler to the order_list_recycler view in its layout and
 * nulls it again on unbind; unbinding a second time throws IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class ExitOrderFragment_ViewBinding implements Unbinder {
  private ExitOrderFragment target;

  @UiThread
  public ExitOrderFragment_ViewBinding(ExitOrderFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.orderListRecycler = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'orderListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListRecycler = null;
  }
}

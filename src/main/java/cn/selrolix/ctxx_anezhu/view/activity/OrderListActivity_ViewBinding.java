/*
 * Connects the back area, tab layout and two frame containers of an OrderListActivity screen to
 * its fields and clears them on unbind. Every lookup is required, so a missing id or a type that
 * does not match stops construction with an exception.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.orderTitleBack = Utils.findRequiredViewAsType(source, R.id.order_title_back, "field 'orderTitleBack'", RelativeLayout.class);
    target.orderlistTabLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_tabLayout, "field 'orderlistTabLayout'", TabLayout.class);
    target.orderlistFl = Utils.findRequiredViewAsType(source, R.id.orderlist_fl, "field 'orderlistFl'", FrameLayout.class);
    // orderlist_frame is the container that initFragmentReplace adds the five fragments to.
    target.orderlistFrame = Utils.findRequiredViewAsType(source, R.id.orderlist_frame, "field 'orderlistFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second unbind call fails the null check and throws.
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitleBack = null;
    target.orderlistTabLayout = null;
    target.orderlistFl = null;
    target.orderlistFrame = null;
  }
}

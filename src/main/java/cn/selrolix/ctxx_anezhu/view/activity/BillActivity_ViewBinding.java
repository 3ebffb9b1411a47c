/*
 * Looks up three required views, assigns them to BillActivity's fields, and nulls those same
 * fields on unbind. A binding can be unbound only once, because the target reference is cleared
 * then and a second call throws.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds BillActivity's title bar and its income/expense tabs.
 */
public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.billTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'billTitleBack'", RelativeLayout.class);
    target.billTabLayout = Utils.findRequiredViewAsType(source, R.id.bill_tabLayout, "field 'billTabLayout'", TabLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billTitleBack = null;
    target.billTabLayout = null;
    target.titleName = null;
  }
}

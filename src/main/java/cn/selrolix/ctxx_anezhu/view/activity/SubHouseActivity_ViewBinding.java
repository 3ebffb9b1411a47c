/*
 * Fills SubHouseActivity's three view fields with views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * throws if an id is missing or its view has another type.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

/**
 * 子账号left---子账号房源分配界面
 */
public class SubHouseActivity_ViewBinding implements Unbinder {
  private SubHouseActivity target;

  public SubHouseActivity_ViewBinding(SubHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubHouseActivity_ViewBinding(SubHouseActivity target, View source) {
    this.target = target;

    target.subhouseTitleBack = Utils.findRequiredViewAsType(source, R.id.subhouse_title_back, "field 'subhouseTitleBack'", RelativeLayout.class);
    target.subHouseGavetv = Utils.findRequiredViewAsType(source, R.id.sub_house_gavetv, "field 'subHouseGavetv'", TextView.class);
    target.subHouseRecycler = Utils.findRequiredViewAsType(source, R.id.sub_house_recycler, "field 'subHouseRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubHouseActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subhouseTitleBack = null;
    target.subHouseGavetv = null;
    target.subHouseRecycler = null;
  }
}

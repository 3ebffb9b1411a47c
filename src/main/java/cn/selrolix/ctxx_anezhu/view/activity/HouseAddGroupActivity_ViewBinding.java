/*
 * Connects the four views of HouseAddGroupActivity's layout to its fields and clears them again.
 * The one-argument constructor searches the window's decor view, and each lookup throws if the id
 * is missing or the view has another type.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class HouseAddGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; this field is how a second unbind is detected.
   */
  private HouseAddGroupActivity target;

  public HouseAddGroupActivity_ViewBinding(HouseAddGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseAddGroupActivity_ViewBinding(HouseAddGroupActivity target, View source) {
    this.target = target;

    target.houseGroupTitleBack = Utils.findRequiredViewAsType(source, R.id.house_group_title_back, "field 'houseGroupTitleBack'", RelativeLayout.class);
    target.houseGroupAdd = Utils.findRequiredViewAsType(source, R.id.house_group_add, "field 'houseGroupAdd'", RelativeLayout.class);
    target.houseGroupRecycler = Utils.findRequiredViewAsType(source, R.id.house_group_recycler, "field 'houseGroupRecycler'", RecyclerView.class);
    target.houseGruoupBtnOk = Utils.findRequiredViewAsType(source, R.id.house_gruoup_btn_ok, "field 'houseGruoupBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    HouseAddGroupActivity target = this.target;
    // unbind works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseGroupTitleBack = null;
    target.houseGroupAdd = null;
    target.houseGroupRecycler = null;
    target.houseGruoupBtnOk = null;
  }
}

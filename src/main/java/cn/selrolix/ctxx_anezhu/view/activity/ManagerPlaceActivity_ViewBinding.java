/*
 * Resolves five required views of ManagerPlaceActivity from one root: a grid, a back area, a
 * confirm button, a RecyclerView and a SideBar. It writes them into the activity's fields, and
 * unbind clears the same five fields along with the stored target.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;
import cn.selrolix.ctxx_anezhu.view.view.city.SideBar;

/**
 * Binds ManagerPlaceActivity's place grid, city list and letter side bar.
 */
public class ManagerPlaceActivity_ViewBinding implements Unbinder {
  private ManagerPlaceActivity target;

  @UiThread
  public ManagerPlaceActivity_ViewBinding(ManagerPlaceActivity target) {
    // The one-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerPlaceActivity_ViewBinding(ManagerPlaceActivity target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing or mistyped view throws and leaves the later
    // fields unassigned.
    target.managerPlaceGv = Utils.findRequiredViewAsType(source, R.id.manager_place_gv, "field 'managerPlaceGv'", MyGridView.class);
    target.placeTitleBack = Utils.findRequiredViewAsType(source, R.id.place_title_back, "field 'placeTitleBack'", RelativeLayout.class);
    target.managerRegisterBtnOk = Utils.findRequiredViewAsType(source, R.id.manager_register_btn_ok, "field 'managerRegisterBtnOk'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.managerPlaceGv = null;
    target.placeTitleBack = null;
    target.managerRegisterBtnOk = null;
    target.recyclerView = null;
    target.sidebar = null;
  }
}

/*
 * Connects nine fields of HomeFragment to views in a given layout and releases them again. The
 * constructor looks up each id in source, checks it against the stated class and stores it in the
 * named field. unbind nulls those fields and clears the target, so a second call throws.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The grid is cast to the app's MyGridView, so the layout at main_gridview must use that class
    // or binding fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.main_gridview, "field 'gridView'", MyGridView.class);
    target.homeEnterdataTv = Utils.findRequiredViewAsType(source, R.id.home_enterdata_tv, "field 'homeEnterdataTv'", TextView.class);
    target.homeDaysTv = Utils.findRequiredViewAsType(source, R.id.home_days_tv, "field 'homeDaysTv'", TextView.class);
    target.homeExitdataTv = Utils.findRequiredViewAsType(source, R.id.home_exitdata_tv, "field 'homeExitdataTv'", TextView.class);
    target.homeChoseTv = Utils.findRequiredViewAsType(source, R.id.home_chose_tv, "field 'homeChoseTv'", TextView.class);
    target.homeEtPhone = Utils.findRequiredViewAsType(source, R.id.home_et_phone, "field 'homeEtPhone'", EditText.class);
    target.homeEnterBtn = Utils.findRequiredViewAsType(source, R.id.home_enter_btn, "field 'homeEnterBtn'", Button.class);
    // home_et_search is bound as a TextView, so the layout may hold a TextView or any subclass at
    // this id.
    target.homeEtSearch = Utils.findRequiredViewAsType(source, R.id.home_et_search, "field 'homeEtSearch'", TextView.class);
    target.homeIntoImv = Utils.findRequiredViewAsType(source, R.id.home_into_imv, "field 'homeIntoImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws when the binding was already released, making double unbinding visible instead of
    // silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.homeEnterdataTv = null;
    target.homeDaysTv = null;
    target.homeExitdataTv = null;
    target.homeChoseTv = null;
    target.homeEtPhone = null;
    target.homeEnterBtn = null;
    target.homeEtSearch = null;
    target.homeIntoImv = null;
  }
}

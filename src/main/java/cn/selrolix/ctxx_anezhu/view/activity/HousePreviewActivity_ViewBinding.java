/*
 * Wires the views of HousePreviewActivity's layout into its fields and clears them again. The
 * constructor looks up each of twelve ids in the source view and assigns the cast result to the
 * matching activity field. unbind sets the same fields back to null. It can run only once, because
 * the target reference is dropped on the first call.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;

import com.baidu.mapapi.map.MapView;
import com.lany.banner.BannerView;

public class HousePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. Null afterwards marks the binding as cleared, which is how a
   * second unbind is detected.
   */
  private HousePreviewActivity target;

  @UiThread
  public HousePreviewActivity_ViewBinding(HousePreviewActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePreviewActivity_ViewBinding(HousePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name appears in that error message.
    target.housePreviewGv = Utils.findRequiredViewAsType(source, R.id.house_preview_gv, "field 'housePreviewGv'", MyGridView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.shareHouseinfo = Utils.findRequiredViewAsType(source, R.id.share_houseinfo, "field 'shareHouseinfo'", RelativeLayout.class);
    target.housepreviewName = Utils.findRequiredViewAsType(source, R.id.housepreview_name, "field 'housepreviewName'", TextView.class);
    target.housepreviewPrice = Utils.findRequiredViewAsType(source, R.id.housepreview_price, "field 'housepreviewPrice'", TextView.class);
    target.housepreviewDescribe = Utils.findRequiredViewAsType(source, R.id.housepreview_describe, "field 'housepreviewDescribe'", TextView.class);
    target.housePreviewBmap = Utils.findRequiredViewAsType(source, R.id.house_preview_bmap, "field 'housePreviewBmap'", MapView.class);
    target.housePreviewDress = Utils.findRequiredViewAsType(source, R.id.house_preview_dress, "field 'housePreviewDress'", TextView.class);
    target.housePreviewDeviceGv = Utils.findRequiredViewAsType(source, R.id.house_preview_device_gv, "field 'housePreviewDeviceGv'", MyGridView.class);
    target.housePreviewBanner = Utils.findRequiredViewAsType(source, R.id.house_preview_banner, "field 'housePreviewBanner'", BannerView.class);
    target.houseDressLl = Utils.findRequiredViewAsType(source, R.id.house_dress_ll, "field 'houseDressLl'", LinearLayout.class);
    target.houseFacilityLl = Utils.findRequiredViewAsType(source, R.id.house_facility_ll, "field 'houseFacilityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePreviewActivity target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to these views, including the map and
    // the banner, once teardown has happened.
    target.housePreviewGv = null;
    target.titleBack = null;
    target.shareHouseinfo = null;
    target.housepreviewName = null;
    target.housepreviewPrice = null;
    target.housepreviewDescribe = null;
    target.housePreviewBmap = null;
    target.housePreviewDress = null;
    target.housePreviewDeviceGv = null;
    target.housePreviewBanner = null;
    target.houseDressLl = null;
    target.houseFacilityLl = null;
  }
}

/*
 * Binds the views of a house-info screen to fields of HouseInfoActivity and later releases them,
 * following ButterKnife's Unbinder contract. The constructor finds each view by resource id under
 * a root view and writes it into the matching activity field, and unbind sets those same fields
 * back to null. The activity reference is the binder's only state, and unbind may run only once
 * after construction.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class HouseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  private HouseInfoActivity target;

  public HouseInfoActivity_ViewBinding(HouseInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window hierarchy
    // can be found; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HouseInfoActivity_ViewBinding(HouseInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null, and the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titlePop = Utils.findRequiredViewAsType(source, R.id.title_pop, "field 'titlePop'", RelativeLayout.class);
    target.houseinfoName = Utils.findRequiredViewAsType(source, R.id.houseinfo_name, "field 'houseinfoName'", TextView.class);
    target.houseinfoState = Utils.findRequiredViewAsType(source, R.id.houseinfo_state, "field 'houseinfoState'", TextView.class);
    target.houseinfoGeneral = Utils.findRequiredViewAsType(source, R.id.houseinfo_general, "field 'houseinfoGeneral'", RelativeLayout.class);
    target.houseinfoDress = Utils.findRequiredViewAsType(source, R.id.houseinfo_dress, "field 'houseinfoDress'", TextView.class);
    target.houseinfoPositionState = Utils.findRequiredViewAsType(source, R.id.houseinfo_position_state, "field 'houseinfoPositionState'", TextView.class);
    target.houseinfoPosition = Utils.findRequiredViewAsType(source, R.id.houseinfo_position, "field 'houseinfoPosition'", RelativeLayout.class);
    target.houseinfoOperateTv = Utils.findRequiredViewAsType(source, R.id.houseinfo_operate_tv, "field 'houseinfoOperateTv'", TextView.class);
    target.houseinfoOperateState = Utils.findRequiredViewAsType(source, R.id.houseinfo_operate_state, "field 'houseinfoOperateState'", TextView.class);
    target.houseinfoOperate = Utils.findRequiredViewAsType(source, R.id.houseinfo_operate, "field 'houseinfoOperate'", RelativeLayout.class);
    target.houseinfoPropertyTv = Utils.findRequiredViewAsType(source, R.id.houseinfo_property_tv, "field 'houseinfoPropertyTv'", TextView.class);
    target.houseinfoPropertyState = Utils.findRequiredViewAsType(source, R.id.houseinfo_property_state, "field 'houseinfoPropertyState'", TextView.class);
    target.houseinfoProperty = Utils.findRequiredViewAsType(source, R.id.houseinfo_property, "field 'houseinfoProperty'", RelativeLayout.class);
    target.houseinfoSubmitTv = Utils.findRequiredViewAsType(source, R.id.houseinfo_submit_tv, "field 'houseinfoSubmitTv'", TextView.class);
    // Each field set here must also be cleared in unbind below, or the activity keeps holding that
    // view after unbinding.
    target.houseinfoDelTv = Utils.findRequiredViewAsType(source, R.id.houseinfo_del_tv, "field 'houseinfoDelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseInfoActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree can be
    // reclaimed even while the activity object is still held.
    target.titleName = null;
    target.titleBack = null;
    target.titlePop = null;
    target.houseinfoName = null;
    target.houseinfoState = null;
    target.houseinfoGeneral = null;
    target.houseinfoDress = null;
    target.houseinfoPositionState = null;
    target.houseinfoPosition = null;
    target.houseinfoOperateTv = null;
    target.houseinfoOperateState = null;
    target.houseinfoOperate = null;
    target.houseinfoPropertyTv = null;
    target.houseinfoPropertyState = null;
    target.houseinfoProperty = null;
    target.houseinfoSubmitTv = null;
    target.houseinfoDelTv = null;
  }
}

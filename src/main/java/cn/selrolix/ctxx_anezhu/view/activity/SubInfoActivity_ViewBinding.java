/*
 * Fills SubInfoActivity's ten view fields with the views found by their ids, and clears them on
 * unbind. The binding holds the target so that unbind can reach its fields. Binding and unbinding
 * must pair one to one, because unbind nulls target and a second call throws.
 * findRequiredViewAsType throws when an id is absent from the source view or its view is not of
 * the requested class, so a layout change that drops or retypes one of these views fails at bind
 * time, not at first use.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

/**
 * 子账号left---子账号详情界面
 */
public class SubInfoActivity_ViewBinding implements Unbinder {
  private SubInfoActivity target;

  public SubInfoActivity_ViewBinding(SubInfoActivity target) {
    // The one-argument form searches the whole window through its decor view, so the content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubInfoActivity_ViewBinding(SubInfoActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which findRequiredViewAsType puts into its error
    // message when the view is missing or of the wrong type.
    target.subinfoTitleBack = Utils.findRequiredViewAsType(source, R.id.subinfo_title_back, "field 'subinfoTitleBack'", RelativeLayout.class);
    target.subinfoMore = Utils.findRequiredViewAsType(source, R.id.subinfo_more, "field 'subinfoMore'", RelativeLayout.class);
    target.subInfoIcon = Utils.findRequiredViewAsType(source, R.id.sub_info_icon, "field 'subInfoIcon'", TextView.class);
    target.subInfoName = Utils.findRequiredViewAsType(source, R.id.sub_info_name, "field 'subInfoName'", TextView.class);
    target.subInfoPhone = Utils.findRequiredViewAsType(source, R.id.sub_info_phone, "field 'subInfoPhone'", TextView.class);
    target.subInfoBz = Utils.findRequiredViewAsType(source, R.id.sub_info_bz, "field 'subInfoBz'", TextView.class);
    target.subItemType = Utils.findRequiredViewAsType(source, R.id.sub_item_type, "field 'subItemType'", TextView.class);
    target.subInfoRole = Utils.findRequiredViewAsType(source, R.id.sub_info_role, "field 'subInfoRole'", RelativeLayout.class);
    target.subInfoHouse = Utils.findRequiredViewAsType(source, R.id.sub_info_house, "field 'subInfoHouse'", RelativeLayout.class);
    target.subInfoLog = Utils.findRequiredViewAsType(source, R.id.sub_info_log, "field 'subInfoLog'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subinfoTitleBack = null;
    target.subinfoMore = null;
    target.subInfoIcon = null;
    target.subInfoName = null;
    target.subInfoPhone = null;
    target.subInfoBz = null;
    target.subItemType = null;
    target.subInfoRole = null;
    target.subInfoHouse = null;
    target.subInfoLog = null;
  }
}

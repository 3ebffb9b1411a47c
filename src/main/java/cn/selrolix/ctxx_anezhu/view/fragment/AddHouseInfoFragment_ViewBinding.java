/*
 * Fills the house-info fragment's name, introduction and remarks fields, cover image view and
 * photo grid from its inflated layout. It fails fast if any required view is missing or mistyped.
 * unbind nulls all five fields and may be called only once.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class AddHouseInfoFragment_ViewBinding implements Unbinder {
  private AddHouseInfoFragment target;

  /**
   * The target is stored here so unbind can clear the same instance's fields later.
   */
  public AddHouseInfoFragment_ViewBinding(AddHouseInfoFragment target, View source) {
    this.target = target;

    target.addHouseName = Utils.findRequiredViewAsType(source, R.id.add_house_name, "field 'addHouseName'", EditText.class);
    target.addHouseIntroduce = Utils.findRequiredViewAsType(source, R.id.add_house_introduce, "field 'addHouseIntroduce'", EditText.class);
    target.addHouseFimv = Utils.findRequiredViewAsType(source, R.id.add_house_fimv, "field 'addHouseFimv'", ImageView.class);
    target.addHouseRemarks = Utils.findRequiredViewAsType(source, R.id.add_house_remarks, "field 'addHouseRemarks'", EditText.class);
    target.addHouseGridView = Utils.findRequiredViewAsType(source, R.id.add_house_gv, "field 'addHouseGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    AddHouseInfoFragment target = this.target;
    // Guards against a double unbind: after the first call target is null, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHouseName = null;
    target.addHouseIntroduce = null;
    target.addHouseFimv = null;
    target.addHouseRemarks = null;
    target.addHouseGridView = null;
  }
}

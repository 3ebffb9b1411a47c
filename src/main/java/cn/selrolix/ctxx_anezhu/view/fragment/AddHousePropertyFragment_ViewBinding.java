/*
 * Binds the views of the add-house-property form to the fields of AddHousePropertyFragment and
 * later releases them. The constructor looks up eleven views by id in the inflated layout and
 * casts each one to its field type. There are six EditText inputs, four TextView labels and one
 * ImageView. unbind() is the only way back: it drops the fragment reference and nulls the same
 * eleven fields. A second call throws.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class AddHousePropertyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(). A null value here marks the bindings as
   * already released.
   */
  private AddHousePropertyFragment target;

  @UiThread
  public AddHousePropertyFragment_ViewBinding(AddHousePropertyFragment target, View source) {
    // Kept so that unbind() can reach the same fragment to null its fields.
    this.target = target;

    // Utils.findRequiredViewAsType fails straight away if the id is missing from the layout or the
    // view has another type. The quoted field name is used only in that error message.
    target.addHouseComefrom = Utils.findRequiredViewAsType(source, R.id.add_house_comefrom, "field 'addHouseComefrom'", TextView.class);
    target.addHousePropertyType = Utils.findRequiredViewAsType(source, R.id.add_house_property_type, "field 'addHousePropertyType'", TextView.class);
    target.addHousePropertyNation = Utils.findRequiredViewAsType(source, R.id.add_house_property_nation, "field 'addHousePropertyNation'", TextView.class);
    target.addHousePropertyName = Utils.findRequiredViewAsType(source, R.id.add_house_property_name, "field 'addHousePropertyName'", EditText.class);
    target.addHousePropertyIdtype = Utils.findRequiredViewAsType(source, R.id.add_house_property_idtype, "field 'addHousePropertyIdtype'", TextView.class);
    target.addHousePropertyIdnum = Utils.findRequiredViewAsType(source, R.id.add_house_property_idnum, "field 'addHousePropertyIdnum'", EditText.class);
    target.addHousePropertyPhone = Utils.findRequiredViewAsType(source, R.id.add_house_property_phone, "field 'addHousePropertyPhone'", EditText.class);
    target.addHousePropertyZhengshunum = Utils.findRequiredViewAsType(source, R.id.add_house_property_zhengshunum, "field 'addHousePropertyZhengshunum'", EditText.class);
    target.addHousePropertyCompanyname = Utils.findRequiredViewAsType(source, R.id.add_house_property_companyname, "field 'addHousePropertyCompanyname'", EditText.class);
    target.addHousePropertySocialcode = Utils.findRequiredViewAsType(source, R.id.add_house_property_socialcode, "field 'addHousePropertySocialcode'", EditText.class);
    target.addHousePropertyImv = Utils.findRequiredViewAsType(source, R.id.add_house_property_imv, "field 'addHousePropertyImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHousePropertyFragment target = this.target;
    // The null check makes a second unbind() fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this instance can never reach the fragment
    // again, even if clearing a field fails.
    this.target = null;

    // Nulling every field stops the fragment from holding views after its layout is gone, so any
    // later use of these fields meets null.
    target.addHouseComefrom = null;
    target.addHousePropertyType = null;
    target.addHousePropertyNation = null;
    target.addHousePropertyName = null;
    target.addHousePropertyIdtype = null;
    target.addHousePropertyIdnum = null;
    target.addHousePropertyPhone = null;
    target.addHousePropertyZhengshunum = null;
    target.addHousePropertyCompanyname = null;
    target.addHousePropertySocialcode = null;
    target.addHousePropertyImv = null;
  }
}

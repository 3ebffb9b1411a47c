/*
 * Connects each annotated view field of ManagerRegister2Fragment to its view in the inflated
 * layout, and clears those fields again on unbind, as the ButterKnife binding for that fragment.
 * ButterKnife.bind in onCreateView builds it and returns it as the Unbinder that onDestroyView
 * calls.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class ManagerRegister2Fragment_ViewBinding implements Unbinder {
  private ManagerRegister2Fragment target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing from the
   * layout, and casts the view to the given class. A layout without one of these views therefore
   * fails at bind time. No click listeners are set here; the fragment attaches them itself.
   */
  public ManagerRegister2Fragment_ViewBinding(ManagerRegister2Fragment target, View source) {
    this.target = target;

    target.businessUnitnameTv = Utils.findRequiredViewAsType(source, R.id.business_Unitname_tv, "field 'businessUnitnameTv'", EditText.class);
    target.businessSocialCodeTv = Utils.findRequiredViewAsType(source, R.id.business_Social_Code_tv, "field 'businessSocialCodeTv'", EditText.class);
    target.businessUnittelTv = Utils.findRequiredViewAsType(source, R.id.business_unittel_tv, "field 'businessUnittelTv'", EditText.class);
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", EditText.class);
    target.businessNationalTv = Utils.findRequiredViewAsType(source, R.id.business_national_tv, "field 'businessNationalTv'", TextView.class);
    target.businessIDTypeTv = Utils.findRequiredViewAsType(source, R.id.business_IDType_tv, "field 'businessIDTypeTv'", TextView.class);
    target.businessIdnmbTv = Utils.findRequiredViewAsType(source, R.id.business_idnmb_tv, "field 'businessIdnmbTv'", EditText.class);
    target.businessTelTv = Utils.findRequiredViewAsType(source, R.id.business_tel_tv, "field 'businessTelTv'", EditText.class);
    target.businessDressTv = Utils.findRequiredViewAsType(source, R.id.business_dress_tv, "field 'businessDressTv'", TextView.class);
    target.businessRoomIDTv = Utils.findRequiredViewAsType(source, R.id.business_roomID_tv, "field 'businessRoomIDTv'", EditText.class);
    target.managerRegisterBtnOk = Utils.findRequiredViewAsType(source, R.id.manager_register_btn_ok, "field 'managerRegisterBtnOk'", Button.class);
    target.managerChosePlace = Utils.findRequiredViewAsType(source, R.id.manager_chose_place, "field 'managerChosePlace'", TextView.class);
    target.managerPlaceTv = Utils.findRequiredViewAsType(source, R.id.manager_place_tv, "field 'managerPlaceTv'", TextView.class);
    target.managerPlace = Utils.findRequiredViewAsType(source, R.id.manager_Place, "field 'managerPlace'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManagerRegister2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the check above instead of running again.
    this.target = null;

    // Nulling every field means the fragment keeps no view references after its view is destroyed.
    target.businessUnitnameTv = null;
    target.businessSocialCodeTv = null;
    target.businessUnittelTv = null;
    target.businessNameTv = null;
    target.businessNationalTv = null;
    target.businessIDTypeTv = null;
    target.businessIdnmbTv = null;
    target.businessTelTv = null;
    target.businessDressTv = null;
    target.businessRoomIDTv = null;
    target.managerRegisterBtnOk = null;
    target.managerChosePlace = null;
    target.managerPlaceTv = null;
    target.managerPlace = null;
  }
}

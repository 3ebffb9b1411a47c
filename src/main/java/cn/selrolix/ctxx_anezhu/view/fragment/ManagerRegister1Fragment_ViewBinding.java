/*
 * Binds the registration fragment's views for ButterKnife: the constructor looks up each view in
 * the inflated layout by resource ID, checks its type and stores it in the matching fragment
 * field, and unbind later clears those fields. The fragment keeps the returned Unbinder and calls
 * unbind in onDestroyView, so the bound views are reachable only between onCreateView and that
 * point.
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

/**
 * 将控件绑定到ManagerRegister1Fragment界面上
 */
public class ManagerRegister1Fragment_ViewBinding implements Unbinder {
  private ManagerRegister1Fragment target;

  /**
   * Each lookup fails with an exception naming the field if the ID is absent from source or the
   * view has another type, so the layout must contain all thirteen views.
   */
  public ManagerRegister1Fragment_ViewBinding(ManagerRegister1Fragment target, View source) {
    this.target = target;

    target.managerNameTv = Utils.findRequiredViewAsType(source, R.id.manager_name_tv, "field 'managerNameTv'", EditText.class);
    target.managerIDTypeTv = Utils.findRequiredViewAsType(source, R.id.manager_IDType_tv, "field 'managerIDTypeTv'", TextView.class);
    target.managerIdnmbTv = Utils.findRequiredViewAsType(source, R.id.manager_idnmb_tv, "field 'managerIdnmbTv'", EditText.class);
    target.managerTelTv = Utils.findRequiredViewAsType(source, R.id.manager_tel_tv, "field 'managerTelTv'", EditText.class);
    target.managerEmailTv = Utils.findRequiredViewAsType(source, R.id.manager_email_tv, "field 'managerEmailTv'", EditText.class);
    target.managerDressTv = Utils.findRequiredViewAsType(source, R.id.manager_dress_tv, "field 'managerDressTv'", TextView.class);
    target.managerRoomIDTv = Utils.findRequiredViewAsType(source, R.id.manager_roomID_tv, "field 'managerRoomIDTv'", EditText.class);
    target.managerRegisterBtnOk = Utils.findRequiredViewAsType(source, R.id.manager_register_btn_ok, "field 'managerRegisterBtnOk'", Button.class);
    target.managerNationalTv = Utils.findRequiredViewAsType(source, R.id.manager_national_tv, "field 'managerNationalTv'", TextView.class);
    target.managerChosePlace = Utils.findRequiredViewAsType(source, R.id.manager_chose_place, "field 'managerChosePlace'", TextView.class);
    target.place_tv = Utils.findRequiredViewAsType(source, R.id.manager_place_tv, "field 'place_tv'", TextView.class);
    target.managerPlace = Utils.findRequiredViewAsType(source, R.id.manager_Place, "field 'managerPlace'", RelativeLayout.class);
    target.managerStreetTv = Utils.findRequiredViewAsType(source, R.id.manager_street_tv, "field 'managerStreetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerRegister1Fragment target = this.target;
    // A second unbind throws instead of running again, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed view tree; mHandler in the fragment
    // checks managerStreetTv for null for this reason.
    target.managerNameTv = null;
    target.managerIDTypeTv = null;
    target.managerIdnmbTv = null;
    target.managerTelTv = null;
    target.managerEmailTv = null;
    target.managerDressTv = null;
    target.managerRoomIDTv = null;
    target.managerRegisterBtnOk = null;
    target.managerNationalTv = null;
    target.managerChosePlace = null;
    target.place_tv = null;
    target.managerPlace = null;
    target.managerStreetTv = null;
  }
}

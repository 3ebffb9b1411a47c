/*
 * Binds the fields of a BusinessInfoActivity to views in its layout and releases them on unbind.
 * Construction from the activity alone searches from the window's decor view; the two-argument
 * form looks up each id in source and casts it to the stated class. Several fields ending in Tv
 * are bound as EditText, so the activity can read typed input from them, while others stay plain
 * TextView.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target, View source) {
    this.target = target;

    target.businessTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'businessTitleBack'", RelativeLayout.class);
    // businessRlPlace is typed as TagFlowLayout from the flowlayout library, so the layout must
    // declare that class under this id or the cast check fails.
    target.businessRlPlace = Utils.findRequiredViewAsType(source, R.id.business_rl_place, "field 'businessRlPlace'", TagFlowLayout.class);
    target.businessEdit = Utils.findRequiredViewAsType(source, R.id.business_edit, "field 'businessEdit'", RelativeLayout.class);
    // The class argument must match the field's declared type: changing a field between TextView
    // and EditText means changing both the activity field and this argument.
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
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.businessInfoBtn = Utils.findRequiredViewAsType(source, R.id.business_info_btn, "field 'businessInfoBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // A null target means unbind already ran; throwing keeps a double unbind visible rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field so no view reference outlives the binding.
    target.businessTitleBack = null;
    target.businessRlPlace = null;
    target.businessEdit = null;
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
    target.titleName = null;
    target.businessInfoBtn = null;
  }
}

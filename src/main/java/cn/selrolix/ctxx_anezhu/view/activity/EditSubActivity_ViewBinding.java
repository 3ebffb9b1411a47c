/*
 * Binds the seven widget fields of EditSubActivity to views found by id under a root view, and
 * nulls them again in unbind. Each lookup throws if its id is missing or the view is not of the
 * named class, so the layout and the field types must agree. unbind works only once after
 * construction.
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

public class EditSubActivity_ViewBinding implements Unbinder {
  private EditSubActivity target;

  public EditSubActivity_ViewBinding(EditSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSubActivity_ViewBinding(EditSubActivity target, View source) {
    this.target = target;

    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'subTitleBack'", RelativeLayout.class);
    // The phone view is bound as a plain TextView, matching the activity's field type, while the
    // name, contact and remark inputs are EditText.
    target.subEditEtPhone = Utils.findRequiredViewAsType(source, R.id.sub_edit_et_phone, "field 'subEditEtPhone'", TextView.class);
    target.subEditEtName = Utils.findRequiredViewAsType(source, R.id.sub_edit_et_name, "field 'subEditEtName'", EditText.class);
    target.subEditEtTel = Utils.findRequiredViewAsType(source, R.id.sub_edit_et_tel, "field 'subEditEtTel'", EditText.class);
    target.subeEditEtBz = Utils.findRequiredViewAsType(source, R.id.sube_edit_et_bz, "field 'subeEditEtBz'", EditText.class);
    target.subEditBtn = Utils.findRequiredViewAsType(source, R.id.sub_edit_btn, "field 'subEditBtn'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSubActivity target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these widgets, since every bound field is null.
    target.subTitleBack = null;
    target.subEditEtPhone = null;
    target.subEditEtName = null;
    target.subEditEtTel = null;
    target.subeEditEtBz = null;
    target.subEditBtn = null;
    target.titleName = null;
  }
}

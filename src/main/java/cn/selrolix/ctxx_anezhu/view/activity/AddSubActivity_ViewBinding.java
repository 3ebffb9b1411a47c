/*
 * Fills the view fields of AddSubActivity by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. unbind
 * may run only once per binding, because the target reference is dropped on the first call.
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

public class AddSubActivity_ViewBinding implements Unbinder {
  private AddSubActivity target;

  public AddSubActivity_ViewBinding(AddSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubActivity_ViewBinding(AddSubActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'subTitleBack'", RelativeLayout.class);
    target.subaddEtPhone = Utils.findRequiredViewAsType(source, R.id.subadd_et_phone, "field 'subaddEtPhone'", EditText.class);
    target.subaddEtName = Utils.findRequiredViewAsType(source, R.id.subadd_et_name, "field 'subaddEtName'", EditText.class);
    target.subaddEtTel = Utils.findRequiredViewAsType(source, R.id.subadd_et_tel, "field 'subaddEtTel'", EditText.class);
    target.subeaddEtBz = Utils.findRequiredViewAsType(source, R.id.subeadd_et_bz, "field 'subeaddEtBz'", EditText.class);
    target.creatRoleBtn = Utils.findRequiredViewAsType(source, R.id.creat_role_btn, "field 'creatRoleBtn'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSubActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleBack = null;
    target.subaddEtPhone = null;
    target.subaddEtName = null;
    target.subaddEtTel = null;
    target.subeaddEtBz = null;
    target.creatRoleBtn = null;
    // Nulling the fields releases the views, so the activity must not use them after unbind.
    target.titleName = null;
  }
}

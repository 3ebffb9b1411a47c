/*
 * Connects four fields of AddRoleActivity to views under a root view, defaulting to the window's
 * decor view, and nulls them again in unbind. The title_back id fills roleTitleBack. Each lookup
 * is required and type-checked, so a missing or mismatched view fails at bind time, and a second
 * unbind throws IllegalStateException.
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

public class AddRoleActivity_ViewBinding implements Unbinder {
  private AddRoleActivity target;

  public AddRoleActivity_ViewBinding(AddRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRoleActivity_ViewBinding(AddRoleActivity target, View source) {
    this.target = target;

    target.roleTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'roleTitleBack'", RelativeLayout.class);
    target.roleaddEt = Utils.findRequiredViewAsType(source, R.id.roleadd_et, "field 'roleaddEt'", EditText.class);
    target.creatRoleBtn = Utils.findRequiredViewAsType(source, R.id.creat_role_btn, "field 'creatRoleBtn'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleTitleBack = null;
    target.roleaddEt = null;
    target.creatRoleBtn = null;
    target.titleName = null;
  }
}

/*
 * Binds the four widget fields of EditRoleActivity to views found by id under a root view, and
 * clears them in unbind. Binding throws if any id is absent. unbind may run only once: it clears
 * its target first, so a second call throws.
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

public class EditRoleActivity_ViewBinding implements Unbinder {
  private EditRoleActivity target;

  public EditRoleActivity_ViewBinding(EditRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditRoleActivity_ViewBinding(EditRoleActivity target, View source) {
    this.target = target;

    // The back control is bound as a RelativeLayout, so the view with this id in the layout must
    // be of that type.
    target.roleTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'roleTitleBack'", RelativeLayout.class);
    target.roleaddEt = Utils.findRequiredViewAsType(source, R.id.roleadd_et, "field 'roleaddEt'", EditText.class);
    target.creatRoleBtn = Utils.findRequiredViewAsType(source, R.id.creat_role_btn, "field 'creatRoleBtn'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleTitleBack = null;
    target.roleaddEt = null;
    target.creatRoleBtn = null;
    target.titleName = null;
  }
}

/*
 * Binds the manager-information form's views to fields of a ManagerInfoActivity and clears them
 * again. The constructor finds thirteen views under a root view and casts each to the declared
 * type. These are a back area, an edit area, a tag flow layout for places, text and edit fields
 * for name, ID type and number, phone, email, address, room, nationality and street, and a confirm
 * button. unbind releases all of them and works exactly once per binding.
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

public class ManagerInfoActivity_ViewBinding implements Unbinder {
  private ManagerInfoActivity target;

  public ManagerInfoActivity_ViewBinding(ManagerInfoActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerInfoActivity_ViewBinding(ManagerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the found view is not of the
    // given class; the quoted text names the field in that error.
    target.managerTitleBack = Utils.findRequiredViewAsType(source, R.id.manager_title_back, "field 'managerTitleBack'", RelativeLayout.class);
    // The place list is a TagFlowLayout from the zhy flowlayout library, not a platform view, so
    // the layout must declare that class for the cast to pass.
    target.managerRlPlace = Utils.findRequiredViewAsType(source, R.id.manager_rl_place, "field 'managerRlPlace'", TagFlowLayout.class);
    target.managerEdit = Utils.findRequiredViewAsType(source, R.id.manager_edit, "field 'managerEdit'", RelativeLayout.class);
    // Several fields named with a Tv suffix are cast to EditText, so the layout must declare those
    // ids as editable text views.
    target.managerNameTv = Utils.findRequiredViewAsType(source, R.id.manager_name_tv, "field 'managerNameTv'", EditText.class);
    target.managerIDTypeTv = Utils.findRequiredViewAsType(source, R.id.manager_IDType_tv, "field 'managerIDTypeTv'", TextView.class);
    target.managerIdnmbTv = Utils.findRequiredViewAsType(source, R.id.manager_idnmb_tv, "field 'managerIdnmbTv'", EditText.class);
    target.managerTelTv = Utils.findRequiredViewAsType(source, R.id.manager_tel_tv, "field 'managerTelTv'", EditText.class);
    target.managerEmailTv = Utils.findRequiredViewAsType(source, R.id.manager_email_tv, "field 'managerEmailTv'", EditText.class);
    target.managerDressTv = Utils.findRequiredViewAsType(source, R.id.manager_dress_tv, "field 'managerDressTv'", TextView.class);
    target.managerRoomIDTv = Utils.findRequiredViewAsType(source, R.id.manager_roomID_tv, "field 'managerRoomIDTv'", EditText.class);
    target.managerInfoBtn = Utils.findRequiredViewAsType(source, R.id.manager_info_btn, "field 'managerInfoBtn'", Button.class);
    target.managerNationalTv = Utils.findRequiredViewAsType(source, R.id.manager_national_tv, "field 'managerNationalTv'", TextView.class);
    target.managerStreetTv = Utils.findRequiredViewAsType(source, R.id.manager_street_tv, "field 'managerStreetTv'", EditText.class);
  }

  @Override
  public void unbind() {
    ManagerInfoActivity target = this.target;
    // A second call finds target already null and throws, which keeps double-unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity's views be collected after it is destroyed, even
    // if the activity object itself stays referenced.
    target.managerTitleBack = null;
    target.managerRlPlace = null;
    target.managerEdit = null;
    target.managerNameTv = null;
    target.managerIDTypeTv = null;
    target.managerIdnmbTv = null;
    target.managerTelTv = null;
    target.managerEmailTv = null;
    target.managerDressTv = null;
    target.managerRoomIDTv = null;
    target.managerInfoBtn = null;
    target.managerNationalTv = null;
    target.managerStreetTv = null;
  }
}

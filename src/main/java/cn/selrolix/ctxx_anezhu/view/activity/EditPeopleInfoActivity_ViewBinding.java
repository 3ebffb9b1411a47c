/*
 * Connects each widget field of EditPeopleInfoActivity to the view with the matching id under a
 * root view, and clears those same fields again later. The constructor finds twenty views and
 * stores each one straight into a field of the activity, so the layout must contain every id and
 * the field types must match the classes named here. unbind may run only once after construction:
 * it drops its reference to the activity before clearing the fields.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class EditPeopleInfoActivity_ViewBinding implements Unbinder {
  private EditPeopleInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window content is searched. The
   * activity's content view must already be set or the lookups below fail.
   */
  public EditPeopleInfoActivity_ViewBinding(EditPeopleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPeopleInfoActivity_ViewBinding(EditPeopleInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when no view with that id
    // exists under source. It also casts to the given class. A layout change that removes an id or
    // changes a widget's type therefore fails here, at bind time, rather than later in the
    // activity.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.peopleNameEt = Utils.findRequiredViewAsType(source, R.id.people_name_et, "field 'peopleNameEt'", EditText.class);
    target.peopleIDnumTv = Utils.findRequiredViewAsType(source, R.id.people_IDnum_tv, "field 'peopleIDnumTv'", EditText.class);
    target.peopleTelTv = Utils.findRequiredViewAsType(source, R.id.people_tel_tv, "field 'peopleTelTv'", EditText.class);
    target.peopleInfoBtnOk = Utils.findRequiredViewAsType(source, R.id.people_info_btn_ok, "field 'peopleInfoBtnOk'", Button.class);
    target.peopleFaceImv = Utils.findRequiredViewAsType(source, R.id.people_face_imv, "field 'peopleFaceImv'", ImageView.class);
    target.peopleFoundImv = Utils.findRequiredViewAsType(source, R.id.people_found_imv, "field 'peopleFoundImv'", ImageView.class);
    target.peopleBackImv = Utils.findRequiredViewAsType(source, R.id.people_back_imv, "field 'peopleBackImv'", ImageView.class);
    target.peopleBackTv = Utils.findRequiredViewAsType(source, R.id.people_back_tv, "field 'peopleBackTv'", TextView.class);
    target.rlBackTime = Utils.findRequiredViewAsType(source, R.id.rl_back_time, "field 'rlBackTime'", RelativeLayout.class);
    target.peopleTodoTv = Utils.findRequiredViewAsType(source, R.id.people_todo_tv, "field 'peopleTodoTv'", TextView.class);
    target.peopleFromTv = Utils.findRequiredViewAsType(source, R.id.people_from_tv, "field 'peopleFromTv'", TextView.class);
    target.rlPeoleFrom = Utils.findRequiredViewAsType(source, R.id.rl_peole_from, "field 'rlPeoleFrom'", RelativeLayout.class);
    target.peopleVehicleTv = Utils.findRequiredViewAsType(source, R.id.people_vehicle_tv, "field 'peopleVehicleTv'", EditText.class);
    target.peopleTrainnumberTv = Utils.findRequiredViewAsType(source, R.id.people_trainnumber_tv, "field 'peopleTrainnumberTv'", EditText.class);
    target.peopleTemperatureOkRb = Utils.findRequiredViewAsType(source, R.id.people_temperature_ok_rb, "field 'peopleTemperatureOkRb'", RadioButton.class);
    target.peopleTemperatureNoRb = Utils.findRequiredViewAsType(source, R.id.people_temperature_no_rb, "field 'peopleTemperatureNoRb'", RadioButton.class);
    target.peopleTemperatureRadiogroup = Utils.findRequiredViewAsType(source, R.id.people_temperature_radiogroup, "field 'peopleTemperatureRadiogroup'", RadioGroup.class);
    target.peopleWorkTv = Utils.findRequiredViewAsType(source, R.id.people_work_tv, "field 'peopleWorkTv'", EditText.class);
  }

  @Override
  public void unbind() {
    EditPeopleInfoActivity target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call stops at the check above
    // instead of nulling fields twice.
    this.target = null;

    // After this point the activity must not touch any of these widgets, since every bound field
    // is null.
    target.titleName = null;
    target.titleBack = null;
    target.peopleNameEt = null;
    target.peopleIDnumTv = null;
    target.peopleTelTv = null;
    target.peopleInfoBtnOk = null;
    target.peopleFaceImv = null;
    target.peopleFoundImv = null;
    target.peopleBackImv = null;
    target.peopleBackTv = null;
    target.rlBackTime = null;
    target.peopleTodoTv = null;
    target.peopleFromTv = null;
    target.rlPeoleFrom = null;
    target.peopleVehicleTv = null;
    target.peopleTrainnumberTv = null;
    target.peopleTemperatureOkRb = null;
    target.peopleTemperatureNoRb = null;
    target.peopleTemperatureRadiogroup = null;
    target.peopleWorkTv = null;
  }
}

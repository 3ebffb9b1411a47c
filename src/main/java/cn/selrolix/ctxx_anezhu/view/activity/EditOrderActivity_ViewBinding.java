/*
 * Binds fifteen views of EditOrderActivity by id and releases them in unbind, the same pattern as
 * the CreateOrderActivity binding. Several ids are shared with that screen, among them
 * creat_btn_ok, title_name, title_back and the creat_people_ controls, so both layouts must define
 * them with the same view classes. Lookups start from the given source view or the window's decor
 * view, and they throw on a missing id or a class mismatch. unbind clears the target before
 * nulling the fields, so a second call throws.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class EditOrderActivity_ViewBinding implements Unbinder {
  private EditOrderActivity target;

  @UiThread
  public EditOrderActivity_ViewBinding(EditOrderActivity target) {
    // Searching from the decor view means the activity's content must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderActivity_ViewBinding(EditOrderActivity target, View source) {
    this.target = target;

    target.enterHouseName = Utils.findRequiredViewAsType(source, R.id.enter_house_name, "field 'enterHouseName'", TextView.class);
    target.enterIntoData = Utils.findRequiredViewAsType(source, R.id.enter_into_data, "field 'enterIntoData'", TextView.class);
    target.enterDataNum = Utils.findRequiredViewAsType(source, R.id.enter_data_num, "field 'enterDataNum'", TextView.class);
    target.enterExitData = Utils.findRequiredViewAsType(source, R.id.enter_exit_data, "field 'enterExitData'", TextView.class);
    // enter_house_pin is bound as a TextView, while enter_house_price is an EditText.
    target.enterHousePin = Utils.findRequiredViewAsType(source, R.id.enter_house_pin, "field 'enterHousePin'", TextView.class);
    // This field keeps the layout id ll3 as its name.
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.enterHousePrice = Utils.findRequiredViewAsType(source, R.id.enter_house_price, "field 'enterHousePrice'", EditText.class);
    target.creatBtnOk = Utils.findRequiredViewAsType(source, R.id.creat_btn_ok, "field 'creatBtnOk'", Button.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.creatPeopleLost = Utils.findRequiredViewAsType(source, R.id.creat_people_lost, "field 'creatPeopleLost'", ImageView.class);
    target.creatPeopleLostRl = Utils.findRequiredViewAsType(source, R.id.creat_people_lost_rl, "field 'creatPeopleLostRl'", RelativeLayout.class);
    target.creatPeopleNum = Utils.findRequiredViewAsType(source, R.id.creat_people_num, "field 'creatPeopleNum'", TextView.class);
    target.creatPeopleAdd = Utils.findRequiredViewAsType(source, R.id.creat_people_add, "field 'creatPeopleAdd'", RelativeLayout.class);
    target.housePwdRl = Utils.findRequiredViewAsType(source, R.id.house_pwd_rl, "field 'housePwdRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderActivity target = this.target;
    // A binding that has already been unbound cannot be reused; calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterHouseName = null;
    target.enterIntoData = null;
    target.enterDataNum = null;
    target.enterExitData = null;
    target.enterHousePin = null;
    target.ll3 = null;
    target.enterHousePrice = null;
    target.creatBtnOk = null;
    target.titleName = null;
    target.titleBack = null;
    target.creatPeopleLost = null;
    target.creatPeopleLostRl = null;
    target.creatPeopleNum = null;
    target.creatPeopleAdd = null;
    target.housePwdRl = null;
  }
}

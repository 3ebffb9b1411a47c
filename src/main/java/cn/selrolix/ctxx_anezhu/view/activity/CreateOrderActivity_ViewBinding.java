/*
 * Binds fifteen views of CreateOrderActivity by id and releases them in unbind. The constructor
 * looks up each id under the source view, which defaults to the window's decor view. It fails fast
 * with an exception naming the field if a view is missing or is of the wrong class. unbind drops
 * the target first, so a repeated call throws, and then nulls each field so the activity keeps no
 * view references.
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

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    target.creatHouseName = Utils.findRequiredViewAsType(source, R.id.creat_house_name, "field 'creatHouseName'", TextView.class);
    target.creatIntoData = Utils.findRequiredViewAsType(source, R.id.creat_into_data, "field 'creatIntoData'", TextView.class);
    target.creatDataNum = Utils.findRequiredViewAsType(source, R.id.creat_data_num, "field 'creatDataNum'", TextView.class);
    target.creatExitData = Utils.findRequiredViewAsType(source, R.id.creat_exit_data, "field 'creatExitData'", TextView.class);
    // creat_people_lost is bound as an ImageView and creat_people_add as a RelativeLayout; each
    // field type must match the class in the layout, or the type check throws.
    target.creatPeopleLost = Utils.findRequiredViewAsType(source, R.id.creat_people_lost, "field 'creatPeopleLost'", ImageView.class);
    target.creatPeopleNum = Utils.findRequiredViewAsType(source, R.id.creat_people_num, "field 'creatPeopleNum'", TextView.class);
    target.creatPeopleAdd = Utils.findRequiredViewAsType(source, R.id.creat_people_add, "field 'creatPeopleAdd'", RelativeLayout.class);
    target.creatHousePrice = Utils.findRequiredViewAsType(source, R.id.creat_house_price, "field 'creatHousePrice'", EditText.class);
    target.creatBtnOk = Utils.findRequiredViewAsType(source, R.id.creat_btn_ok, "field 'creatBtnOk'", Button.class);
    target.creatPeopleLostRl = Utils.findRequiredViewAsType(source, R.id.creat_people_lost_rl, "field 'creatPeopleLostRl'", RelativeLayout.class);
    target.creatLl1 = Utils.findRequiredViewAsType(source, R.id.creat_ll1, "field 'creatLl1'", LinearLayout.class);
    target.creatHousePwd = Utils.findRequiredViewAsType(source, R.id.creat_house_pwd, "field 'creatHousePwd'", EditText.class);
    target.creatRoomPwd = Utils.findRequiredViewAsType(source, R.id.creat_room_pwd, "field 'creatRoomPwd'", RelativeLayout.class);
    // The field name differs from the id here: creatTitleBack is bound to title_back, the same id
    // EditOrderActivity binds to titleBack.
    target.creatTitleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'creatTitleBack'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so a later call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creatHouseName = null;
    target.creatIntoData = null;
    target.creatDataNum = null;
    target.creatExitData = null;
    target.creatPeopleLost = null;
    target.creatPeopleNum = null;
    target.creatPeopleAdd = null;
    target.creatHousePrice = null;
    target.creatBtnOk = null;
    target.creatPeopleLostRl = null;
    target.creatLl1 = null;
    target.creatHousePwd = null;
    target.creatRoomPwd = null;
    target.creatTitleBack = null;
    target.titleName = null;
  }
}

/*
 * Binds the views of EnterOrderActivity's layout to the activity's fields and releases them again,
 * following ButterKnife's Unbinder pattern. The one-argument constructor passes the activity
 * window's decor view as the search root to the two-argument constructor. That constructor looks
 * up each view by resource id and casts it to the field's type. unbind first clears the stored
 * target and then nulls every bound field, so the activity stops holding the views.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class EnterOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays set until unbind, and null marks bindings
   * already cleared.
   */
  private EnterOrderActivity target;

  public EnterOrderActivity_ViewBinding(EnterOrderActivity target) {
    // The decor view is the root of the whole window, so lookups only succeed once the activity's
    // content view has been inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller choose a different root view to search under.
   */
  public EnterOrderActivity_ViewBinding(EnterOrderActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the quoted field,
    // when the id is absent under source or the view is of another type, so binding fails fast
    // rather than leaving a null field.
    target.shareOrder = Utils.findRequiredViewAsType(source, R.id.share_order, "field 'shareOrder'", RelativeLayout.class);
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", TextView.class);
    target.enterHouseName = Utils.findRequiredViewAsType(source, R.id.enter_house_name, "field 'enterHouseName'", TextView.class);
    target.enterIntoData = Utils.findRequiredViewAsType(source, R.id.enter_into_data, "field 'enterIntoData'", TextView.class);
    target.enterDataNum = Utils.findRequiredViewAsType(source, R.id.enter_data_num, "field 'enterDataNum'", TextView.class);
    target.enterExitData = Utils.findRequiredViewAsType(source, R.id.enter_exit_data, "field 'enterExitData'", TextView.class);
    target.enterHousePin = Utils.findRequiredViewAsType(source, R.id.enter_house_pin, "field 'enterHousePin'", TextView.class);
    target.enterPeopleNum = Utils.findRequiredViewAsType(source, R.id.enter_people_num, "field 'enterPeopleNum'", TextView.class);
    target.enterAddPeople = Utils.findRequiredViewAsType(source, R.id.enter_add_people, "field 'enterAddPeople'", LinearLayout.class);
    target.enterHousePrice = Utils.findRequiredViewAsType(source, R.id.enter_house_price, "field 'enterHousePrice'", TextView.class);
    target.enterChangeBtn = Utils.findRequiredViewAsType(source, R.id.enter_change_btn, "field 'enterChangeBtn'", TextView.class);
    target.enterXuzhuBtn = Utils.findRequiredViewAsType(source, R.id.enter_xuzhu_btn, "field 'enterXuzhuBtn'", TextView.class);
    target.enterExitBtn = Utils.findRequiredViewAsType(source, R.id.enter_exit_btn, "field 'enterExitBtn'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.enterHousePic = Utils.findRequiredViewAsType(source, R.id.enter_house_pic, "field 'enterHousePic'", ImageView.class);
    target.enterHouseCopyPin = Utils.findRequiredViewAsType(source, R.id.enter_house_copy_pin, "field 'enterHouseCopyPin'", RelativeLayout.class);
    target.enterHpusepwdRl = Utils.findRequiredViewAsType(source, R.id.enter_hpusepwd_rl, "field 'enterHpusepwdRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the nulling, so the guard below
    // makes a second unbind call throw instead of silently doing nothing.
    EnterOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so after unbind these
    // fields must not be used.
    target.shareOrder = null;
    target.orderEdit = null;
    target.enterHouseName = null;
    target.enterIntoData = null;
    target.enterDataNum = null;
    target.enterExitData = null;
    target.enterHousePin = null;
    target.enterPeopleNum = null;
    target.enterAddPeople = null;
    target.enterHousePrice = null;
    target.enterChangeBtn = null;
    target.enterXuzhuBtn = null;
    target.enterExitBtn = null;
    target.ll3 = null;
    target.titleName = null;
    target.titleBack = null;
    target.enterHousePic = null;
    target.enterHouseCopyPin = null;
    target.enterHpusepwdRl = null;
  }
}

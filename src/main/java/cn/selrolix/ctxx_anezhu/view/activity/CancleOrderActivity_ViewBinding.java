/*
 * Binds the fields of a CancleOrderActivity to views in its layout and clears them on unbind. The
 * single-argument constructor searches from the activity window's decor view; the two-argument
 * constructor accepts any root view, looks up each id in it and casts the result to the stated
 * class. After unbind the stored target is null, and a further unbind throws.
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

public class CancleOrderActivity_ViewBinding implements Unbinder {
  private CancleOrderActivity target;

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancleOrderActivity_ViewBinding(CancleOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes construction fail
    // with a message naming the field, so layout ids and activity fields must stay in step.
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
    // The three enter...Btn fields are bound as TextView, not Button, so any view class extending
    // TextView under these ids passes the cast.
    target.enterChangeBtn = Utils.findRequiredViewAsType(source, R.id.enter_change_btn, "field 'enterChangeBtn'", TextView.class);
    target.enterXuzhuBtn = Utils.findRequiredViewAsType(source, R.id.enter_xuzhu_btn, "field 'enterXuzhuBtn'", TextView.class);
    target.enterExitBtn = Utils.findRequiredViewAsType(source, R.id.enter_exit_btn, "field 'enterExitBtn'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    // enterHousePic is the only ImageView bound here; the rest are TextView, RelativeLayout or
    // LinearLayout.
    target.enterHousePic = Utils.findRequiredViewAsType(source, R.id.enter_house_pic, "field 'enterHousePic'", ImageView.class);
    target.enterHouseCopyPin = Utils.findRequiredViewAsType(source, R.id.enter_house_copy_pin, "field 'enterHouseCopyPin'", RelativeLayout.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first makes unbind one-shot: the
    // second call finds null and throws IllegalStateException.
    CancleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null in the same order, releasing the
    // activity's references to the views.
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
    target.houseTypeTv = null;
  }
}

/*
 * Connects the eight views of HouseCalendarActivity to that activity's fields and clears them on
 * unbind. The views are the title text, the back area, the calendar RecyclerView, the price
 * EditText, the Switch, the bottom LinearLayout, and the ok and cancel TextViews.
 * Utils.findRequiredViewAsType fails when an id is absent from the source view or the view there
 * has a different class.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class HouseCalendarActivity_ViewBinding implements Unbinder {
  private HouseCalendarActivity target;

  /**
   * With no explicit source, the window's decor view is searched, so the activity's layout must
   * already be set.
   */
  public HouseCalendarActivity_ViewBinding(HouseCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is assigned here, so all eight ids must exist in the same inflated layout.
   */
  public HouseCalendarActivity_ViewBinding(HouseCalendarActivity target, View source) {
    this.target = target;

    target.housingTitleName = Utils.findRequiredViewAsType(source, R.id.housing_title_name, "field 'housingTitleName'", TextView.class);
    target.housePriceTitleBack = Utils.findRequiredViewAsType(source, R.id.house_price_title_back, "field 'housePriceTitleBack'", RelativeLayout.class);
    target.housePriceCalender = Utils.findRequiredViewAsType(source, R.id.house_price_calender, "field 'housePriceCalender'", RecyclerView.class);
    target.housePriceTvok = Utils.findRequiredViewAsType(source, R.id.house_price_tvok, "field 'housePriceTvok'", TextView.class);
    target.housePriceEt = Utils.findRequiredViewAsType(source, R.id.house_price_et, "field 'housePriceEt'", EditText.class);
    target.housePriceSwitch = Utils.findRequiredViewAsType(source, R.id.house_price_switch, "field 'housePriceSwitch'", Switch.class);
    target.housePriceBottomLinear = Utils.findRequiredViewAsType(source, R.id.house_price_bottom_Linear, "field 'housePriceBottomLinear'", LinearLayout.class);
    target.housePriceTvcancle = Utils.findRequiredViewAsType(source, R.id.house_price_tvcancle, "field 'housePriceTvcancle'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseCalendarActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so the activity must not use these views after unbind.
    target.housingTitleName = null;
    target.housePriceTitleBack = null;
    target.housePriceCalender = null;
    target.housePriceTvok = null;
    target.housePriceEt = null;
    target.housePriceSwitch = null;
    target.housePriceBottomLinear = null;
    target.housePriceTvcancle = null;
  }
}

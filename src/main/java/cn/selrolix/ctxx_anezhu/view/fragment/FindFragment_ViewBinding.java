/*
 * Connects fourteen fields of FindFragment to views found by id in a given layout and releases
 * them again. The constructor looks up every id in source, checks its class and assigns it to the
 * named field. unbind sets the same fields to null and forgets the target, so each binding can be
 * released exactly once. Adding or renaming a bound field needs a matching line in both methods.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.androidkun.PullToRefreshRecyclerView;

/**
 * Implements Unbinder so the fragment can keep the returned object and call unbind when its views
 * go away.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field.
    target.roomStateType = Utils.findRequiredViewAsType(source, R.id.room_state_type, "field 'roomStateType'", TextView.class);
    target.roomStateEtSearch = Utils.findRequiredViewAsType(source, R.id.room_state_et_search, "field 'roomStateEtSearch'", EditText.class);
    target.roomStateImgSearch = Utils.findRequiredViewAsType(source, R.id.room_state_img_search, "field 'roomStateImgSearch'", ImageView.class);
    target.roomsAdd = Utils.findRequiredViewAsType(source, R.id.rooms_add, "field 'roomsAdd'", RelativeLayout.class);
    target.roomsPop = Utils.findRequiredViewAsType(source, R.id.rooms_pop, "field 'roomsPop'", RelativeLayout.class);
    // The recycler is cast to PullToRefreshRecyclerView, so the layout must use that class at this
    // id.
    target.roomsRecycler = Utils.findRequiredViewAsType(source, R.id.rooms_recycler, "field 'roomsRecycler'", PullToRefreshRecyclerView.class);
    target.f3HouseCheckbox = Utils.findRequiredViewAsType(source, R.id.f3_house_checkbox, "field 'f3HouseCheckbox'", CheckBox.class);
    target.f3HouseCancle = Utils.findRequiredViewAsType(source, R.id.f3_house_cancle, "field 'f3HouseCancle'", TextView.class);
    target.f3HouseAddgruop = Utils.findRequiredViewAsType(source, R.id.f3_house_addgruop, "field 'f3HouseAddgruop'", TextView.class);
    target.f3HouseBottomRl = Utils.findRequiredViewAsType(source, R.id.f3_house_bottom_rl, "field 'f3HouseBottomRl'", RelativeLayout.class);
    target.f3HouseCancle1 = Utils.findRequiredViewAsType(source, R.id.f3_house_cancle1, "field 'f3HouseCancle1'", TextView.class);
    target.f3HouseCreat = Utils.findRequiredViewAsType(source, R.id.f3_house_creat, "field 'f3HouseCreat'", TextView.class);
    target.f3HouseBottomRl1 = Utils.findRequiredViewAsType(source, R.id.f3_house_bottom_rl1, "field 'f3HouseBottomRl1'", RelativeLayout.class);
    // This lookup takes no class argument, so the field receives the view without a type check; it
    // still throws if v_top is missing.
    target.v = Utils.findRequiredView(source, R.id.v_top, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Calling unbind twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, matching the constructor one for one.
    target.roomStateType = null;
    target.roomStateEtSearch = null;
    target.roomStateImgSearch = null;
    target.roomsAdd = null;
    target.roomsPop = null;
    target.roomsRecycler = null;
    target.f3HouseCheckbox = null;
    target.f3HouseCancle = null;
    target.f3HouseAddgruop = null;
    target.f3HouseBottomRl = null;
    target.f3HouseCancle1 = null;
    target.f3HouseCreat = null;
    target.f3HouseBottomRl1 = null;
    target.v = null;
  }
}

/*
 * Connects MineFragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type. unbind nulls the
 * same fields. Because unbind clears the target reference, a second unbind throws
 * IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * findRequiredViewAsType fails with an exception that quotes the description string when an id
   * is missing or the view has another type. All thirteen ids must therefore exist in the layout
   * with matching view classes.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineUsericon = Utils.findRequiredViewAsType(source, R.id.mine_usericon, "field 'mineUsericon'", ImageView.class);
    target.mineUsername = Utils.findRequiredViewAsType(source, R.id.mine_username, "field 'mineUsername'", TextView.class);
    target.mineUserphone = Utils.findRequiredViewAsType(source, R.id.mine_userphone, "field 'mineUserphone'", TextView.class);
    target.mineUserorder = Utils.findRequiredViewAsType(source, R.id.mine_userorder, "field 'mineUserorder'", TextView.class);
    target.mineOrder = Utils.findRequiredViewAsType(source, R.id.mine_order, "field 'mineOrder'", LinearLayout.class);
    target.mineTj = Utils.findRequiredViewAsType(source, R.id.mine_tj, "field 'mineTj'", LinearLayout.class);
    target.mineJyb = Utils.findRequiredViewAsType(source, R.id.mine_jyb, "field 'mineJyb'", LinearLayout.class);
    target.mineChild = Utils.findRequiredViewAsType(source, R.id.mine_child, "field 'mineChild'", LinearLayout.class);
    target.mineLock = Utils.findRequiredViewAsType(source, R.id.mine_lock, "field 'mineLock'", LinearLayout.class);
    target.mineTest = Utils.findRequiredViewAsType(source, R.id.mine_test, "field 'mineTest'", LinearLayout.class);
    target.mineRl = Utils.findRequiredViewAsType(source, R.id.mine_rl, "field 'mineRl'", RelativeLayout.class);
    target.mineVip = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mineVip'", LinearLayout.class);
    target.mineNotice = Utils.findRequiredViewAsType(source, R.id.mine_notice, "field 'mineNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target doubles as a bound flag: it is copied, checked and cleared before the fields are
    // nulled. A repeated call therefore fails instead of running against a cleared binding.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineUsericon = null;
    target.mineUsername = null;
    target.mineUserphone = null;
    target.mineUserorder = null;
    target.mineOrder = null;
    target.mineTj = null;
    target.mineJyb = null;
    target.mineChild = null;
    target.mineLock = null;
    target.mineTest = null;
    target.mineRl = null;
    target.mineVip = null;
    target.mineNotice = null;
  }
}

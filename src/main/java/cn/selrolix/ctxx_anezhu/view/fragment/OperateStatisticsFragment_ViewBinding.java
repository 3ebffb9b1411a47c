/*
 * Binds OperateStatisticsFragment's five view fields to their ids in the inflated layout and nulls
 * them on unbind. A missing id or a mismatched view type fails in the constructor. A second unbind
 * throws IllegalStateException, because the first call clears target.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class OperateStatisticsFragment_ViewBinding implements Unbinder {
  private OperateStatisticsFragment target;

  public OperateStatisticsFragment_ViewBinding(OperateStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup quotes its field in the failure message, so a layout lacking one of these ids
    // reports which field could not be bound.
    target.operateStartdate = Utils.findRequiredViewAsType(source, R.id.operate_startdate, "field 'operateStartdate'", TextView.class);
    target.operateEnddate = Utils.findRequiredViewAsType(source, R.id.operate_enddate, "field 'operateEnddate'", TextView.class);
    target.operateOccupancy = Utils.findRequiredViewAsType(source, R.id.operate_Occupancy, "field 'operateOccupancy'", TextView.class);
    target.operateAllorder = Utils.findRequiredViewAsType(source, R.id.operate_Allorder, "field 'operateAllorder'", TextView.class);
    target.operateFragmentFl = Utils.findRequiredViewAsType(source, R.id.operate_fragment_fl, "field 'operateFragmentFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OperateStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operateStartdate = null;
    target.operateEnddate = null;
    target.operateOccupancy = null;
    target.operateAllorder = null;
    target.operateFragmentFl = null;
  }
}

/*
 * Connects FinanceStatisticsFragment's annotated fields to views in its inflated layout and later
 * releases them. ButterKnife.bind in the fragment's onCreateView runs the constructor, which looks
 * up each id in source and assigns it to the matching field. unbind nulls the same fields and
 * drops the target, so it may run only once per binding.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

public class FinanceStatisticsFragment_ViewBinding implements Unbinder {
  private FinanceStatisticsFragment target;

  @UiThread
  public FinanceStatisticsFragment_ViewBinding(FinanceStatisticsFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, with the quoted field name in its message,
    // when the id is absent or the view is not of the given class.
    target.financeStartdate = Utils.findRequiredViewAsType(source, R.id.finance_startdate, "field 'financeStartdate'", TextView.class);
    target.financeEnddate = Utils.findRequiredViewAsType(source, R.id.finance_enddate, "field 'financeEnddate'", TextView.class);
    target.financeAllincome = Utils.findRequiredViewAsType(source, R.id.finance_Allincome, "field 'financeAllincome'", TextView.class);
    target.financeAllexpend = Utils.findRequiredViewAsType(source, R.id.finance_Allexpend, "field 'financeAllexpend'", TextView.class);
    target.financeAllprofit = Utils.findRequiredViewAsType(source, R.id.finance_Allprofit, "field 'financeAllprofit'", TextView.class);
    target.statistFragmentTab = Utils.findRequiredViewAsType(source, R.id.statist_fragment_tab, "field 'statistFragmentTab'", TabLayout.class);
    target.statistTvDis = Utils.findRequiredViewAsType(source, R.id.statist_tv_dis, "field 'statistTvDis'", TextView.class);
    target.statistFragmentFl = Utils.findRequiredViewAsType(source, R.id.statist_fragment_fl, "field 'statistFragmentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceStatisticsFragment target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first keeps this object from holding the fragment after unbinding.
    this.target = null;

    target.financeStartdate = null;
    target.financeEnddate = null;
    target.financeAllincome = null;
    target.financeAllexpend = null;
    target.financeAllprofit = null;
    target.statistFragmentTab = null;
    target.statistTvDis = null;
    target.statistFragmentFl = null;
  }
}

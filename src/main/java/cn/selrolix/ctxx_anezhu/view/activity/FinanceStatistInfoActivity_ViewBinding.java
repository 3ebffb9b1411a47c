/*
 * Binds FinanceStatistInfoActivity's five view fields in ButterKnife's Unbinder pattern. The
 * one-argument constructor searches under the window's decor view, and the two-argument
 * constructor searches under a given root, throwing when a required view is missing or of another
 * type. unbind clears the stored target and nulls those same fields.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class FinanceStatistInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it both as the object to clear and as the marker for an
   * earlier unbind.
   */
  private FinanceStatistInfoActivity target;

  public FinanceStatistInfoActivity_ViewBinding(FinanceStatistInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinanceStatistInfoActivity_ViewBinding(FinanceStatistInfoActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.financeinfoStartdate = Utils.findRequiredViewAsType(source, R.id.financeinfo_startdate, "field 'financeinfoStartdate'", TextView.class);
    target.financeinfoEnddate = Utils.findRequiredViewAsType(source, R.id.financeinfo_enddate, "field 'financeinfoEnddate'", TextView.class);
    target.financeinfoRecycler = Utils.findRequiredViewAsType(source, R.id.financeinfo_recycler, "field 'financeinfoRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinanceStatistInfoActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.financeinfoStartdate = null;
    target.financeinfoEnddate = null;
    target.financeinfoRecycler = null;
  }
}

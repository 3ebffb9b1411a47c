/*
 * Binds the statistics screen's views by resource id. The constructor finds four required views in
 * a source view and assigns them to the activity's fields: the title text, the back row, the tab
 * layout and the fragment frame. unbind clears them once. The one-argument form searches the
 * window's decor view, so it needs the layout already set.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.google.android.material.tabs.TabLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.statistTabLayout = Utils.findRequiredViewAsType(source, R.id.statist_tabLayout, "field 'statistTabLayout'", TabLayout.class);
    target.statistFrame = Utils.findRequiredViewAsType(source, R.id.statist_frame, "field 'statistFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // target is nulled on the first call, so any further unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.statistTabLayout = null;
    target.statistFrame = null;
  }
}

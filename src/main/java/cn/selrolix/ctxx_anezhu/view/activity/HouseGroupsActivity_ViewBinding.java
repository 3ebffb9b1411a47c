/*
 * ButterKnife binding for HouseGroupsActivity. The constructors look up the four bound views by id
 * under the given root view, which by default is the window's decor view. They assign those views
 * to the activity's fields and fail if a view is missing or has the wrong type. unbind clears the
 * fields.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class HouseGroupsActivity_ViewBinding implements Unbinder {
  private HouseGroupsActivity target;

  public HouseGroupsActivity_ViewBinding(HouseGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseGroupsActivity_ViewBinding(HouseGroupsActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleAddgropup = Utils.findRequiredViewAsType(source, R.id.title_addgropup, "field 'titleAddgropup'", RelativeLayout.class);
    target.houseGroupRecycler = Utils.findRequiredViewAsType(source, R.id.house_group_recycler, "field 'houseGroupRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseGroupsActivity target = this.target;
    // The target is set to null after the first unbind, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.titleAddgropup = null;
    target.houseGroupRecycler = null;
  }
}

/*
 * Generated ButterKnife binder that finds the seven views of GroupInfoActivity by id, casts each
 * to its field's type and assigns it, then clears those fields again on unbind.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Using the decor view as the source searches the activity's whole window, so the layout must
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, and the quoted field name appears in that message.
    target.gruopinfoName = Utils.findRequiredViewAsType(source, R.id.gruopinfo_name, "field 'gruopinfoName'", TextView.class);
    target.groupinfoTitleBack = Utils.findRequiredViewAsType(source, R.id.groupinfo_title_back, "field 'groupinfoTitleBack'", RelativeLayout.class);
    target.groupinfoMore = Utils.findRequiredViewAsType(source, R.id.groupinfo_more, "field 'groupinfoMore'", RelativeLayout.class);
    target.groupInfoRecycler = Utils.findRequiredViewAsType(source, R.id.group_info_recycler, "field 'groupInfoRecycler'", RecyclerView.class);
    target.groupinfoCancle = Utils.findRequiredViewAsType(source, R.id.groupinfo_cancle, "field 'groupinfoCancle'", TextView.class);
    target.groupinfoRemoves = Utils.findRequiredViewAsType(source, R.id.groupinfo_removes, "field 'groupinfoRemoves'", TextView.class);
    target.groupinfoBottomRl = Utils.findRequiredViewAsType(source, R.id.groupinfo_bottom_rl, "field 'groupinfoBottomRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity must not touch the bound views again.
    target.gruopinfoName = null;
    target.groupinfoTitleBack = null;
    target.groupinfoMore = null;
    target.groupInfoRecycler = null;
    target.groupinfoCancle = null;
    target.groupinfoRemoves = null;
    target.groupinfoBottomRl = null;
  }
}

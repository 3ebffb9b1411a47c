/*
 * Connects the four @BindView fields of SubRoleActivity to the views with matching ids, and sets
 * them back to null on unbind.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SubRoleActivity_ViewBinding implements Unbinder {
  private SubRoleActivity target;

  public SubRoleActivity_ViewBinding(SubRoleActivity target) {
    // Without an explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubRoleActivity_ViewBinding(SubRoleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.subName = Utils.findRequiredViewAsType(source, R.id.sub_name, "field 'subName'", TextView.class);
    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.sub_title_back, "field 'subTitleBack'", RelativeLayout.class);
    target.subRoleRecycler = Utils.findRequiredViewAsType(source, R.id.sub_role_recycler, "field 'subRoleRecycler'", RecyclerView.class);
    target.subroleBtnOk = Utils.findRequiredViewAsType(source, R.id.subrole_btn_ok, "field 'subroleBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    SubRoleActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subName = null;
    target.subTitleBack = null;
    target.subRoleRecycler = null;
    target.subroleBtnOk = null;
  }
}

package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

/**
 * Binds the sub-account screen's three rows by resource id into the activity's fields and clears
 * them on unbind. The one-argument form looks them up in the window's decor view, so it only
 * succeeds once the layout is set.
 */
public class SubAccountActivity_ViewBinding implements Unbinder {
  private SubAccountActivity target;

  public SubAccountActivity_ViewBinding(SubAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubAccountActivity_ViewBinding(SubAccountActivity target, View source) {
    this.target = target;

    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.sub_title_back, "field 'subTitleBack'", RelativeLayout.class);
    target.subRole = Utils.findRequiredViewAsType(source, R.id.sub_role, "field 'subRole'", RelativeLayout.class);
    target.subChild = Utils.findRequiredViewAsType(source, R.id.sub_child, "field 'subChild'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubAccountActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleBack = null;
    target.subRole = null;
    target.subChild = null;
  }
}

/*
 * Finds SubActivity's five view fields by id in a view tree, assigns them, and clears them again
 * in unbind. findRequiredViewAsType throws, naming the field, when a view is missing or has
 * another type.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SubActivity_ViewBinding implements Unbinder {
  private SubActivity target;

  public SubActivity_ViewBinding(SubActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubActivity_ViewBinding(SubActivity target, View source) {
    this.target = target;

    target.subTitleBack = Utils.findRequiredViewAsType(source, R.id.sub_title_back, "field 'subTitleBack'", RelativeLayout.class);
    target.subAdd = Utils.findRequiredViewAsType(source, R.id.sub_add, "field 'subAdd'", RelativeLayout.class);
    target.subEt = Utils.findRequiredViewAsType(source, R.id.sub_et, "field 'subEt'", EditText.class);
    target.subSearch = Utils.findRequiredViewAsType(source, R.id.sub_search, "field 'subSearch'", RelativeLayout.class);
    target.subRecycler = Utils.findRequiredViewAsType(source, R.id.sub_recycler, "field 'subRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleBack = null;
    target.subAdd = null;
    target.subEt = null;
    target.subSearch = null;
    target.subRecycler = null;
  }
}

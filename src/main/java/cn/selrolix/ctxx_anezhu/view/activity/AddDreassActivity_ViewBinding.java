/*
 * Connects the six annotated fields of AddDreassActivity to their views and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root for the lookups. Each
 * lookup is required and type-checked, so a missing id or a view of the wrong type fails at bind
 * time, and the quoted field name shows which one. unbind nulls the target first, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class AddDreassActivity_ViewBinding implements Unbinder {
  private AddDreassActivity target;

  public AddDreassActivity_ViewBinding(AddDreassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDreassActivity_ViewBinding(AddDreassActivity target, View source) {
    this.target = target;

    target.adddressLocationTv = Utils.findRequiredViewAsType(source, R.id.adddress_location_tv, "field 'adddressLocationTv'", TextView.class);
    target.adddressEtSearch = Utils.findRequiredViewAsType(source, R.id.adddress_et_search, "field 'adddressEtSearch'", EditText.class);
    target.adddressImgSearch = Utils.findRequiredViewAsType(source, R.id.adddress_img_search, "field 'adddressImgSearch'", ImageView.class);
    target.adddressRecycler = Utils.findRequiredViewAsType(source, R.id.adddress_recycler, "field 'adddressRecycler'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddDreassActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adddressLocationTv = null;
    target.adddressEtSearch = null;
    target.adddressImgSearch = null;
    target.adddressRecycler = null;
    target.titleName = null;
    target.titleBack = null;
  }
}

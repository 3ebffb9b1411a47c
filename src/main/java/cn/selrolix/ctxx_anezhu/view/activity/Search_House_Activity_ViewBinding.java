/*
 * Binds the house search activity's input field, back image and house list by id from the given
 * root, and clears them on unbind. No click listener is wired here, because the activity registers
 * itself on the back image.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class Search_House_Activity_ViewBinding implements Unbinder {
  private Search_House_Activity target;

  public Search_House_Activity_ViewBinding(Search_House_Activity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Search_House_Activity_ViewBinding(Search_House_Activity target, View source) {
    this.target = target;

    target.searchEtText = Utils.findRequiredViewAsType(source, R.id.search_et_text, "field 'searchEtText'", EditText.class);
    target.searchImgBack = Utils.findRequiredViewAsType(source, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.house_recycler, "field 'houseRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Search_House_Activity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEtText = null;
    target.searchImgBack = null;
    target.houseRecycler = null;
  }
}

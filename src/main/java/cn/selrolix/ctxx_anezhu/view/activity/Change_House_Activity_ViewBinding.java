/*
 * Connects Change_House_Activity's three view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set, and each lookup throws if an id is missing or the view has another
 * type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class Change_House_Activity_ViewBinding implements Unbinder {
  private Change_House_Activity target;

  @UiThread
  public Change_House_Activity_ViewBinding(Change_House_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_House_Activity_ViewBinding(Change_House_Activity target, View source) {
    this.target = target;

    target.searchEtText = Utils.findRequiredViewAsType(source, R.id.search_et_text, "field 'searchEtText'", EditText.class);
    target.searchImgBack = Utils.findRequiredViewAsType(source, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.house_recycler, "field 'houseRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_House_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEtText = null;
    target.searchImgBack = null;
    target.houseRecycler = null;
  }
}

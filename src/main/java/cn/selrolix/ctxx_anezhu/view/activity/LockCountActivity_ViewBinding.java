/*
 * Fills LockCountActivity's title text, back-button container and lock count RecyclerView from its
 * layout. When only the activity is given, it looks the views up under the window's decor view.
 * Each lookup throws if the id is missing or the view has another type. unbind clears those fields
 * and may run only once.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LockCountActivity_ViewBinding implements Unbinder {
  private LockCountActivity target;

  public LockCountActivity_ViewBinding(LockCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockCountActivity_ViewBinding(LockCountActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.lockCountListRecycler = Utils.findRequiredViewAsType(source, R.id.lock_count_list_recycler, "field 'lockCountListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockCountActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.lockCountListRecycler = null;
  }
}

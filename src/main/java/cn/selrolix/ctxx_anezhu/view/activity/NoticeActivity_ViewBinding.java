/*
 * Assigns NoticeActivity's title text, back button and notice RecyclerView from the source view by
 * ID, checking each view's class. The one-argument form searches the window's decor view. unbind
 * nulls those fields and the stored target, and it throws IllegalStateException if called again
 * once the target is cleared.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'noticeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.noticeRecycler = null;
  }
}

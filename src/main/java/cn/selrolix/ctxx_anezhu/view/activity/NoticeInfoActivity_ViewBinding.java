/*
 * Connects the seven views of a NoticeInfoActivity screen to that activity's fields and later
 * clears them. Each constructor call assigns every field from the given root view; unbind releases
 * them. findRequiredViewAsType fails with an exception when an id is absent or holds the wrong
 * view type, so the layout and these fields must match.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
  private NoticeInfoActivity target;

  /**
   * Searches the activity's whole window: the decor view is the root that holds the inflated
   * layout, so it must already be set by the time this runs.
   */
  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
    this.target = target;

    // Assignment order does not matter, but a failing lookup stops the constructor, leaving later
    // fields unassigned.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.noticeWebview = Utils.findRequiredViewAsType(source, R.id.notice_webview, "field 'noticeWebview'", WebView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeDate = Utils.findRequiredViewAsType(source, R.id.notice_date, "field 'noticeDate'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.noticeContentScroll = Utils.findRequiredViewAsType(source, R.id.notice_content_scroll, "field 'noticeContentScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call hits
    // the check and throws instead of clearing twice.
    NoticeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.noticeWebview = null;
    target.noticeTitle = null;
    target.noticeDate = null;
    target.noticeContent = null;
    target.noticeContentScroll = null;
  }
}

/*
 * Binds the order search activity to its layout by id. The constructor fills the input field and
 * the order list, and makes the back image call back() through a debouncing listener. That view is
 * kept so unbind can detach the listener and clear the fields.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.rv_orders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rv_orders'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_text = null;
    target.rv_orders = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

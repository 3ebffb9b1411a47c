/*
 * Connects the four @BindView fields of SuccessActivity to the views with matching ids, and sets
 * them back to null on unbind.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    // A missing id or a view of another type makes the lookup fail, naming the affected field.
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exitBtn'", Button.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // Once target is cleared, calling unbind again throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.exitBtn = null;
    target.addBtn = null;
  }
}

/*
 * Fills LockblueNextActivity's title text, back-button container and add-lock Button from its
 * layout, using the decor view when only the activity is given. Each lookup throws if the id is
 * missing or the view has another type. unbind nulls the three fields and throws if the bindings
 * were already cleared.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LockblueNextActivity_ViewBinding implements Unbinder {
  private LockblueNextActivity target;

  public LockblueNextActivity_ViewBinding(LockblueNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockblueNextActivity_ViewBinding(LockblueNextActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.addLockBtn = Utils.findRequiredViewAsType(source, R.id.add_lock_btn, "field 'addLockBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LockblueNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.addLockBtn = null;
  }
}

/*
 * Binds the set-up screen's views by resource id. The constructor finds four required views in a
 * source view and stores them in the activity's fields: the back row, the update row, the about
 * row and the exit button. unbind clears those fields. The one-argument form searches the window's
 * decor view, so it only succeeds after the activity's layout has been set.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.setUpTitleBack = Utils.findRequiredViewAsType(source, R.id.set_up_title_back, "field 'setUpTitleBack'", RelativeLayout.class);
    target.setupUpdate = Utils.findRequiredViewAsType(source, R.id.setup_update, "field 'setupUpdate'", RelativeLayout.class);
    target.setupAbout = Utils.findRequiredViewAsType(source, R.id.setup_about, "field 'setupAbout'", RelativeLayout.class);
    target.setupBtnExit = Utils.findRequiredViewAsType(source, R.id.setup_btn_exit, "field 'setupBtnExit'", Button.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUpTitleBack = null;
    target.setupUpdate = null;
    target.setupAbout = null;
    target.setupBtnExit = null;
  }
}

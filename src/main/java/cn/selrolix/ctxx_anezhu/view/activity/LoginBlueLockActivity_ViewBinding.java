/*
 * Binds LoginBlueLockActivity's title, back button, account and password fields, bind button and
 * the two link texts to their views by id. unbind clears each of these fields. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set when it
 * runs.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LoginBlueLockActivity_ViewBinding implements Unbinder {
    private LoginBlueLockActivity target;

    public LoginBlueLockActivity_ViewBinding(LoginBlueLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginBlueLockActivity_ViewBinding(LoginBlueLockActivity target, View source) {
        this.target = target;

        // Each lookup fails right away if its id is missing from source or the view is not of the
        // given type, and names the field in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.lockCountEt = Utils.findRequiredViewAsType(source, R.id.lock_count_et, "field 'lockCountEt'", EditText.class);
        target.lockPwdEt = Utils.findRequiredViewAsType(source, R.id.lock_pwd_et, "field 'lockPwdEt'", EditText.class);
        target.bindLockBtn = Utils.findRequiredViewAsType(source, R.id.bind_lock_btn, "field 'bindLockBtn'", Button.class);
        target.lockForgetPwd = Utils.findRequiredViewAsType(source, R.id.lock_forget_pwd, "field 'lockForgetPwd'", TextView.class);
        target.lockRegestTv = Utils.findRequiredViewAsType(source, R.id.lock_regest_tv, "field 'lockRegestTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginBlueLockActivity target = this.target;
        // Allows only one unbind; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once they are no longer
        // bound.
        target.titleName = null;
        target.titleBack = null;
        target.lockCountEt = null;
        target.lockPwdEt = null;
        target.bindLockBtn = null;
        target.lockForgetPwd = null;
        target.lockRegestTv = null;
    }
}

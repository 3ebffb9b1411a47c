/*
 * Butter Knife view binding for VerifyErrorActivity. The constructor looks up eight views by id,
 * namely the title bar, the name and ID texts, the retry button, the message text and two row
 * layouts, and stores each one in the activity's field of the same name. unbind releases them.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class VerifyErrorActivity_ViewBinding implements Unbinder {
    private VerifyErrorActivity target;

    public VerifyErrorActivity_ViewBinding(VerifyErrorActivity target) {
        // With no root given, the window's decor view is searched, so every id must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyErrorActivity_ViewBinding(VerifyErrorActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view class. These views are used
        // straight after super.onCreate, so a failed lookup stops the screen before any text is
        // set.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.verifyTvName = Utils.findRequiredViewAsType(source, R.id.verify_tv_name, "field 'verifyTvName'", TextView.class);
        target.verifyTvIdnum = Utils.findRequiredViewAsType(source, R.id.verify_tv_idnum, "field 'verifyTvIdnum'", TextView.class);
        target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'verifyBtn'", Button.class);
        target.verifyTvMsg = Utils.findRequiredViewAsType(source, R.id.verify_tv_msg, "field 'verifyTvMsg'", TextView.class);
        target.verifyLl1 = Utils.findRequiredViewAsType(source, R.id.verify_ll1, "field 'verifyLl1'", LinearLayout.class);
        target.verifyLl2 = Utils.findRequiredViewAsType(source, R.id.verify_ll2, "field 'verifyLl2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VerifyErrorActivity target = this.target;
        // Bindings can be cleared only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, and then the view fields are set to null so the activity no
        // longer holds them.
        this.target = null;

        target.titleName = null;
        target.titleBack = null;
        target.verifyTvName = null;
        target.verifyTvIdnum = null;
        target.verifyBtn = null;
        target.verifyTvMsg = null;
        target.verifyLl1 = null;
        target.verifyLl2 = null;
    }
}

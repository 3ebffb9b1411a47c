/*
 * Binds LockBrandActivity's title, back button and list views by id, and clears them again on
 * unbind.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

public class LockBrandActivity_ViewBinding implements Unbinder {
    private LockBrandActivity target;

    @UiThread
    public LockBrandActivity_ViewBinding(LockBrandActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockBrandActivity_ViewBinding(LockBrandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.lockListRecycler = Utils.findRequiredViewAsType(source, R.id.lock_list_recycler, "field 'lockListRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockBrandActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleBack = null;
        target.lockListRecycler = null;
    }
}

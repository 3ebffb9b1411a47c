/*
 * Binds LogManagerActivity's title back button and pull-to-refresh list to their views by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;

import com.androidkun.PullToRefreshRecyclerView;

public class LogManagerActivity_ViewBinding implements Unbinder {
    private LogManagerActivity target;

    public LogManagerActivity_ViewBinding(LogManagerActivity target) {
        // Searches the whole window, so both ids must exist in the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public LogManagerActivity_ViewBinding(LogManagerActivity target, View source) {
        this.target = target;

        target.logTitleBack = Utils.findRequiredViewAsType(source, R.id.log_title_back, "field 'logTitleBack'", RelativeLayout.class);
        target.logRecyclerView = Utils.findRequiredViewAsType(source, R.id.log_recyclerView, "field 'logRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        LogManagerActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logTitleBack = null;
        target.logRecyclerView = null;
    }
}

// Stand-in for android-fly-refreshlayout's BaseRefreshLayout: asks for more when the content is pulled up at its end.
package com.fly.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class BaseRefreshLayout extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnAutoLoadListener {
        void onAutoLoad();
    }

    private final int touchSlop;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private float downY;

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // no pull-down refresh here: the app sets no refresh listener
    public void setEnableRefresh(boolean enable) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    // the library calls it from autoRefresh(), which the app never calls
    public void setOnAutoLoadListener(OnAutoLoadListener listener) {
    }

    // false ends a load-more, so the next pull can ask again
    public void setLoadMore(boolean loadMore) {
        loading = loadMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !loading && onLoadMoreListener != null
                && downY - ev.getY() > touchSlop && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }
}

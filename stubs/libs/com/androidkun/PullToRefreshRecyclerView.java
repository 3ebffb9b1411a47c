// Stand-in for androidkun's PullToRefreshRecyclerView: an androidx RecyclerView with pull-to-refresh and load-more.
package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {
    private final int touchSlop;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore, noMore;
    private float downY;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
    }

    // nothing more to load: later scrolls to the end ask for none
    public void loadMoreEnd() {
        loadingMore = false;
        noMore = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pullRefreshEnabled && !refreshing && listener != null
                && e.getY() - downY > touchSlop && !canScrollVertically(-1)) {
            // A downward drag at the top starts a refresh as soon as it passes the touch slop, and
            // no header view is drawn; the library shows a refresh header while the list is
            // pulled.
            refreshing = true;
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !loadingMore && !noMore && listener != null
                && !canScrollVertically(1) && getLayoutManager().getItemCount() > getChildCount()) {
            // Load-more starts with no footer view added, unlike the library, which shows a
            // loading footer at the end of the list.
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}

// Stand-in for androidkun's PullToRefreshListener (com.androidkun:pulltorefreshrecyclerview).
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}

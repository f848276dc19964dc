/*
 * Connects the search list's pull gestures to FindSearchActivity. A refresh reruns search(true)
 * unless a query is running, and load-more only ends the gesture without loading.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * Reloads the search results when the list is refreshed.
 */
class FindSearchScrollListener implements MyListView.OnRefreshListener {
    final FindSearchActivity activity;

    FindSearchScrollListener(FindSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // While isQuerying is set, the refresh is ended at once instead of starting an overlapping
        // request.
        if (activity.isQuerying) {
            activity.listView.finishRefresh();
        } else {
            activity.search(true);
        }
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
        activity.listView.onLoadComplete();
    }
}

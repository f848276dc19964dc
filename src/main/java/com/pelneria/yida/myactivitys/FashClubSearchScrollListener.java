/*
 * Connects the result list's pull-to-refresh and load-more gestures to
 * FashClubSearchActivity.loadResults, guarded by the activity's isLoading flag.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * Refreshes or loads more results when the result list is pulled.
 */
class FashClubSearchScrollListener implements MyListView.OnRefreshListener {
    final FashClubSearchActivity activity;

    FashClubSearchScrollListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // While a load task runs, the gesture is ended at once instead of starting an overlapping
        // load.
        if (activity.isLoading) {
            activity.listView.finishRefresh();
        } else {
            activity.loadResults(true, false);
        }
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
        if (activity.isLoading) {
            activity.listView.onLoadComplete();
        } else {
            // Load-more passes (false, false), where refresh passes (true, false).
            activity.loadResults(false, false);
        }
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }
}

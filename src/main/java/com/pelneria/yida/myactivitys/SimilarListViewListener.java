/*
 * Links pull-to-refresh and load-more gestures on the similar-user list to
 * SimilarActivity.loadUsers, with true meaning refresh. The activity's loading flag decides
 * whether a new request starts, and scroll callbacks are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * A listener that requests load-more or refresh of similar activity.
 */
class SimilarListViewListener implements MyListView.OnRefreshListener {

    final SimilarActivity activity;

    SimilarListViewListener(SimilarActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {

    }

    @Override
    public void onLoadMore() {

        // If a load is already running, no second one starts; the list's load-more state is ended
        // at once instead.
        if (!activity.loading) {
            activity.loadUsers(false);
        } else {
            activity.listView.onLoadComplete();
        }

    }

    @Override
    public void onRefresh() {

        // Follows the same rule for refresh: while loading, the pending refresh is finished
        // immediately rather than queued.
        if (!activity.loading) {
            activity.loadUsers(true);
        } else {
            activity.listView.finishRefresh();
        }

    }

}

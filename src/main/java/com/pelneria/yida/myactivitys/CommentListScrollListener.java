/*
 * Connects the comment list's pull-to-refresh and load-more gestures to the activity's
 * loadComments, with the shared loading flag as a guard. Scroll callbacks are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class CommentListScrollListener implements MyListView.OnRefreshListener {
    final FashClubCmmtActivity activity;

    CommentListScrollListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
        // While a load is running, no new request starts. The indicator is closed so the list does
        // not stay in its loading state.
        if (activity.loading) {
            activity.commentListView.onLoadComplete();
        } else {
            // Load-more passes true to loadComments, and refresh passes false.
            activity.loadComments(true);
        }
    }

    @Override
    public void onRefresh() {
        if (activity.loading) {
            activity.commentListView.finishRefresh();
        } else {
            activity.loadComments(false);
        }
    }
}

/*
 * Connects pull-to-refresh and load-more on FashClubForMeActivity's comment list to loadComments,
 * with true for a refresh and false for the next page; scroll callbacks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ForMeCmmtListListener implements MyListView.OnRefreshListener {

    final FashClubForMeActivity activity;

    ForMeCmmtListListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {

    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // While loadingComments is set no second load starts; the list's refresh or load-more
        // state is ended at once instead.
        if (!activity.loadingComments)
            activity.loadComments(true);
        else
            activity.commentListView.finishRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!activity.loadingComments)
            activity.loadComments(false);
        else
            activity.commentListView.onLoadComplete();
    }

}

/*
 * Pull-to-refresh and load-more handler for the search list of FriendClubForMeActivity, gated by
 * the activity's searchLoading flag; scroll callbacks need no handling.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ForMeScrollListener implements MyListView.OnRefreshListener {
    final FriendClubForMeActivity activity;

    ForMeScrollListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onScrollStateChange(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // While a search is running, the refresh gesture is ended at once with finishRefresh
        // instead of starting a second search.
        if (!activity.searchLoading) {
            activity.loadSearch(true);
        } else {
            activity.searchList.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more follows the same rule, calling onLoadComplete when a search is already in
        // flight so only one search task runs at a time.
        if (!activity.searchLoading) {
            activity.loadSearch(false);
        } else {
            activity.searchList.onLoadComplete();
        }
    }
}

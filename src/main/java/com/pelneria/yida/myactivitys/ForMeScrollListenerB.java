package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * Pull-to-refresh and load-more handler for the fans list of FriendClubForMeActivity, gated by
 * fansLoading, which ForMeSecondLoadTask sets for the length of its run.
 */
class ForMeScrollListenerB implements MyListView.OnRefreshListener {
    final FriendClubForMeActivity activity;

    ForMeScrollListenerB(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onRefresh() {
        // If a fans load is already running, the gesture is closed with finishRefresh instead of
        // queuing another load.
        if (!activity.fansLoading) {
            activity.loadFans(true);
        } else {
            activity.fansList.finishRefresh();
        }
    }

    @Override
    public void onScrollStateChange(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
        // Load-more uses the same guard and calls onLoadComplete when busy, so no two fans loads
        // overlap.
        if (!activity.fansLoading) {
            activity.loadFans(false);
        } else {
            activity.fansList.onLoadComplete();
        }
    }
}

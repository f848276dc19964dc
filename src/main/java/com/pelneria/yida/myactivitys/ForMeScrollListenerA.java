package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * Pull-to-refresh and load-more handler for the attention list of FriendClubForMeActivity;
 * attLoading, which ForMeLoadTask sets and clears, decides whether a new load may start.
 */
class ForMeScrollListenerA implements MyListView.OnRefreshListener {
    final FriendClubForMeActivity activity;

    ForMeScrollListenerA(FriendClubForMeActivity friendClubForMeActivity) {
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
        // A refresh during a running load just closes the gesture with finishRefresh.
        if (!activity.attLoading) {
            activity.loadAttention(true);
        } else {
            activity.attList.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is likewise refused while loading, ending the footer with onLoadComplete so no
        // second attention task overlaps.
        if (!activity.attLoading) {
            activity.loadAttention(false);
        } else {
            activity.attList.onLoadComplete();
        }
    }
}

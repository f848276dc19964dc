package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * Pull-to-refresh and load-more handler for the discussion list of FriendClubForLikeTeamActivity,
 * gated by the loading flag that LikeTeamLoadTask holds during its run.
 */
class LikeTeamScrollListener implements MyListView.OnRefreshListener {
    final FriendClubForLikeTeamActivity activity;

    LikeTeamScrollListener(FriendClubForLikeTeamActivity friendClubForLikeTeamActivity) {
        activity = friendClubForLikeTeamActivity;
    }

    @Override
    public void onScrollStateChange(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // While a load runs, the pull gesture is closed with finishRefresh and no second load
        // starts.
        if (!activity.loading) {
            activity.loadData(true);
        } else {
            activity.listView.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is refused the same way, calling onLoadComplete so the footer resets while
        // only one load task runs.
        if (!activity.loading) {
            activity.loadData(false);
        } else {
            activity.listView.onLoadComplete();
        }
    }
}

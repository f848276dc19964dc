/*
 * Pull-to-refresh and load-more listener for the fans list, gated on fansLoading. When a fans load
 * is already running, it closes the list's refresh or load-more indicator instead of calling
 * loadFansList. Scroll callbacks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class FriendClubForMeNewSecondListListener implements MyListView.OnRefreshListener {
    final FriendClubForMeNewActivity activity;

    FriendClubForMeNewSecondListListener(FriendClubForMeNewActivity friendclubformenewactivity) {
        activity = friendclubformenewactivity;
    }

    public void onRefresh() {
        if (!activity.fansLoading) {
            activity.loadFansList(true);
        } else {
            activity.fansList.finishRefresh();
        }
    }

    public void onScrollStateChange(AbsListView abslistview, int i) {
    }

    public void onScrolling(AbsListView abslistview, int i, int j, int k) {
    }

    public void onLoadMore() {
        if (!activity.fansLoading) {
            activity.loadFansList(false);
        } else {
            activity.fansList.onLoadComplete();
        }
    }
}

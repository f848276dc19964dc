/*
 * Pull-to-refresh and load-more listener for the attention list. Each request starts
 * loadAttentionList only while attentionLoading is clear. If a load is still running, the refresh
 * or load-more indicator is closed at once, so no overlapping load starts from here. Scroll events
 * are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class FriendClubForMeNewListListener implements MyListView.OnRefreshListener {
    final FriendClubForMeNewActivity activity;

    FriendClubForMeNewListListener(FriendClubForMeNewActivity friendclubformenewactivity) {
        activity = friendclubformenewactivity;
    }

    public void onRefresh() {
        if (!activity.attentionLoading) {
            activity.loadAttentionList(true);
        } else {
            activity.attentionList.finishRefresh();
        }
    }

    public void onScrollStateChange(AbsListView abslistview, int i) {
    }

    public void onScrolling(AbsListView abslistview, int i, int j, int k) {
    }

    public void onLoadMore() {
        if (!activity.attentionLoading) {
            activity.loadAttentionList(false);
        } else {
            activity.attentionList.onLoadComplete();
        }
    }
}

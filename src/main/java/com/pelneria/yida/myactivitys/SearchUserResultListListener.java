/*
 * Routes list gestures on the search results to the activity: load-more calls loadUsers(false) and
 * refresh calls loadUsers(true), but only while no load is running.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class SearchUserResultListListener implements MyListView.OnRefreshListener {
    final SearchUserResultActivity activity;

    SearchUserResultListListener(SearchUserResultActivity paramSearchUserResultActivity) {
        this.activity = paramSearchUserResultActivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.loading) {
            this.activity.loadUsers(false);
        } else {
            // while a load is already running, the gesture is closed at once instead of starting a
            // second request.
            this.activity.listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (!this.activity.loading) {
            this.activity.loadUsers(true);
        } else {
            this.activity.listView.finishRefresh();
        }
    }

    @Override
    public void onScrollStateChange(AbsListView paramAbsListView, int paramInt) {
    }

    @Override
    public void onScrolling(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
    }
}

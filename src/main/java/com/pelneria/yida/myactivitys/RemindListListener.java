/*
 * Connects the reminder activity's MyListView gestures to its loading state: a refresh starts
 * loadMessages(true) only when no load is running, and otherwise it just calls finishRefresh on
 * the list.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class RemindListListener implements MyListView.OnRefreshListener {
    final RemindActivity activity;

    RemindListListener(RemindActivity paramRemindActivity) {
        this.activity = paramRemindActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.listView.onLoadComplete();
    }

    @Override
    public void onRefresh() {
        if (!this.activity.loading) {
            this.activity.loadMessages(true);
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

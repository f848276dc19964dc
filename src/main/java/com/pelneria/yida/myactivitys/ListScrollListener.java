/*
 * Connects MyListView's refresh and load-more callbacks to MaterialTypeActivity.loadPages, passing
 * true to refresh and false to append. While the activity's loading flag is set, no new request
 * starts; the list's pending indicator is simply closed instead.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ListScrollListener implements MyListView.OnRefreshListener {
    final MaterialTypeActivity activity;

    ListScrollListener(MaterialTypeActivity act) {
        this.activity = act;
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
        if (this.activity.loading) {
            this.activity.listView.onLoadComplete();
        } else {
            this.activity.loadPages(false);
        }
    }

    @Override
    public void onRefresh() {
        if (this.activity.loading) {
            this.activity.listView.finishRefresh();
        } else {
            this.activity.loadPages(true);
        }

    }


}

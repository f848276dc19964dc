/*
 * Pull-to-refresh listener for the activity's list. Scroll events are ignored, load-more is ended
 * at once, and refresh starts a new name load unless one is already running.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class MainListScrollListener implements MyListView.OnRefreshListener {
    final MainSelectedActivity activity;

    MainListScrollListener(MainSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives during a running query is closed immediately instead of starting
        // a second load.
        if (this.activity.isQuerying) {
            this.activity.listView.finishRefresh();
        } else {
            this.activity.loadNames(true);
        }
    }

    @Override
    public void onLoadMore() {
        this.activity.listView.onLoadComplete();
    }
}

/*
 * Routes pull-to-refresh and load-more gestures from the grid on AttActivity into its loadData
 * call. Only load-more passes true as the second argument. The activity's isLoading flag gates
 * both paths. A gesture made while a load is running just stops the grid's loading indicator and
 * does not start a second request.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

class AttScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {
    final AttActivity activity;

    AttScrollListener(AttActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        if (!activity.isLoading) {
            activity.loadData(false, false);
        } else {
            activity.gridView.stopLoading();
        }
    }

    @Override
    public void onLoadMore() {
        if (!activity.isLoading) {
            activity.loadData(false, true);
        } else {
            activity.gridView.stopLoading();
        }
    }
}

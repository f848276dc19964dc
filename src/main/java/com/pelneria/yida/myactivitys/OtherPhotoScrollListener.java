/*
 * Connects the grid's load callbacks to the other-user activity. Pull-to-refresh and load-more
 * each call loadData unless a load is already running (refreshing true); in that case clickGrid's
 * loading indicator is stopped instead. Each scroll-state change is recorded in the activity's
 * scrollState.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

class OtherPhotoScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {
    final PhotoGraphForOtherActivity activity;

    OtherPhotoScrollListener(PhotoGraphForOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.refreshing) {
            // onRefresh passes (false, false) and onLoadMore passes (false, true); what the flags
            // mean is up to loadData.
            activity.loadData(false, false);
        } else {
            // Stopping the indicator here keeps the grid from waiting on a load that was never
            // started.
            activity.clickGrid.stopLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each of the three AbsListView scroll states is copied into scrollState as it is; any
        // other value leaves the field unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                // Only the fling case logs scrollDirection; the idle case logs a fixed tag.
                Log.i("msg", "lv+fly" + activity.scrollDirection);
                activity.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                Log.i("msg", "lv+start");
                activity.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                activity.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!activity.refreshing) {
            activity.loadData(false, true);
        } else {
            // Same guard as onRefresh: while refreshing is set, load-more is refused and the
            // footer indicator is stopped.
            activity.clickGrid.stopLoading();
        }
    }
}

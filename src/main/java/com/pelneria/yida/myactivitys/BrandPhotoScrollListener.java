/*
 * Connects the grid's load callbacks to the brand activity. Pull-to-refresh and load-more each
 * call loadClothList unless a load is already running (isPaused true); in that case the grid's
 * loading indicator is stopped instead. Each scroll-state change is recorded in pendingScroll.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

class BrandPhotoScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {
    final PhotoGraphForBrandActivity activity;

    BrandPhotoScrollListener(PhotoGraphForBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.isPaused) {
            // onRefresh passes (false, false) and onLoadMore passes (false, true); what the flags
            // mean is up to loadClothList.
            activity.loadClothList(false, false);
        } else {
            // Stopping the indicator here keeps the grid from waiting on a load that was never
            // started.
            activity.clothGrid.stopLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each of the three AbsListView scroll states is copied into pendingScroll as it is; any
        // other value leaves the field unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                // Only the fling case logs scrollDirection; the idle case logs a fixed tag.
                Log.i("msg", "lv+fly" + activity.scrollDirection);
                activity.pendingScroll = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                Log.i("msg", "lv+start");
                activity.pendingScroll = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                activity.pendingScroll = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!activity.isPaused) {
            activity.loadClothList(false, true);
        } else {
            // Same guard as onRefresh: while isPaused is set, load-more is refused and the footer
            // indicator is stopped.
            activity.clothGrid.stopLoading();
        }
    }
}

/*
 * Drives the invent grid of NewClothLayout. Scroll state changes tell inventAdapter to pause or
 * resume and are recorded in owner.scrollState. The grid's refresh and load-more gestures start an
 * invent load unless one is already running.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class GridScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {
    final NewClothLayout owner;

    GridScrollListener(NewClothLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (owner.inventAdapter != null) {
                    owner.inventAdapter.onScrollIdle();
                }
                // scrollState holds 0 for idle, 1 for touch scrolling and 2 for fling.
                owner.scrollState = 0;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (owner.inventAdapter != null) {
                    owner.inventAdapter.onScrolling();
                }
                owner.scrollState = 1;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (owner.inventAdapter != null) {
                    owner.inventAdapter.onScrolling();
                }
                // A fling while the first visible position is 0 and flyDirection is -1 sends
                // onIntPair(1, -1) to the photo detail context.
                if (owner.firstVisiblePosition == 0 && owner.flyDirection == -1) {
                    owner.photoDetailContext.onIntPair(1, -1);
                }
                owner.scrollState = 2;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        if (!owner.inventLoading) {
            // The second argument is true for a pull-to-refresh and false for load-more.
            owner.loadInvents(false, true);
        } else {
            // While a load is still running, the grid's loading indicator is stopped at once
            // instead of starting a second load.
            owner.inventGrid.stopLoading();
        }
    }

    @Override
    public void onLoadMore() {
        if (!owner.inventLoading) {
            owner.loadInvents(false, false);
        } else {
            owner.inventGrid.stopLoading();
        }
    }
}

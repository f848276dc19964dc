/*
 * Gives the photo grid the same scroll and load handling as the invent grid listener, but through
 * photoAdapter, photoLoading and loadPhotos, and it also logs each scroll state change.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.widget.AbsListView;

class LegacyGridScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {
    final NewClothLayout owner;

    LegacyGridScrollListener(NewClothLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.i("msg", "" + scrollState);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (owner.photoAdapter != null) {
                    owner.photoAdapter.onScrollIdle();
                }
                // Writes the same codes as the invent grid listener into the shared field: 0 idle,
                // 1 touch scrolling, 2 fling.
                owner.scrollState = 0;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (owner.photoAdapter != null) {
                    owner.photoAdapter.onScrolling();
                }
                owner.scrollState = 1;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (owner.photoAdapter != null) {
                    owner.photoAdapter.onScrolling();
                }
                // A fling that starts at the top of the grid with flyDirection -1 sends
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
        // LoadPageTask keeps photoLoading true for its whole run, so while a photo page is loading
        // the gesture only stops the grid's indicator.
        if (!owner.photoLoading) {
            owner.loadPhotos(false, true);
        } else {
            owner.photoGrid.stopLoading();
        }
    }

    @Override
    public void onLoadMore() {
        if (!owner.photoLoading) {
            owner.loadPhotos(false, false);
        } else {
            owner.photoGrid.stopLoading();
        }
    }
}

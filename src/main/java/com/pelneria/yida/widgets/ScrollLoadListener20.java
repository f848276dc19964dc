/*
 * Forwards refresh and load-more events from one list to the owner's listener, tagged with the
 * code 20 so that the listener can tell which list fired. The scroll callbacks are ignored.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class ScrollLoadListener20 implements MyListView.OnRefreshListener {
    final MyScrollViewForOtherBoxGroup owner;

    ScrollLoadListener20(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onRefresh() {
        if (owner.listener != null) {
            // The same code 20 is sent for refresh and load-more, so it identifies the list, not
            // the action.
            owner.listener.onRefresh(20);
        }
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {
    }

    @Override
    public void onScrolling(AbsListView view, int unused, int spanCount, int itemCount) {
    }

    @Override
    public void onLoadMore() {
        if (owner.listener != null) {
            owner.listener.onLoadMore(20);
        }
    }
}

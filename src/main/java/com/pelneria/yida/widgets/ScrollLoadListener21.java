/*
 * Forwards refresh and load-more events from one list to the owner's listener, tagged with the
 * code 21 so that the listener can tell which list fired. The scroll callbacks are ignored.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class ScrollLoadListener21 implements MyListView.OnRefreshListener {
    final MyScrollViewForOtherBoxGroup owner;

    ScrollLoadListener21(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onRefresh() {
        if (owner.listener != null) {
            // Nothing is forwarded while the owner has no listener. The refresh request is simply
            // dropped.
            owner.listener.onRefresh(21);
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
            owner.listener.onLoadMore(21);
        }
    }
}

/*
 * Forwards refresh and load-more events from one list to the owner's listener, tagged with the
 * code 40 so that the listener can tell which list fired. The scroll callbacks are ignored.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class ScrollLoadListener40 implements MyListView.OnRefreshListener {
    final MyScrollViewForOtherBoxGroup owner;

    ScrollLoadListener40(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onRefresh() {
        if (owner.listener != null) {
            // The code 40 is the only thing that separates this listener from the ones that send
            // 20 and 21.
            owner.listener.onRefresh(40);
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
            owner.listener.onLoadMore(40);
        }
    }
}

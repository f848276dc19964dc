/*
 * Connects the pickup list's pull-to-refresh and load-more gestures to favorite loading. While
 * LoadSecondaryPageTask still has a load running, it stops the matching indicator right away
 * instead.
 */
package com.pelneria.yida.widgets;

import com.pelneria.myxlistview.XListView;

class ListRefreshListener implements XListView.LoadListener {
    final NewClothLayout owner;

    ListRefreshListener(NewClothLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!owner.favoriteLoading) {
            owner.loadFavorites(false, true);
        } else {
            owner.pickupListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!owner.favoriteLoading) {
            owner.loadFavorites(false, false);
        } else {
            owner.pickupListView.stopLoadMore();
        }
    }
}

/*
 * Connects the cloth list's pull-to-refresh and load-more gestures to owner.loadMyPubs. While
 * owner.favoriteLoading is set, it stops the matching indicator at once instead of starting
 * another load.
 */
package com.pelneria.yida.widgets;

import com.pelneria.myxlistview.XListView;

class ClothListRefreshListener implements XListView.RefreshListener {
    final NewClothLayout owner;

    ClothListRefreshListener(NewClothLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onRefresh() {
        if (!owner.favoriteLoading) {
            owner.loadMyPubs(false, true);
        } else {
            // Stopping the indicator here keeps it from spinning while no load is started.
            owner.publishListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!owner.favoriteLoading) {
            owner.loadMyPubs(false, false);
        } else {
            owner.publishListView.stopLoadMore();
        }
    }
}

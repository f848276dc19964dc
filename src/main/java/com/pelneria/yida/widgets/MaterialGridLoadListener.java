/*
 * Connects the grid's refresh and load-more callbacks to the material library. A refresh re-runs
 * the filter through notifyFilterChanged, and a load-more calls loadMore. Both scroll callbacks
 * are left empty, so scrolling triggers nothing here.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class MaterialGridLoadListener implements com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter.GridLoadListener {
    final MyScrollViewForMaterialLibrary library;

    MaterialGridLoadListener(MyScrollViewForMaterialLibrary myScrollViewForMaterialLibrary) {
        this.library = myScrollViewForMaterialLibrary;
    }

    @Override
    public void onRefresh() {
        this.library.notifyFilterChanged();
    }

    @Override
    public void onLoadMore() {
        this.library.loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Connects the grid's refresh and load-more callbacks to the library: a refresh calls
 * requestSearch, and a load-more calls refreshList. Both scroll callbacks are empty, so scrolling
 * itself triggers nothing here.
 */
package com.pelneria.yida.widgets;

import android.widget.AbsListView;

class SearchGridLoadListener implements com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter.GridLoadListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchGridLoadListener(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    @Override
    public void onRefresh() {
        this.library.requestSearch();
    }

    @Override
    public void onLoadMore() {
        this.library.refreshList();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Refresh listener for FindFragment's first-tab list that calls loadFirstTabAsync only when
 * isLoadingFirstTab is false, passing true for refresh and false for load-more.
 */
package com.pelneria.yida.fashionclub;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class FirstListScrollListener implements MyListView.OnRefreshListener {

    final FindFragment fragment;

    @Override
    public void onRefresh() {
        // If a load is already running, the list is told to finish its refresh at once instead of
        // starting a second load.
        if (!fragment.isLoadingFirstTab) {
            fragment.loadFirstTabAsync(true);
        } else {
            fragment.firstTabList.finishRefresh();
        }
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {

    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onLoadMore() {
        // While busy, the list's load-more state is completed immediately rather than queued.
        if (!fragment.isLoadingFirstTab) {
            fragment.loadFirstTabAsync(false);
        } else {
            fragment.firstTabList.onLoadComplete();
        }
    }

    FirstListScrollListener(FindFragment findfragment) {
        fragment = findfragment;
    }
}

/*
 * Connects pull-to-refresh and load-more on FashClubForMeActivity's topic list to loadTopics, with
 * true for a refresh and false for the next page; scroll callbacks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ForMeTopicListListener implements MyListView.OnRefreshListener {

    final FashClubForMeActivity activity;

    ForMeTopicListListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(AbsListView view, int scrollState) {

    }

    @Override
    public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // While loadingTopics is set no second load starts; the list's refresh or load-more state
        // is ended at once instead.
        if (!activity.loadingTopics)
            activity.loadTopics(true);
        else
            activity.topicListView.finishRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!activity.loadingTopics)
            activity.loadTopics(false);
        else
            activity.topicListView.onLoadComplete();
    }

}

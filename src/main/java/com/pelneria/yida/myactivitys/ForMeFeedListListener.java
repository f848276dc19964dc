/*
 * Connects pull-to-refresh and load-more on FashClubForMeActivity's other-topic list to
 * loadOtherTopics, with true for a refresh and false for the next page; scroll callbacks do
 * nothing.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ForMeFeedListListener implements MyListView.OnRefreshListener {

    final FashClubForMeActivity activity;

    ForMeFeedListListener(FashClubForMeActivity activity) {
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
        // While loadingOtherTopics is set no second load starts; the list's refresh or load-more
        // state is ended at once instead.
        if (!activity.loadingOtherTopics)
            activity.loadOtherTopics(true);
        else
            activity.otherTopicListView.finishRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!activity.loadingOtherTopics)
            activity.loadOtherTopics(false);
        else
            activity.otherTopicListView.onLoadComplete();
    }

}

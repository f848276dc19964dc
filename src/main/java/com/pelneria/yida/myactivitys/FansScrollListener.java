/*
 * Passes pull-to-refresh and load-more events from the fans grid to the activity's loadFans, with
 * true as the second argument for a refresh and false for load-more. While a load is in flight no
 * new one starts and the grid's refresh indicator is stopped instead. Scroll callbacks do nothing.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

class FansScrollListener implements MyGridViewWithHeaderAndFooter.GridLoadListener {

	final FansActivity activity;

	FansScrollListener(FansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.loading) {
			activity.loadFans(false, true);
		} else {
			activity.gridView.stopRefresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onLoadMore() {
		if (!activity.loading) {
			activity.loadFans(false, false);
		} else {
			activity.gridView.stopRefresh();
		}
	}

}

/*
 * Routes refresh and load-more gestures from the album grid to the loader for the activity's
 * current mode. In album mode both gestures are simply stopped. In published mode they call
 * loadPublished, otherwise loadPics, with true for refresh and false for load-more. If a request
 * is already running the call is skipped and the load-more indicator is stopped, even for a
 * refresh. Scroll callbacks have no effect.
 */
package com.pelneria.yida.myactivitys;

import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

class FashClubScrollListener implements
		MyGridViewWithHeaderAndFooter.GridLoadListener {

	final FashClubAlbumActivity activity;

	FashClubScrollListener(FashClubAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.isAlbumMode()) {
			activity.gridView.stopRefresh();
		} else if (activity.isPublishedMode()) {
			if (!activity.requesting) {
				activity.loadPublished(false, true);
			} else {
				activity.gridView.stopLoadMore();
			}
		} else {
			if (!activity.requesting) {
				activity.loadPics(false, true);
			} else {
				activity.gridView.stopLoadMore();
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (activity.isAlbumMode()) {
			activity.gridView.stopLoadMore();
		} else if (activity.isPublishedMode()) {
			if (!activity.requesting) {
				activity.loadPublished(false, false);
			} else {
				activity.gridView.stopLoadMore();
			}
		} else {
			if (!activity.requesting) {
				activity.loadPics(false, false);
			} else {
				activity.gridView.stopLoadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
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
}

/*
 * Connects MyListView's scroll and refresh callbacks to the home fragment. Scroll states drive the
 * adapter's clear and recycle calls. Pull-to-refresh and load-more start loadGuangjieList unless a
 * list load is already running, in which case the view's indicator is closed at once.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;
import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class ScrollListener implements MyListView.OnRefreshListener {

	final HomeFragment owner;

	ScrollListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onScrolling(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChange(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if(this.owner.guangjieAdapter != null){
				this.owner.guangjieAdapter.clear(); 
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if(this.owner.guangjieAdapter != null){
				this.owner.guangjieAdapter.recycle();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			if(this.owner.guangjieAdapter != null){
				this.owner.guangjieAdapter.recycle();
			}
			break;
		}
	}
	
	@Override
	public void onLoadMore() {
		// Closing the indicator here keeps the view from waiting on a load that this call does not
		// start.
		if(this.owner.loadingGuangjie){
			this.owner.listView.onLoadComplete();
		}else{
			this.owner.loadGuangjieList(false, false);
		}
	}

	@Override
	public void onRefresh() {
		Log.i("msg", "getmain st");
		if(this.owner.loadingGuangjie){
			this.owner.listView.finishRefresh();
		}else{
			this.owner.loadGuangjieList(false, true);
		}
	}
}

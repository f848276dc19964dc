package com.pelneria.yida.fashionclub;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

class MyListViewScrollListener implements MyListView.OnRefreshListener {

	final FashionClubFragment fragment;

	MyListViewScrollListener(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		// While a load is running, the pull indicator is closed at once instead of starting a
		// second load.
		if (fragment.isRefreshing) {
			fragment.listView.finishRefresh();
		} else {
			fragment.loadTopics(false, true);
		}
	}

	@Override
	public void onScrollStateChange(final AbsListView absListView, int state) {

		switch(state){
			
		//滚动停止后
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:{

			// The adapter resumes only when scrolling stops; touch scrolls and flings both pause
			// it.
			if( fragment.adapter != null ){
				fragment.adapter.resume();
			}
			
		}break;
		
		//滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
			
			if( fragment.adapter != null ){
				fragment.adapter.pause();
			}
			
		}break;

		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {

			if( fragment.adapter != null ){
				fragment.adapter.pause();
			}

			
		}break;

		}
	}
	@Override
	public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		try {

			if( fragment.items != null && fragment.items.size() > 0 ){
				if( ! fragment.titleLayout.isShown() ){
					fragment.titleLayout.setVisibility( View.VISIBLE );
				}
			}else{
				if( fragment.titleLayout.isShown() ){
					fragment.titleLayout.setVisibility( View.INVISIBLE );
				}
			}
			
			//显示 top layout
			Log.i("msg", "firstVisibleItem" + firstVisibleItem);
			// Height and bound title change only when the top item changes; top items 0 and 1
			// collapse the title to zero height.
			if( firstVisibleItem != fragment.currentPosition ){
				
				if( firstVisibleItem == 0 || firstVisibleItem == 1 ){
					
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();		
					marginLayoutParams.topMargin = 0;
					marginLayoutParams.height = 0;
					fragment.titleLayout.requestLayout();
					
				}else {
					
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();		
					marginLayoutParams.topMargin = 0;
					marginLayoutParams.height = fragment.buyButtonSize;
					fragment.titleLayout.requestLayout();
					
					if( fragment.adapter != null ){
						if( firstVisibleItem > fragment.currentPosition ){
							// From the third row on, the title shows adapter item firstVisibleItem
							// - 2, so a top row of 5 binds item 3.
							fragment.adapter.bindTitle( firstVisibleItem - 2, fragment.titleLayout );
						}else{
							fragment.adapter.bindTitle( firstVisibleItem - 2, fragment.titleLayout );
						}
					}
				}
			}
			
			if( view != null ){
				
				//自定义标题栏的 滚动效果
				View firstChild = view.getChildAt(0);
				if( firstChild != null ){

					int height  = firstChild.getBottom();
					int top = firstChild.getTop();

					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
					
					//超出界限
					if( height < fragment.buyButtonSize ){
						// When the first child's bottom rises above the title height, the title
						// slides up with it: with buyButtonSize 120 and bottom 80, topMargin
						// becomes -40.
						marginLayoutParams.topMargin = (int) ( height - fragment.buyButtonSize );
						fragment.titleLayout.requestLayout();
						
						//初始化正常位置
					}else if( marginLayoutParams.topMargin != 0 ){
						// Once the child is tall enough again, the margin resets to 0, and layout
						// is requested only if the title had been moved.
						marginLayoutParams.topMargin = 0;
						fragment.titleLayout.requestLayout();
					}
				}
			}
			
			//记录顶部的 item 下标
			fragment.currentPosition = firstVisibleItem;
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		Log.i("msggggg", "loading");
		if (fragment.isRefreshing) {
			fragment.listView.onLoadComplete();
		} else {

			fragment.loadTopics(false, false);
		}
	}
}

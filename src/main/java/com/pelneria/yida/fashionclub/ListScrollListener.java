/*
 * Drives pull-to-refresh, load-more and the sticky title for the fragment's third tab list.
 * Refresh and load-more start loadThirdTabAsync unless isLoadingThirdTab is set, in which case
 * they only close the list's indicator. onScrolling shows titleLayout only while thirdTabData has
 * items. It rebinds the title when the first visible row changes and pushes the title up as that
 * row scrolls away. selectedPosition holds the last first visible row so the next call can tell
 * when it changed.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.pelneria.yida.widgets.MyListView;

/**
 * 滚动的监听
 * 
 */
class ListScrollListener implements MyListView.OnRefreshListener {
	final FindFragment fragment;

	ListScrollListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Closing the indicator here keeps the list from waiting on a load that was never started.
		if (fragment.isLoadingThirdTab == true) {
			fragment.thirdTabList.finishRefresh();
		} else {
			fragment.loadThirdTabAsync(false, true);

		}
	}

	@Override
	public void onLoadMore() {// 加载更多
		Log.i("msggggg", "loading");
		if (fragment.isLoadingThirdTab == true) {
			fragment.thirdTabList.onLoadComplete();
		} else {
			fragment.loadThirdTabAsync(false, false);
		}
	}

	@Override
	public void onScrolling(AbsListView view, int firstVisibleItem, int arg2,
							int arg3) {
		try {
			if (fragment.thirdTabData != null && fragment.thirdTabData.size() > 0) {
				if (!fragment.titleLayout.isShown()) {
					fragment.titleLayout.setVisibility(View.VISIBLE);
				}

			} else {
				if (fragment.titleLayout.isShown()) {
					// 4 is View.INVISIBLE, so the title keeps its space in the layout while it is
					// hidden.
					fragment.titleLayout.setVisibility(4);
				}
			}

			Log.i("msg", "firstVisibleItem" + firstVisibleItem);
			// The title is rebound only when the first visible row changes, not on every scroll
			// event.
			if (firstVisibleItem != fragment.selectedPosition) {
				if (firstVisibleItem != 0) {
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					mlp.topMargin = 0;
					// The title is bound to the row one before the first visible list position.
					mlp.height = fragment.tabWidthUnit;
					fragment.titleLayout.requestLayout();
					if (fragment.thirdTabAdapter != null) {
						if (firstVisibleItem > fragment.selectedPosition) {
							fragment.thirdTabAdapter.bindTitle(firstVisibleItem - 1,
									fragment.titleLayout);

						} else {
							fragment.thirdTabAdapter.bindTitle(firstVisibleItem - 1,
									fragment.titleLayout);
						}
					}
				} else {
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					mlp.topMargin = 0;
					// At the top of the list the title collapses to height 0.
					mlp.height = 0;
					fragment.titleLayout.requestLayout();
				}
			}

			// 获取VISIBLE_ITEM的可视范围
			if (view != null) {
				View itemView = view.getChildAt(0);
				if (itemView != null) {
					int itemBottom = itemView.getBottom();
					int itemHeight = itemView.getTop();

					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					// Once the first child's bottom rises above tabWidthUnit, the title moves up
					// with it: with tabWidthUnit 100 and bottom 40 the top margin becomes -60.
					if (itemBottom < fragment.tabWidthUnit) {
						float itemTop = itemBottom - fragment.tabWidthUnit;
						mlp.topMargin = (int) itemTop;
						fragment.titleLayout.requestLayout();

					} else if (mlp.topMargin != 0) {
						mlp.topMargin = 0;
						fragment.titleLayout.requestLayout();
					}

				}
			}

			fragment.selectedPosition = firstVisibleItem;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStateChange(AbsListView view, int scrollState) {
	}
}

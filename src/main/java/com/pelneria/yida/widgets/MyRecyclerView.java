/*
 * Extends the library RecyclerView and registers itself as its own scroll listener. It reports the
 * top visible child and its position to one OnItemScrollChangeListener. During scrolling it
 * reports only when the top child changes, and it reports after every layout.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelneria.myrecyclerview.RecyclerView;

/**
 * RecyclerView的滚动事件检测
 */
public class MyRecyclerView extends RecyclerView implements
		RecyclerView.OnScrollListener {
	private View firstChild;
	private OnItemScrollChangeListener scrollListener;

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	/**
	 * 静态接口
	 */
	public interface OnItemScrollChangeListener {
		void onItemScrolled(final View child, int position);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		// 获取头一个显示的View
		final View nowTopView = getChildAt(0);
		// Compares view objects, so scrolling within the same top item sends no repeat notice.
		if (scrollListener != null && nowTopView != null) {
			if (nowTopView != firstChild) {
				firstChild = nowTopView;
				scrollListener.onItemScrolled(firstChild, getChildPosition(firstChild));
			}
		}
	}

	@Override
	public void onScrollStateChanged(int newState) {
	}

	// 布局时也通知当前第一个显示的View
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 获取头一个显示的View
		firstChild = getChildAt(0);
		if (scrollListener != null && firstChild != null) {
			scrollListener.onItemScrolled(firstChild, getChildPosition(firstChild));
		}
	}

	public void setOnItemScrollChangeListener(
			OnItemScrollChangeListener listener) {
		scrollListener = listener;
	}
}

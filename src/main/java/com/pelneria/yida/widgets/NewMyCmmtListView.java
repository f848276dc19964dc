/*
 * A ListView for comments that shares touch handling with an enclosing ScrollView, which is set
 * through setSv. On a press it asks that ScrollView not to intercept touches, and on release it
 * lets it intercept again. It listens to its own scrolling to track the first visible row. When a
 * drag both starts and ends with row 0 first and the finger ends lower than it started, it calls
 * onTopPullDown.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 评论的listview
 */
public class NewMyCmmtListView extends ListView implements AbsListView.OnScrollListener {

	private Context context;
	private int touchStartY;
	private int firstVisible;
	private int downFirstVisible; // ACTION_DOWN的时候的firstVisible
	private CmmtListViewListener cmmtListener;

	public ScrollView getSv() {
		return sv;
	}

	public void setSv(ScrollView sv) {
		this.sv = sv;
	}

	private ScrollView sv;

	public NewMyCmmtListView(Context context) {
		super(context);
		this.context = context;
		initScrollListener(context);
	}

	public NewMyCmmtListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScrollListener(context);
	}

	public NewMyCmmtListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initScrollListener(context);
	}

	private void initScrollListener(Context context) {
		// The view registers itself as its own scroll listener; setting another OnScrollListener
		// would replace it and stop firstVisible from updating.
		this.setOnScrollListener(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("msg", "new in ACTION_DOWN");
			if (sv != null) {
				Log.i("msg", "new in ACTION_DOWN+treue");
				// Keeps the outer ScrollView from taking vertical drags while the list handles the
				// gesture.
				sv.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i("msg", "new in ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			Log.i("msg", "new in ACTION_UP");
			if (sv != null) {
				Log.i("msg", "new in ACTION_UP+false");
				sv.requestDisallowInterceptTouchEvent(false);
			}
			break;

		}
		// The switch above only logs and toggles the ScrollView; the result is always decided by
		// ListView.
		return super.onInterceptTouchEvent(ev);
	}

	// 记录第一个可视项目
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
	}

	// 处理列表在顶部时的下拉
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int endY = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("msg", "new ACTION_DOWN");
			touchStartY = (int) event.getY();
			// Takes a snapshot of the first visible row so the release can check that the list did
			// not scroll.
			downFirstVisible = firstVisible;
			break;
		case MotionEvent.ACTION_UP:
			Log.i("msg", "new ACTION_UP");
			endY = (int) event.getY();
			int upFirstVisible = firstVisible;
			Log.i("msg", "startY" + touchStartY + "endY" + endY + "okkk"
					+ firstVisible);
			// For example, a press at y 100 and a release at y 180 with row 0 first both times
			// calls the listener; if row 2 is first at release, nothing is called.
			if (downFirstVisible == upFirstVisible && downFirstVisible == 0) {
				if (cmmtListener != null && endY > touchStartY) {
					cmmtListener.onTopPullDown();
				}
			}
			touchStartY = 0;
			break;

		}
		// Passing every event on to ListView keeps normal scrolling and clicks working.
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setMyCmmtListViewListener(CmmtListViewListener l) {
		cmmtListener = l;
	}

	public interface CmmtListViewListener {
		public void onTopPullDown();
	}

}

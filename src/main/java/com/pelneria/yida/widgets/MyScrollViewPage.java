/*
 * Pages horizontally through its children by scrolling its own content, one view width per page.
 * onInterceptTouchEvent takes mostly horizontal drags from the children, onTouchEvent follows them
 * pixel for pixel, and on release the gesture resolves to a page by fling velocity or by the
 * nearest page boundary. scrollToPage records currentPage, notifies the PageChangeListener and
 * starts the Scroller, after which computeScroll moves the content frame by frame. lastTouchX is
 * shared by both touch methods.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollViewPage extends ViewGroup {
	private Scroller scroller;

	private static String TAG = "MultiViewGroup";

	public static int swipeVelocityThreshold = 600;

	private int currentPage;

	private int touchSlop;

	private float lastTouchX;
	private float lastTouchY;

	private VelocityTracker velocityTracker;

	private int dragState;

	private float lastInterceptX;
	private float lastInterceptY;
	private float totalDx;
	private float totalDy;

	private void snapToNearestPage() {
		int scrollx = getScrollX();
		int scrolly = getScrollY();
		// Adding half a width before dividing rounds to the nearest page: with width 1000, scrollX
		// 1400 gives page 1 and scrollX 1600 gives page 2. Needs a laid-out, non-zero width.
		int whichPage=(scrollx + getWidth()/2) / getWidth();
		scrollToPage(whichPage);
		
	}

	private void scrollToPage(int pageIndex) {
		currentPage = pageIndex;
		// Only an index past the last child is clamped, so the listener below always hears the
		// clamped page.
		if (currentPage > getChildCount() - 1) {
			currentPage = getChildCount() - 1;
		}
		
	   if(pageListener!=null){
			pageListener.onPageChanged(currentPage);
		}
		int dx = currentPage * getWidth() - getScrollX();
		// Animation length is 2 ms per pixel of travel, so a dx of -600 runs 1200 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			Log.i(TAG, "have done the scoller -----");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			lastTouchX = x;
			lastTouchY = y;
			// A touch that lands while a page animation is still running counts as dragging at
			// once.
			dragState = scroller.isFinished() ? 0 : 1;
			totalDx = 0;
			totalDy = 0;

			lastInterceptX = event.getX();
			lastInterceptY = event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int touchSlop = (int) Math.abs(lastTouchX - x);
			if (touchSlop > this.touchSlop) {
				dragState = 1;
			}

			float curX = event.getX();
			float curY = event.getY();
			// Absolute steps are summed, so back-and-forth motion still counts: moves of (4,1),
			// (5,2) and (3,1) reach totalDx 12 against totalDy 4, and the third move is
			// intercepted.
			totalDx += Math.abs(curX - lastInterceptX);
			totalDy += Math.abs(curY - lastInterceptY);
			lastInterceptX = curX;
			lastInterceptY = curY;

			// intercept only when the accumulated movement is mostly horizontal
			if (totalDx > totalDy && totalDx > 10) {
				return true;
			} else {
				return false;
			}

		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			dragState = 0;
			break;
		}
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean arg0, int l, int t, int r, int b) {

		Log.i(TAG, "--- start onLayout --");
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);


			childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());


		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);


		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);

			childView.measure(widthMeasureSpec, heightMeasureSpec);

		}
		setMeasuredDimension(width, height);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		Log.i(TAG, "--- onTouchEvent--> ");

		// The tracker lives from the first event of a gesture until ACTION_UP, where it is
		// recycled.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		super.onTouchEvent(event);

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			if (scroller != null) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
			}

			lastTouchX = x;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Content moves opposite to the finger: a finger moving left by 20 px scrolls the
			// content 20 px to the right.
			scrollBy((int) (lastTouchX - x), 0);
			lastTouchX = x;
			break;
		}
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();

			// Velocity is in pixels per second. A rightward fling faster than 600 goes back a page
			// and a leftward one goes forward, each only if such a page exists; anything slower
			// snaps to the nearest page.
			if (velocityX > swipeVelocityThreshold && currentPage > 0) {
				scrollToPage(currentPage - 1);
			} else if (velocityX < -swipeVelocityThreshold && currentPage < getChildCount() - 1) {
				scrollToPage(currentPage + 1);
			} else {
				snapToNearestPage();

			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			dragState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragState = 0;
			break;
		}

		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public interface PageChangeListener {
		public void onPageChanged(int currentPage);
	}

	public void setMyScrollViewListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}


	protected MyScrollViewPage() {
		super(null);
	}

	private PageChangeListener pageListener;
}

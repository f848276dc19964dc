package com.pelneria.myxlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A vertical list that places its adapter's views in columns (two by default), each view under
 * the shortest column, like a wall of pictures. Only the views on screen are kept; the others
 * go back to the adapter as convertView. It scrolls by drag and fling, and tells an
 * OnScrollListener. Subclasses may show a view above the items and one below them.
 */
public abstract class PLA_AbsListView extends AdapterView<ListAdapter> {

	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;
		int SCROLL_STATE_FLING = 2;

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		int viewType;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// onInvalidated is handled the same way.
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};
	/**
	 * True at the start, so the first layout measures the items.
	 */
	private boolean mDataChanged = true;
	private int mColumnCount = 2;
	/** Top, column and height of each item, measured once per data change. */
	private final ArrayList<int[]> mItemGeometry = new ArrayList<int[]>();
	/**
	 * Bottom of each column; after measureItems its length equals the column count.
	 */
	private int[] mColumnBottoms = new int[2];
	/**
	 * Views on screen by position; SparseArray keeps keys sorted, so the first and last keys are
	 * the first and last visible positions.
	 */
	private final SparseArray<View> mActiveViews = new SparseArray<View>();
	private final SparseArray<ArrayList<View>> mScrapViews = new SparseArray<ArrayList<View>>();
	/** How far the items are scrolled up. */
	int mScrollOffset;
	private OnScrollListener mOnScrollListener;
	private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private Drawable mSelector;
	private View mPressedView;
	private VelocityTracker mVelocityTracker;
	private float mLastY, mDownX, mDownY;
	private boolean mDragging;
	private final int mTouchSlop, mMinFling, mMaxFling;
	private OverScroller mScroller;
	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				int y = mScroller.getCurrY();
				// Each frame scrolls by the change in Y since the last one.
				int delta = y - mFlingLastY;
				mFlingLastY = y;
				// Goes on while the whole step was taken; a step cut short means an end was
				// reached.
				if (trackMotionScroll(delta) == 0 || delta == 0) {
					postOnAnimation(this);
					return;
				}
			}
			mScroller.abortAnimation();
			reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
		}
	};
	private int mFlingLastY;

	public PLA_AbsListView(Context context) {
		this(context, null);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFling = vc.getScaledMinimumFlingVelocity();
		mMaxFling = vc.getScaledMaximumFlingVelocity();
		mScroller = new OverScroller(context);
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		mScrapViews.clear();
		mActiveViews.clear();
		mScrollOffset = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the item at position is at the top. */
	@Override
	public void setSelection(int position) {
		mScroller.abortAnimation();
		// Zero or less goes to the top; a position past the items keeps the offset as it is.
		if (position <= 0 || position >= mItemGeometry.size()) {
			mScrollOffset = position <= 0 ? 0 : mScrollOffset;
		} else {
			mScrollOffset = mItemGeometry.get(position)[0];
		}
		requestLayout();
	}

	public void setSelector(Drawable selector) {
		mSelector = selector;
		invalidate();
	}

	public void setSelector(int resID) {
		setSelector(getContext().getResources().getDrawable(resID));
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	public int getCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	@Override
	public int getFirstVisiblePosition() {
		return mActiveViews.size() == 0 ? 0 : mActiveViews.keyAt(0);
	}

	@Override
	public int getLastVisiblePosition() {
		return mActiveViews.size() == 0 ? -1 : mActiveViews.keyAt(mActiveViews.size() - 1);
	}

	@Override
	public int getPositionForView(View view) {
		int index = mActiveViews.indexOfValue(view);
		return index < 0 ? INVALID_POSITION : mActiveViews.keyAt(index);
	}

	/** Height of the view shown above the items (0 if none). */
	protected int getListTop() {
		return 0;
	}

	/** Places the views above and below the items, given the items' height; subclasses add them. */
	protected void layoutExtraViews(int itemsHeight) {
	}

	/** Total height of the items' columns. */
	protected int getItemsHeight() {
		int max = 0;
		for (int bottom : mColumnBottoms) {
			max = Math.max(max, bottom);
		}
		return max;
	}

	/** Height under the items that scrolls with them (a footer), 0 if none. */
	protected int getListBottom() {
		return 0;
	}

	protected int getMaxScroll() {
		// Example: no header or footer, items 2000 high, padding 10 and 10, and height 800 give
		// 1220.
		return Math.max(0, getListTop() + getItemsHeight() + getListBottom() + getPaddingTop()
				+ getPaddingBottom() - getHeight());
	}

	protected boolean isAtTop() {
		return mScrollOffset <= 0;
	}

	protected boolean isAtBottom() {
		return mScrollOffset >= getMaxScroll();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Items are measured again on a data change or a new size, since the column width follows
		// the width.
		if (mDataChanged || changed) {
			for (int i = 0; i < mActiveViews.size(); i++) {
				addScrap(mActiveViews.valueAt(i));
			}
			mActiveViews.clear();
			measureItems();
			mDataChanged = false;
		}
		layoutChildren();
	}

	private int columnWidth() {
		// Integer division: 1001 pixels in two columns give 500 each, with one pixel unused.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumnCount;
	}

	/** Measures every item once and puts it under the shortest column. */
	private void measureItems() {
		mItemGeometry.clear();
		mColumnBottoms = new int[mColumnCount];
		int count = getCount();
		for (int position = 0; position < count; position++) {
			View view = obtainView(position);
			int column = 0;
			for (int c = 1; c < mColumnCount; c++) {
				// Strict less-than sends ties to the leftmost column: bottoms {300, 250} pick
				// column 1 at top 250, and {250, 250} pick column 0.
				if (mColumnBottoms[c] < mColumnBottoms[column]) {
					column = c;
				}
			}
			int height = view.getMeasuredHeight();
			mItemGeometry.add(new int[] { mColumnBottoms[column], column, height });
			mColumnBottoms[column] += height;
			// Each view goes back at once, so measuring binds every item once per data change and
			// keeps only its size.
			addScrap(view);
		}
	}

	private View obtainView(int position) {
		int type = mAdapter.getItemViewType(position);
		ArrayList<View> scrap = mScrapViews.get(type);
		View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		View view = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		LayoutParams lp = params == null ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT) : params instanceof LayoutParams ? (LayoutParams) params
				: new LayoutParams(params);
		// Recorded so addScrap files the view under its type.
		lp.viewType = type;
		if (lp != params) {
			view.setLayoutParams(lp);
		}
		int width = columnWidth();
		// Width is exact: a fixed width capped at the column, otherwise the full column.
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(lp.width, width), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// A fixed height is exact; otherwise the view picks its own height.
		int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return view;
	}

	private void addScrap(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int type = params instanceof LayoutParams ? ((LayoutParams) params).viewType : 0;
		// Views marked -1 by addExtraView never go to the scrap.
		if (type < 0) {
			return;
		}
		ArrayList<View> scrap = mScrapViews.get(type);
		if (scrap == null) {
			scrap = new ArrayList<View>();
			mScrapViews.put(type, scrap);
		}
		scrap.add(view);
	}

	/** Keeps the views of the items that show, puts them in place, and gives the rest back. */
	void layoutChildren() {
		// Clamped first, since the items may have become shorter since the offset was set.
		mScrollOffset = Math.max(0, Math.min(mScrollOffset, getMaxScroll()));
		int top = getPaddingTop() + getListTop() - mScrollOffset;
		int height = getHeight();
		int width = columnWidth();
		SparseArray<View> old = mActiveViews.clone();
		mActiveViews.clear();
		// All children leave, extra views too; layoutExtraViews below has to add those back.
		removeAllViewsInLayout();
		for (int position = 0; position < mItemGeometry.size(); position++) {
			int[] g = mItemGeometry.get(position);
			int itemTop = top + g[0];
			// Only items overlapping 0 to the view height are shown.
			if (itemTop >= height || itemTop + g[2] <= 0) {
				continue;
			}
			// A view already showing this position is placed again without calling getView.
			View view = old.get(position);
			if (view != null) {
				old.remove(position);
			} else {
				view = obtainView(position);
			}
			mActiveViews.put(position, view);
			addViewInLayout(view, -1, view.getLayoutParams(), true);
			// A view narrower than the column is centred in it.
			int left = getPaddingLeft() + g[1] * width + (width - view.getMeasuredWidth()) / 2;
			view.layout(left, itemTop, left + view.getMeasuredWidth(), itemTop + view.getMeasuredHeight());
		}
		// Views that left the screen go back as convertView.
		for (int i = 0; i < old.size(); i++) {
			addScrap(old.valueAt(i));
		}
		layoutExtraViews(getItemsHeight());
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(this, getFirstVisiblePosition(), mActiveViews.size(), getCount());
		}
		invalidate();
	}

	/** Adds a view that is not an item (header, footer) as a child. */
	protected void addExtraView(View view, int index) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
				: new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.viewType = -1;
		addViewInLayout(view, index, lp, true);
	}

	/** Scrolls the items up by delta (down if negative); returns the part that could not be scrolled. */
	protected int trackMotionScroll(int delta) {
		int old = mScrollOffset;
		// Example: offset 1200, maximum 1220 and delta 50 leave the offset at 1220 and return 30.
		mScrollOffset = Math.max(0, Math.min(old + delta, getMaxScroll()));
		if (mScrollOffset != old) {
			layoutChildren();
		}
		return delta - (mScrollOffset - old);
	}

	void reportScrollStateChange(int newState) {
		if (newState != mScrollState) {
			mScrollState = newState;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, newState);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = mDownY = ev.getY();
			mDownX = ev.getX();
			mDragging = false;
			// A touch during a fling stops it and takes the gesture as a drag.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
				mDragging = true;
				reportScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
				// The drag starts here, so the slop distance is not scrolled at once.
				mLastY = ev.getY();
				reportScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = mDownY = ev.getY();
			mDownX = ev.getX();
			mPressedView = findItemAt((int) mDownX, (int) mDownY);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
				mLastY = ev.getY();
				mPressedView = null;
				reportScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			}
			if (mDragging) {
				int delta = (int) (mLastY - ev.getY());
				// Only whole pixels are taken off mLastY; the fraction carries to the next move.
				mLastY -= delta;
				onDrag(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
				// Negated: a finger moving up has negative velocity but must raise the offset.
				int velocity = (int) -mVelocityTracker.getYVelocity();
				if (!onRelease() && Math.abs(velocity) > mMinFling) {
					// The scroller starts at 0, so the runnable's first step is measured from 0.
					mFlingLastY = 0;
					mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
					postOnAnimation(mFlingRunnable);
				} else {
					reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
				}
			} else if (mPressedView != null) {
				View view = mPressedView;
				int position = getPositionForView(view);
				if (position != INVALID_POSITION && mAdapter != null) {
					performItemClick(view, position, mAdapter.getItemId(position));
				}
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				onRelease();
			}
			reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
			endTouch();
			break;
		}
		return true;
	}

	private void endTouch() {
		mDragging = false;
		mPressedView = null;
		mVelocityTracker.clear();
		invalidate();
	}

	/** A drag by delta (positive up); subclasses may take part of it. */
	protected void onDrag(int delta) {
		trackMotionScroll(delta);
	}

	/** The finger left after a drag; true if a subclass took care of it (no fling then). */
	protected boolean onRelease() {
		return false;
	}

	private View findItemAt(int x, int y) {
		for (int i = 0; i < mActiveViews.size(); i++) {
			View child = mActiveViews.valueAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The selector is drawn before the children, so it shows behind them.
		if (mSelector != null && mPressedView != null) {
			mSelector.setBounds(mPressedView.getLeft(), mPressedView.getTop(), mPressedView.getRight(),
					mPressedView.getBottom());
			mSelector.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Otherwise a pending fling frame would still run after detach.
		removeCallbacks(mFlingRunnable);
		mScroller.abortAnimation();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}
}

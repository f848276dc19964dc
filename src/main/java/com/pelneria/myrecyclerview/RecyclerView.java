package com.pelneria.myrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A list that shows its adapter's item views in one row or column (given by its LayoutManager),
 * keeps only the views on screen, reuses those that scroll away, and scrolls by drag, fling and
 * smooth scroll. Some members carry the short names that the app's files call them by.
 */
public class RecyclerView extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * Each view type's pool keeps at most this many holders; recycle() drops any beyond that, so
	 * they are made again later.
	 */
	private static final int MAX_SCRAP = 5;

	private Adapter mAdapter;
	private LayoutManager mLayout;
	private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
	private OnScrollListener mScrollListener;
	private p mFlyingListener;
	/**
	 * Spare holders by view type; recycle() fills it and getViewForPosition() draws from it.
	 */
	private final SparseArray<ArrayList<ViewHolder>> mRecycled = new SparseArray<ArrayList<ViewHolder>>();
	/**
	 * Holders kept from the last layout, keyed by adapter position; filled and emptied within one
	 * onLayout.
	 */
	private final SparseArray<ViewHolder> mScrap = new SparseArray<ViewHolder>();
	/**
	 * Set by adapter changes; makes the next layout rebind every view instead of keeping them by
	 * position.
	 */
	boolean mDataChanged;
	private int mScrollState = SCROLL_STATE_IDLE;
	private VelocityTracker mVelocityTracker;
	private float mLastX, mLastY;
	private final int mTouchSlop, mMinFling, mMaxFling;
	private final Flinger mFlinger = new Flinger();

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFling = vc.getScaledMinimumFlingVelocity();
		mMaxFling = vc.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			// The old adapter stops reaching this list before the views it made are recycled.
			mAdapter.mObservers.remove(this);
		}
		removeAndRecycleViews();
		// Old views go to the pools first, then the pools are cleared, since their view types
		// belong to the old adapter.
		mRecycled.clear();
		mAdapter = adapter;
		if (adapter != null) {
			adapter.mObservers.add(this);
		}
		if (mLayout != null) {
			// A new adapter starts at its first item.
			mLayout.mAnchorPosition = 0;
			mLayout.mAnchorOffset = 0;
		}
		mDataChanged = true;
		requestLayout();
	}

	/** The adapter, typed as the caller holds it (Adapter or its short-named form a). */
	@SuppressWarnings("unchecked")
	public <T extends Adapter> T getAdapter() {
		return (T) mAdapter;
	}

	public void setLayoutManager(LayoutManager layout) {
		if (mLayout != null) {
			// The old layout manager is let go, so its requestLayout() and b() no longer reach
			// this list.
			mLayout.mRecyclerView = null;
		}
		removeAndRecycleViews();
		mLayout = layout;
		if (layout != null) {
			layout.mRecyclerView = this;
		}
		requestLayout();
	}

	public LayoutManager getLayoutManager() {
		return mLayout;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	/** A listener that, when set, takes over each fling (see {@link #c(int, int)}). */
	public void setSelfFlyingListener(p listener) {
		mFlyingListener = listener;
	}

	/** Adds an item decoration at the given index (-1 for the end). */
	public void a(ItemDecoration decor, int index) {
		if (index < 0) {
			mItemDecorations.add(decor);
		} else {
			mItemDecorations.add(index, decor);
		}
		requestLayout();
	}

	/** The adapter position of a child view, or -1. */
	public int getChildPosition(View child) {
		ViewHolder holder = getHolder(child);
		return holder == null ? -1 : holder.mPosition;
	}

	/** Same as {@link #getChildPosition(View)}. */
	public int c(View child) {
		return getChildPosition(child);
	}

	/** Shows the item at position at the start, at once. */
	public void scrollToPosition(int position) {
		stopSettling();
		if (mLayout != null) {
			// Negative positions become 0.
			mLayout.mAnchorPosition = Math.max(0, position);
			mLayout.mAnchorOffset = 0;
		}
		requestLayout();
	}

	/** Smooth scroll that brings the item at position to the start. */
	public void b(int position) {
		if (mLayout == null) {
			return;
		}
		// Only an item on screen has a known distance; any other is shown at once instead.
		View view = mLayout.b(position);
		if (view == null) {
			scrollToPosition(position);
			return;
		}
		// Scrolling by the child's decorated start brings that edge to the start.
		int distance = mLayout.decoratedStart(view);
		if (mLayout.canScrollHorizontally()) {
			scrollByOffset(distance, 0);
		} else {
			scrollByOffset(0, distance);
		}
	}

	/** Smooth scroll by dx, dy. */
	public void scrollByOffset(int dx, int dy) {
		a(dx, dy, 250, null);
	}

	/** Same as {@link #scrollByOffset(int, int)}. */
	public void b(int dx, int dy) {
		scrollByOffset(dx, dy);
	}

	/** Smooth scroll by dx, dy over duration ms with the given interpolator (null for the default). */
	public void a(int dx, int dy, int duration, Interpolator interpolator) {
		if (mLayout == null) {
			return;
		}
		// Motion on an axis the layout cannot scroll is dropped; if both become zero, no scroll
		// starts.
		if (!mLayout.canScrollHorizontally()) {
			dx = 0;
		}
		if (!mLayout.canScrollVertically()) {
			dy = 0;
		}
		if (dx != 0 || dy != 0) {
			mFlinger.smoothScrollBy(dx, dy, duration, interpolator);
		}
	}

	/**
	 * Fling with the given velocity; false when it is too slow to fling. A self-flying listener,
	 * when set, gets the fling instead of the built-in one.
	 */
	public boolean c(int velocityX, int velocityY) {
		if (mLayout == null) {
			return false;
		}
		// Each axis is zeroed on its own, so a diagonal fling can still run along the one axis
		// that qualifies.
		if (!mLayout.canScrollHorizontally() || Math.abs(velocityX) < mMinFling) {
			velocityX = 0;
		}
		if (!mLayout.canScrollVertically() || Math.abs(velocityY) < mMinFling) {
			velocityY = 0;
		}
		if (velocityX == 0 && velocityY == 0) {
			return false;
		}
		// Clamped either way: with a maximum of 8000, -12000 becomes -8000.
		velocityX = Math.max(-mMaxFling, Math.min(velocityX, mMaxFling));
		velocityY = Math.max(-mMaxFling, Math.min(velocityY, mMaxFling));
		if (mFlyingListener != null) {
			mFlyingListener.a(velocityX, velocityY);
		} else {
			mFlinger.fling(velocityX, velocityY);
		}
		return true;
	}

	public int getScrollState() {
		return mScrollState;
	}

	void setScrollState(int state) {
		// A repeated state is not reported again.
		if (state == mScrollState) {
			return;
		}
		mScrollState = state;
		// Any state but settling ends a running fling or smooth scroll.
		if (state != SCROLL_STATE_SETTLING) {
			mFlinger.stop();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(state);
		}
	}

	/** Scrolls the content by dx, dy at once; returns true if it moved. */
	boolean scrollByInternal(int dx, int dy) {
		if (mLayout == null || mAdapter == null || getChildCount() == 0) {
			return false;
		}
		int consumedX = 0, consumedY = 0;
		// Each axis is passed on only if the layout can scroll it, and only when it is nonzero.
		if (mLayout.canScrollHorizontally() && dx != 0) {
			consumedX = mLayout.scrollBy(dx);
		}
		if (mLayout.canScrollVertically() && dy != 0) {
			consumedY = mLayout.scrollBy(dy);
		}
		// Nothing moved, as at an edge: no redraw and no onScrolled, and Flinger.run takes false
		// as the end.
		if (consumedX == 0 && consumedY == 0) {
			return false;
		}
		invalidate();
		if (mScrollListener != null) {
			mScrollListener.onScrolled(consumedX, consumedY);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mLayout == null || mAdapter == null) {
			removeAndRecycleViews();
			return;
		}
		// Views still showing their item are kept by position; after a data change all are bound again.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			// A view without a holder goes to recycle(null), which does nothing.
			ViewHolder holder = getHolder(getChildAt(i));
			if (mDataChanged || holder == null) {
				recycle(holder);
			} else {
				mScrap.put(holder.mPosition, holder);
			}
		}
		// All children leave before onLayoutChildren, which adds back those it places through
		// getViewForPosition and addChild.
		removeAllViewsInLayout();
		mDataChanged = false;
		mLayout.onLayoutChildren();
		// Holders the layout manager did not ask for are no longer shown and go to the pools.
		for (int i = 0; i < mScrap.size(); i++) {
			recycle(mScrap.valueAt(i));
		}
		mScrap.clear();
	}

	private void removeAndRecycleViews() {
		// A running fling would otherwise scroll views that are about to be removed.
		stopSettling();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			recycle(getHolder(getChildAt(i)));
		}
		removeAllViewsInLayout();
	}

	static ViewHolder getHolder(View child) {
		if (child == null || !(child.getLayoutParams() instanceof LayoutParams)) {
			return null;
		}
		return ((LayoutParams) child.getLayoutParams()).mViewHolder;
	}

	int getItemCount() {
		return mAdapter == null ? 0 : mAdapter.getItemCount();
	}

	/** A view bound to position: the one kept from the last layout, a recycled one, or a new one. */
	View getViewForPosition(int position) {
		// A view kept from the last layout already shows this position and is not bound again.
		ViewHolder holder = mScrap.get(position);
		if (holder != null) {
			mScrap.remove(position);
		} else {
			int type = mAdapter.getItemViewType(position);
			ArrayList<ViewHolder> pool = mRecycled.get(type);
			if (pool != null && !pool.isEmpty()) {
				// Taken from the end of the pool, so the list need not shift.
				holder = pool.remove(pool.size() - 1);
			} else {
				holder = mAdapter.onCreateViewHolder(this, type);
				// The type is stored so recycle() files the holder in the right pool.
				holder.mItemViewType = type;
			}
			holder.mPosition = position;
			mAdapter.onBindViewHolder(holder, position);
		}
		View view = holder.itemView;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		LayoutParams lp;
		if (params == null) {
			lp = generateDefaultLayoutParams();
		} else if (params instanceof LayoutParams) {
			lp = (LayoutParams) params;
		} else {
			lp = generateLayoutParams(params);
		}
		lp.mViewHolder = holder;
		// setLayoutParams is called only when the params changed, since it requests a layout.
		if (lp != params) {
			view.setLayoutParams(lp);
		}
		// Insets are summed over all decorations afresh each time: tops of 4 and 6 give a top
		// inset of 10.
		lp.mDecorInsets.setEmpty();
		Rect rect = new Rect();
		for (ItemDecoration decor : mItemDecorations) {
			rect.setEmpty();
			decor.getItemOffsets(rect, position, this);
			lp.mDecorInsets.left += rect.left;
			lp.mDecorInsets.top += rect.top;
			lp.mDecorInsets.right += rect.right;
			lp.mDecorInsets.bottom += rect.bottom;
		}
		return view;
	}

	void recycle(ViewHolder holder) {
		if (holder == null) {
			return;
		}
		ArrayList<ViewHolder> pool = mRecycled.get(holder.mItemViewType);
		if (pool == null) {
			pool = new ArrayList<ViewHolder>();
			mRecycled.put(holder.mItemViewType, pool);
		}
		// A pooled holder shows no position until it is bound again.
		holder.mPosition = -1;
		if (pool.size() < MAX_SCRAP) {
			pool.add(holder);
		}
	}

	void addChild(View child, int index) {
		// Adding in layout does not start another layout pass.
		addViewInLayout(child, index, child.getLayoutParams(), true);
	}

	void removeAndRecycleChild(View child) {
		removeViewInLayout(child);
		recycle(getHolder(child));
	}

	void onDataSetChanged() {
		mDataChanged = true;
		requestLayout();
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mLayout == null) {
			return false;
		}
		// Every event goes to the tracker, including those seen here before onTouchEvent.
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			// A touch during a fling stops it and catches the list, so the gesture goes on as a
			// drag.
			if (mScrollState == SCROLL_STATE_SETTLING) {
				mFlinger.stop();
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mScrollState != SCROLL_STATE_DRAGGING && pastSlop(ev)) {
				// The drag starts from here, so the slop distance is not scrolled at once.
				mLastX = ev.getX();
				mLastY = ev.getY();
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			clearVelocity();
			if (mScrollState == SCROLL_STATE_DRAGGING) {
				setScrollState(SCROLL_STATE_IDLE);
			}
			break;
		}
		// True takes the rest of the gesture from the children.
		return mScrollState == SCROLL_STATE_DRAGGING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLayout == null) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mScrollState != SCROLL_STATE_DRAGGING && pastSlop(ev)) {
				setScrollState(SCROLL_STATE_DRAGGING);
				// From now on the parents may not take this gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mScrollState == SCROLL_STATE_DRAGGING) {
				int dx = (int) (mLastX - ev.getX());
				int dy = (int) (mLastY - ev.getY());
				scrollByInternal(dx, dy);
				// Only whole pixels are taken off, so the fraction carries to the next move: from
				// 100.0 to 97.6, dx is 2 and the last X becomes 98.0.
				mLastX -= dx;
				mLastY -= dy;
			}
			break;
		case MotionEvent.ACTION_UP:
			mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
			// Negated because a finger moving up or left has negative velocity but must scroll the
			// content forward.
			int vx = (int) -mVelocityTracker.getXVelocity();
			int vy = (int) -mVelocityTracker.getYVelocity();
			clearVelocity();
			// A drag too slow to fling ends idle; a fling leaves the state settling.
			if (mScrollState == SCROLL_STATE_DRAGGING && !c(vx, vy)) {
				setScrollState(SCROLL_STATE_IDLE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearVelocity();
			setScrollState(SCROLL_STATE_IDLE);
			break;
		}
		return true;
	}

	private boolean pastSlop(MotionEvent ev) {
		// Only movement along the scroll axis counts toward the slop.
		float d = mLayout.canScrollHorizontally() ? ev.getX() - mLastX : ev.getY() - mLastY;
		return Math.abs(d) > mTouchSlop;
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
	}

	private void clearVelocity() {
		if (mVelocityTracker != null) {
			mVelocityTracker.clear();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopSettling();
	}

	private void stopSettling() {
		mFlinger.stop();
		if (mScrollState == SCROLL_STATE_SETTLING) {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/** Runs flings and smooth scrolls frame by frame. */
	private class Flinger implements Runnable {
		private OverScroller mScroller;
		private int mLastFlingX, mLastFlingY;

		void fling(int vx, int vy) {
			start(new OverScroller(getContext()));
			// The limits are unbounded; the list stops the fling itself when a step moves nothing.
			mScroller.fling(0, 0, vx, vy, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
		}

		void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
			start(new OverScroller(getContext(), interpolator));
			mScroller.startScroll(0, 0, dx, dy, duration);
		}

		private void start(OverScroller scroller) {
			// Only one frame callback is pending; a new scroll replaces the running one.
			removeCallbacks(this);
			mScroller = scroller;
			// Each scroll starts from 0, 0, so each frame scrolls by the change since the last
			// frame.
			mLastFlingX = mLastFlingY = 0;
			setScrollState(SCROLL_STATE_SETTLING);
			postOnAnimation(this);
		}

		void stop() {
			removeCallbacks(this);
			if (mScroller != null) {
				mScroller.abortAnimation();
			}
		}

		@Override
		public void run() {
			// After stop() or once the scroller is done, the state returns to idle.
			if (mScroller == null || !mScroller.computeScrollOffset()) {
				setScrollState(SCROLL_STATE_IDLE);
				return;
			}
			int x = mScroller.getCurrX();
			int y = mScroller.getCurrY();
			int dx = x - mLastFlingX;
			int dy = y - mLastFlingY;
			mLastFlingX = x;
			mLastFlingY = y;
			boolean moved = scrollByInternal(dx, dy);
			// Ends when the scroller is done or a step that should move did not, as at an end of
			// the list.
			if (mScroller.isFinished() || (!moved && (dx != 0 || dy != 0))) {
				setScrollState(SCROLL_STATE_IDLE);
			} else {
				postOnAnimation(this);
			}
		}
	}

	public static class LayoutParams extends MarginLayoutParams {
		ViewHolder mViewHolder;
		final Rect mDecorInsets = new Rect();

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	/** Holds an item's view and the position it shows. */
	public static class ViewHolder {
		public final View itemView;
		int mPosition = -1;
		int mItemViewType;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}

		public final int getPosition() {
			return mPosition;
		}
	}

	/** ViewHolder under its short name; b is its item view. */
	public static class u extends ViewHolder {
		public final View b;

		public u(View itemView) {
			super(itemView);
			b = itemView;
		}
	}

	/** Makes and binds the item views of a RecyclerView. */
	public static abstract class Adapter {
		final ArrayList<RecyclerView> mObservers = new ArrayList<RecyclerView>();

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		/** Same as {@link #getItemCount()}. */
		public int b() {
			return getItemCount();
		}

		public final void notifyDataSetChanged() {
			// Iterates a copy, so an observer may call setAdapter, which changes this list, during
			// the loop.
			for (RecyclerView view : new ArrayList<RecyclerView>(mObservers)) {
				view.onDataSetChanged();
			}
		}
	}

	/** Adapter under its short names: b(ViewGroup, int) creates, a(u, int) binds, b() counts. */
	public static abstract class a extends Adapter {
		public abstract u b(ViewGroup parent, int viewType);

		public abstract void a(u holder, int position);

		@Override
		public abstract int b();

		/** Same as notifyDataSetChanged(). */
		public final void e() {
			notifyDataSetChanged();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return b(parent, viewType);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Holders bound here come from b(), which returns a u, so the cast holds.
			a((u) holder, position);
		}

		@Override
		public int getItemCount() {
			return b();
		}
	}

	/** Places the children and scrolls them; LinearLayoutManager is the one kind. */
	public static abstract class LayoutManager {
		RecyclerView mRecyclerView;
		int mAnchorPosition;
		int mAnchorOffset;

		abstract boolean canScrollHorizontally();

		abstract boolean canScrollVertically();

		abstract void onLayoutChildren();

		/** Scrolls by delta along the list; returns the distance scrolled. */
		abstract int scrollBy(int delta);

		abstract int decoratedStart(View child);

		/** The child that shows position, or null. */
		public View b(int position) {
			// A layout manager not set on a list has no children to find.
			if (mRecyclerView == null) {
				return null;
			}
			for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
				View child = mRecyclerView.getChildAt(i);
				if (mRecyclerView.getChildPosition(child) == position) {
					return child;
				}
			}
			return null;
		}

		public void requestLayout() {
			if (mRecyclerView != null) {
				mRecyclerView.requestLayout();
			}
		}
	}

	/** Gives each item the space to leave around it. */
	public static abstract class ItemDecoration {
		public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
			outRect.set(0, 0, 0, 0);
		}
	}

	public interface OnScrollListener {
		void onScrollStateChanged(int newState);

		void onScrolled(int dx, int dy);
	}

	/** OnScrollListener under its short names: a(dx, dy) scrolled, a_(state) state changed. */
	public interface j extends OnScrollListener {
		void a(int dx, int dy);

		void a_(int newState);

		@Override
		default void onScrollStateChanged(int newState) {
			a_(newState);
		}

		@Override
		default void onScrolled(int dx, int dy) {
			a(dx, dy);
		}
	}

	/** Gets the fling velocity in place of the list's own fling. */
	public interface p {
		void a(int velocityX, int velocityY);
	}
}

package com.pelneria.myrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays a RecyclerView's items out one after another in a row (HORIZONTAL) or a column
 * (VERTICAL), from the first item that shows (the anchor) to the end of the space.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Vertical until set.
	 */
	private int mOrientation = VERTICAL;

	public LinearLayoutManager(Context context) {
	}

	public void setOrientation(int orientation) {
		if (orientation != mOrientation) {
			mOrientation = orientation;
			// The anchor is reset, because an offset along one axis means nothing along the other.
			mAnchorPosition = 0;
			mAnchorOffset = 0;
			requestLayout();
		}
	}

	/** Same as {@link #setOrientation(int)}. */
	public void a(int orientation) {
		setOrientation(orientation);
	}

	public int getOrientation() {
		return mOrientation;
	}

	@Override
	boolean canScrollHorizontally() {
		return mOrientation == HORIZONTAL;
	}

	@Override
	boolean canScrollVertically() {
		return mOrientation == VERTICAL;
	}

	/**
	 * Room along the scroll axis inside the padding; e.g. height 800 with 16 at top and bottom
	 * gives 768.
	 */
	private int space() {
		RecyclerView rv = mRecyclerView;
		return mOrientation == HORIZONTAL ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
				: rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();
	}

	/**
	 * Measured from the padded start, so an item flush with the padding sits at 0; margins and
	 * decoration insets count as part of the item.
	 */
	@Override
	int decoratedStart(View child) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		if (mOrientation == HORIZONTAL) {
			return child.getLeft() - lp.leftMargin - lp.mDecorInsets.left - mRecyclerView.getPaddingLeft();
		}
		return child.getTop() - lp.topMargin - lp.mDecorInsets.top - mRecyclerView.getPaddingTop();
	}

	private int decoratedEnd(View child) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		if (mOrientation == HORIZONTAL) {
			return child.getRight() + lp.rightMargin + lp.mDecorInsets.right - mRecyclerView.getPaddingLeft();
		}
		return child.getBottom() + lp.bottomMargin + lp.mDecorInsets.bottom - mRecyclerView.getPaddingTop();
	}

	@Override
	void onLayoutChildren() {
		RecyclerView rv = mRecyclerView;
		int count = rv.getItemCount();
		// With no items the anchor goes back to the first item, ready for when items arrive.
		if (count == 0) {
			mAnchorPosition = 0;
			mAnchorOffset = 0;
			return;
		}
		// If items were removed past the anchor, the last item becomes the anchor, placed at the
		// start.
		if (mAnchorPosition >= count) {
			mAnchorPosition = count - 1;
			mAnchorOffset = 0;
		}
		int space = space();
		int position = mAnchorPosition;
		int start = mAnchorOffset;
		// do-while, so the anchor's view is added even when the space is 0 or less.
		do {
			start = addView(position++, true, start);
		} while (start < space && position < count);
		// Close a gap at the end by bringing in the items before the anchor.
		if (start < space) {
			// e.g. space 768 with items ending at 600 gives scrollBy(-168); at item 0 the shift is
			// clamped, so part of the gap may stay.
			scrollBy(start - space);
		}
	}

	/** Adds the view of position after the children (atEnd) or before them, beside edge; returns its far edge. */
	private int addView(int position, boolean atEnd, int edge) {
		RecyclerView rv = mRecyclerView;
		View child = rv.getViewForPosition(position);
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
		Rect insets = lp.mDecorInsets;
		// -1 appends and 0 puts the view first, so the child order follows the item order.
		rv.addChild(child, atEnd ? -1 : 0);
		// What padding, margins and decoration take on each axis; the child gets the rest of the
		// parent's size.
		int hUsed = rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
		int vUsed = rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
		int widthSpec, heightSpec;
		if (mOrientation == HORIZONTAL) {
			// Along the scroll axis see mainSpec; across it the parent's exact size less what is
			// used.
			widthSpec = mainSpec(rv.getWidth() - hUsed, lp.width);
			heightSpec = ViewGroup.getChildMeasureSpec(
					View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY), vUsed, lp.height);
		} else {
			widthSpec = ViewGroup.getChildMeasureSpec(
					View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), hUsed, lp.width);
			heightSpec = mainSpec(rv.getHeight() - vUsed, lp.height);
		}
		child.measure(widthSpec, heightSpec);
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		int size = mOrientation == HORIZONTAL ? w + lp.leftMargin + lp.rightMargin + insets.left + insets.right
				: h + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
		// Adding before puts the item's start size before edge; e.g. edge 100 and size 40 give 60
		// to 100.
		int start = atEnd ? edge : edge - size;
		int left, top;
		if (mOrientation == HORIZONTAL) {
			left = rv.getPaddingLeft() + start + lp.leftMargin + insets.left;
			top = rv.getPaddingTop() + lp.topMargin + insets.top;
		} else {
			left = rv.getPaddingLeft() + lp.leftMargin + insets.left;
			top = rv.getPaddingTop() + start + lp.topMargin + insets.top;
		}
		child.layout(left, top, left + w, top + h);
		// Returns the edge the next item must touch: the new end after, the new start before.
		return atEnd ? start + size : start;
	}

	/**
	 * The size along the scroll axis: a fixed size is exact, MATCH_PARENT takes the space left,
	 * and WRAP_CONTENT is unbounded so the child picks its own.
	 */
	private static int mainSpec(int available, int size) {
		if (size >= 0) {
			return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
		}
		if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
			// Kept at 0 or more, since padding and margins can exceed the parent's size.
			return View.MeasureSpec.makeMeasureSpec(Math.max(0, available), View.MeasureSpec.EXACTLY);
		}
		return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}

	/**
	 * Returns the distance actually moved; a positive delta moves content toward the start and
	 * shows later items.
	 */
	@Override
	int scrollBy(int delta) {
		RecyclerView rv = mRecyclerView;
		if (rv == null || rv.getChildCount() == 0 || delta == 0) {
			return 0;
		}
		int count = rv.getItemCount();
		int space = space();
		if (delta > 0) {
			View last = rv.getChildAt(rv.getChildCount() - 1);
			int position = rv.getChildPosition(last);
			int end = decoratedEnd(last);
			// Adds items at the end until the last one, once shifted, reaches past the space.
			while (end - delta < space && position < count - 1) {
				end = addView(++position, true, end);
			}
			if (position >= count - 1) {
				// At the last item the shift stops where its end meets the end of the space; e.g.
				// end 800, space 768, delta 100 gives 32.
				delta = Math.min(delta, Math.max(0, end - space));
			}
		} else {
			View first = rv.getChildAt(0);
			int position = rv.getChildPosition(first);
			int start = decoratedStart(first);
			// The same toward the start, adding earlier items.
			while (start - delta > 0 && position > 0) {
				start = addView(--position, false, start);
			}
			if (position <= 0) {
				// e.g. the first item at -20 with delta -100 gives -20.
				delta = Math.max(delta, Math.min(0, start));
			}
		}
		for (int i = 0; i < rv.getChildCount(); i++) {
			View child = rv.getChildAt(i);
			if (mOrientation == HORIZONTAL) {
				child.offsetLeftAndRight(-delta);
			} else {
				child.offsetTopAndBottom(-delta);
			}
		}
		// Views that left the space go back to the pool.
		for (int i = rv.getChildCount() - 1; i >= 0 && rv.getChildCount() > 1; i--) {
			View child = rv.getChildAt(i);
			// A view that only touches an edge, ending at 0 or starting at space, counts as gone.
			if (decoratedEnd(child) <= 0 || decoratedStart(child) >= space) {
				rv.removeAndRecycleChild(child);
			}
		}
		// The first child left becomes the anchor, with its offset, so a later layout keeps this
		// scroll.
		View first = rv.getChildAt(0);
		mAnchorPosition = rv.getChildPosition(first);
		mAnchorOffset = decoratedStart(first);
		return delta;
	}
}

package com.pelneria.myrecyclerview;

import android.view.View;

/**
 * Finds the children of a RecyclerView by where they stand along its scroll direction.
 */
public class ViewUtils {

	private static boolean horizontal(RecyclerView recyclerView) {
		RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
		// Without a layout manager, positions are read along the width.
		return layout == null || layout.canScrollHorizontally();
	}

	/** The child over the middle of the list, else the one whose middle is nearest to it; null when empty. */
	public static View getCenterChild(RecyclerView recyclerView) {
		boolean horizontal = horizontal(recyclerView);
		// The middle of the area inside the padding: left padding 10, width 300 and right padding
		// 20 give (10 + 280) / 2 = 145.
		int middle = horizontal
				? (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2
				: (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
		View nearest = null;
		int nearestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			View child = recyclerView.getChildAt(i);
			int start = horizontal ? child.getLeft() : child.getTop();
			int end = horizontal ? child.getRight() : child.getBottom();
			// The first child touching the middle wins, edges included.
			if (start <= middle && end >= middle) {
				return child;
			}
			int distance = Math.abs((start + end) / 2 - middle);
			// Strict less-than keeps the earlier child on a tie.
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearest = child;
			}
		}
		return nearest;
	}

	/** The adapter position of the centre child, or -1. */
	public static int getCenterChildPosition(RecyclerView recyclerView) {
		View child = getCenterChild(recyclerView);
		return child == null ? -1 : recyclerView.getChildPosition(child);
	}

	/** The child that covers offset (from the list's left or top edge), or null. */
	public static View getChildAtOffset(RecyclerView recyclerView, int offset) {
		boolean horizontal = horizontal(recyclerView);
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			View child = recyclerView.getChildAt(i);
			int start = horizontal ? child.getLeft() : child.getTop();
			int end = horizontal ? child.getRight() : child.getBottom();
			// The end is exclusive, so a shared edge belongs to the later child.
			if (start <= offset && offset < end) {
				return child;
			}
		}
		return null;
	}
}

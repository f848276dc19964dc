package com.pelneria.myrecyclerview;

import android.view.View;

/**
 * ViewUtils under its short names.
 */
public class aj {

	/** Same as {@link ViewUtils#getCenterChild(RecyclerView)}. */
	public static View a(RecyclerView recyclerView) {
		return ViewUtils.getCenterChild(recyclerView);
	}

	/** Same as {@link ViewUtils#getChildAtOffset(RecyclerView, int)}. */
	public static View a(RecyclerView recyclerView, int offset) {
		// The offset counts from the list's left or top edge, padding included, not from the first
		// item.
		return ViewUtils.getChildAtOffset(recyclerView, offset);
	}

	/** Same as {@link ViewUtils#getCenterChildPosition(RecyclerView)}. */
	public static int b(RecyclerView recyclerView) {
		return ViewUtils.getCenterChildPosition(recyclerView);
	}
}

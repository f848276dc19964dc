/*
 * Insets the first item on the left and the last item on the right by the pager's pageOffset;
 * middle items keep what the base class sets.
 */
package com.pelneria.yida.widgets;

import android.graphics.Rect;

import com.pelneria.myrecyclerview.RecyclerView;

/** Adds the pager's offset before the first item and after the last one. */
class PagerItemDecoration extends RecyclerView.ItemDecoration {
    final RecyclerViewForPager pager;

    PagerItemDecoration(RecyclerViewForPager pager2) {
        pager = pager2;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        super.getItemOffsets(outRect, position, parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With a single item only this first branch runs, so that item gets the left inset alone.
        if (position == 0) {
            outRect.set(pager.pageOffset, 0, 0, 0);
        } else if (adapter != null && adapter.getItemCount() > 0 &&
                adapter.getItemCount() - 1 == position) {
            outRect.set(0, 0, pager.pageOffset, 0);
        }
    }
}

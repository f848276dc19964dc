/*
 * Handles a fling on RecyclerViewForPager through callback a, using only the horizontal velocity.
 * It finds the child at pageOffset and turns 30% of the speed into a count of extra pages, capped
 * at four. It then asks the pager to scroll by the matching distance with its decelerate
 * interpolator, taking flingDuration per extra page. It also sets scrolledSinceDown, which
 * PagerStateListener reads when scrolling stops.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.View;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.myrecyclerview.ViewUtils;

class PagerScrollListener implements RecyclerView.p {
    final RecyclerViewForPager pager;

    PagerScrollListener(RecyclerViewForPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(int velocityX, int velocityY) {
        View view = ViewUtils.getChildAtOffset(this.pager, this.pager.pageOffset);
        if(view != null) {
            int position = this.pager.c(view);
            int itemCount = this.pager.pageAdapter.b();
            int left = view.getLeft();
            int width = view.getWidth();
            int right = view.getRight();
            int effectiveVelocity = (int)Math.abs((float)velocityX * 0.3F);
            int pages;
            int count;
            if(width > 0) {
                // The division is on ints, so ceil has nothing to round up. Example: vx 3000 and
                // width 500 give effectiveVelocity 900, 900 / 500 = 1, so pages is 1, which the
                // decrement below turns into 0 extra pages.
                pages = (int)Math.ceil(effectiveVelocity / width);
            } else {
                pages = 0;
            }

            // Skip at most four extra pages per fling
            if(pages < 0) {
                count = 0;
            } else if(pages > 4) {
                count = 4;
            } else {
                // Counts from 1 to 4 lose one, so a fling worth one page width only reaches the
                // next page; counts above 4 are capped at 4 without the decrement.
                if(pages > 0) {
                    pages -= 1;
                }

                count = pages;
            }

            int target = position + count;
            Log.e("#", "vx" + velocityX + "count" + count + "evx" + effectiveVelocity);
            this.pager.scrolledSinceDown = true;
            if(velocityX > 0) {
                // Near the end the count drops to itemCount - target, which is never positive, and
                // is then clamped to 0. Example: itemCount 10, position 8, count 3 gives target
                // 11, count -1, then 0.
                count = target >= itemCount?itemCount - target:count;
                if(count < 0) {
                    count = 0;
                }

                // Scrolls the found child's right edge to pageOffset, bringing the next page into
                // the slot, plus count more page widths.
                int move = right - this.pager.pageOffset + count * width;
                int duration = this.pager.flingDuration;
                if(count > 0) {
                    duration = this.pager.flingDuration * count;
                }

                Log.e("#", "vx" + velocityX + "count" + count + "move" + move + "left" + left);
                this.pager.a(move, 0, duration, this.pager.decelerateInterpolator);
            } else {
                // The backward distance is negative: the pager width less pageOffset and the
                // child's left, plus count page widths.
                int move = -(this.pager.getWidth() - this.pager.pageOffset - left + count * width);
                int duration = this.pager.flingDuration;
                if(count > 0) {
                    duration = this.pager.flingDuration * count;
                }

                Log.e("#", "vx" + velocityX + "count" + count + "move" + move + "left" + left);
                this.pager.a(move, 0, duration, this.pager.decelerateInterpolator);
            }
        }

    }
}

/*
 * Resets child scales on every layout change of a RecyclerViewForPager, but only while
 * lastScrollState is 0, as recorded by PagerStateListener. The centred child ends full size and
 * its neighbours at 0.95, the resting values of the scaling PagerStateListener applies while
 * scrolling. Any exception is printed and ignored.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.View;

class PagerLayoutListener implements View.OnLayoutChangeListener {
    final RecyclerViewForPager pager;

    PagerLayoutListener(RecyclerViewForPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.e("#", "onLayoucount" + this.pager.getChildCount() + "s" + this.pager.lastScrollState);

        try {
            if(this.pager.lastScrollState == 0) {
                View child;
                // With fewer than three children only one neighbour is laid out. At position 0 it
                // is child 1; otherwise it is child 0.
                if(this.pager.getChildCount() < 3) {
                    if(this.pager.getChildAt(1) != null) {
                        if(this.pager.getCurrentPosition() == 0) {
                            child = this.pager.getChildAt(1);
                            child.setScaleY(0.95F);
                            child.setScaleX(0.95F);
                        } else {
                            child = this.pager.getChildAt(0);
                            child.setScaleY(0.95F);
                            child.setScaleX(0.95F);
                        }
                    }
                } else {
                    // With three or more children, child 1 is treated as the centre. Children past
                    // index 2 keep whatever scale they had.
                    if(this.pager.getChildAt(0) != null) {
                        child = this.pager.getChildAt(0);
                        child.setScaleY(0.95F);
                        child.setScaleX(0.95F);
                    }

                    if(this.pager.getChildAt(1) != null) {
                        child = this.pager.getChildAt(1);
                        child.setScaleY(1.0F);
                        child.setScaleX(1.0F);
                    }

                    if(this.pager.getChildAt(2) != null) {
                        child = this.pager.getChildAt(2);
                        child.setScaleY(0.95F);
                        child.setScaleX(0.95F);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

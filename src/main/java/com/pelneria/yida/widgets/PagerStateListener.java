/*
 * Tracks scrolling of RecyclerViewForPager. Callback a rescales every visible child between 0.95
 * and 1 by how close its left edge is to the centred slot. a_ stores each scroll state in
 * lastScrollState, which PagerLayoutListener reads. In state 1 it records the centre child and its
 * start; in state 2 it measures how far that child moved and pauses loading. In state 0 it resumes
 * loading, picks a target position and snaps or flings to it, then resets the four bounds fields.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.View;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.myrecyclerview.ViewUtils;

class PagerStateListener implements RecyclerView.j {
    final RecyclerViewForPager pager;

    PagerStateListener(RecyclerViewForPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(int dx, int dy) {
        try {
            int childCount = this.pager.getChildCount();
            if(childCount > 0) {
                // sideSpace is the margin left on each side when a child of the first child's
                // width is centred. Example: pager 1080 and child 900 give (1080 - 900) / 2 = 90.
                int sideSpace = this.pager.getChildAt(0).getWidth();
                sideSpace = (this.pager.getWidth() - sideSpace) / 2;

                // Shrink pages slightly as they move away from the centre
                for(int index = 0; index < childCount; ++index) {
                    View child = this.pager.getChildAt(index);
                    float fraction;
                    // Left of the slot, the scale falls from 1 at left = sideSpace to 0.95 one
                    // child width further left. Example: left = 90 - 450 gives fraction 0.5 and
                    // scale 0.975.
                    if(child.getLeft() <= sideSpace) {
                        if(child.getLeft() >= sideSpace - child.getWidth()) {
                            fraction = (float)(sideSpace - child.getLeft()) * 1.0F / (float)child.getWidth();
                        } else {
                            fraction = 1.0F;
                        }

                        child.setScaleY(1.0F - 0.05F * fraction);
                        child.setScaleX(1.0F - 0.05F * fraction);
                    } else {
                        // Right of the slot the fraction runs the other way. With the numbers
                        // above, left 90 gives (1080 - 90 - 90) / 900 = 1 and scale 1, while left
                        // 990 gives 0 and scale 0.95.
                        if(child.getLeft() > this.pager.getWidth() - sideSpace) {
                            fraction = 0.0F;
                        } else {
                            fraction = (float)(this.pager.getWidth() - sideSpace - child.getLeft()) * 1.0F / (float)child.getWidth();
                        }

                        child.setScaleY(0.95F + 0.05F * fraction);
                        child.setScaleX(0.95F + 0.05F * fraction);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void a_(int state) {
        Log.e("#", "state" + state);
        // Stored before the try, so it is updated even if the handling below throws.
        this.pager.lastScrollState = state;

        try {
            if(state == 1) {
                this.pager.pageAdapter.resumeLoading();
                this.pager.pageSettled = true;
                this.pager.currentView = ViewUtils.getCenterChild(this.pager);
                if(this.pager.currentView != null) {
                    // pendingPosition is taken from the centre child only while flingEnabled is
                    // set, and the flag is cleared at once, so later state-1 events keep that
                    // value until state 0 re-arms it.
                    if(this.pager.flingEnabled) {
                        this.pager.pendingPosition = this.pager.c(this.pager.currentView);
                        this.pager.flingEnabled = false;
                    }

                    // These start coordinates let state 2 compute swipeOffset as the distance the
                    // child moved.
                    this.pager.flingStartX = this.pager.currentView.getLeft();
                    this.pager.flingStartY = this.pager.currentView.getTop();
                } else {
                    this.pager.pendingPosition = -1;
                }

                this.pager.swipeOffset = 0.0F;
            } else if(state == 2) {
                this.pager.pageAdapter.pauseLoading();
                // Clearing pageSettled sends the next state 0 down the fling branch instead of the
                // direct snap.
                this.pager.pageSettled = false;
                if(this.pager.currentView != null) {
                    this.pager.swipeOffset = (float)(this.pager.currentView.getLeft() - this.pager.flingStartX);
                } else {
                    this.pager.swipeOffset = 0.0F;
                }

                this.pager.currentView = null;
            } else if(state == 0) {
                this.pager.pageAdapter.resumeLoading();
                int position = ViewUtils.getCenterChildPosition(this.pager);
                // pageSettled is still true only when no state 2 came since the last state 1. The
                // pager then snaps to the recorded child, moving one forward if its left edge went
                // negative or one back if its right edge passed its width plus twice pageOffset.
                if(this.pager.pageSettled) {
                    if(this.pager.currentView != null) {
                        position = this.pager.c(this.pager.currentView);
                        int left = this.pager.currentView.getLeft();
                        int right = this.pager.currentView.getRight();
                        int maxX = this.pager.currentView.getWidth() + this.pager.pageOffset * 2;
                        if(left < 0) {
                            position += 1;
                        } else if(right > maxX) {
                            position -= 1;
                        }

                        Log.e("#", "mcount" + left + "right" + right + "maxx" + maxX);
                    }

                    this.pager.scrollToPosition(position, 0);
                    this.pager.currentView = null;
                } else {
                    if(this.pager.lastPosition != this.pager.pendingPosition) {
                        this.pager.flingEnabled = true;
                        this.pager.pendingPosition = this.pager.lastPosition;
                    }

                    // A stored pendingOffset is used only when no fling has set scrolledSinceDown;
                    // otherwise the pager snaps to the centre position.
                    if(this.pager.pendingOffset != 0 && !this.pager.scrolledSinceDown) {
                        this.pager.flingTo(this.pager.pendingOffset, position);
                    } else if(this.pager.scrolledSinceDown) {
                        this.pager.scrollToPosition(position, 2);
                    }
                }

                // After each idle state the four bounds are reset to Integer.MIN_VALUE and
                // Integer.MAX_VALUE.
                this.pager.maxLeft = -2147483648;
                this.pager.minLeft = 2147483647;
                this.pager.maxTop = -2147483648;
                this.pager.minTop = 2147483647;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Snaps a horizontally scrolling card list to whole pages. flingTo turns a velocity into a page
 * count; when that count is zero it picks the nearer page from a child's edges. scrollToPosition
 * then clamps the target, measures that page's left edge against pageOffset, and passes the
 * distance to a(...) with a duration proportional to it. notifyPageChanged then tells the
 * PagerListener when the list nears its end. pageAdapter stays null until setPageAdapter runs, and
 * setPageScrollerMethod attaches the scroll, state and layout listeners.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.adapters.CardStackAdapter;
import com.pelneria.yida.models.CardModel;

import java.util.Vector;

public class RecyclerViewForPager extends RecyclerView {

    /**
     * onPageReached is fired by notifyPageChanged; setPageAdapter gives the adapter a
     * CardClickForwarder bound to this view.
     */
    public static interface PagerListener {
        public void onPageReached();
        
        public void onCardClicked(int pos,CardModel model);

		public void onCardMoved(CardModel model, int distance);

    }

    CardStackAdapter pageAdapter;
    PagerListener pageListener;
    private Context context;

    /**
     * Only this constructor sets offset, width and spacing; the others leave them 0, so
     * scrollToPosition falls back to 500 ms and the adapter gets zero sizes.
     */
    public RecyclerViewForPager(Context context, int pageOffset, int pageWidth, int pageSpacing) {
        super(context);
        this.pageOffset = pageOffset;
        this.pageWidth = pageWidth;
        this.pageSpacing = pageSpacing;
        initPager(context);
    }

    public RecyclerViewForPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPager(context);
    }

    public RecyclerViewForPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager(context);
    }

    public RecyclerViewForPager(Context context) {
        super(context);
        initPager(context);
    }

    public void setPageScrollerMethod() {
        setSelfFlyingListener(new PagerScrollListener(this));
        setOnScrollListener(new PagerStateListener(this));
        addOnLayoutChangeListener(new PagerLayoutListener(this));
    }

    private float minSwipeRatio = 0.2f;
    private float maxSwipeRatio = 0.1f;
    int pageOffset; //默认page的gap  
    int pageWidth; //默认page的宽度 
    /**
     * Extremes of currentView's left and top seen during MOVE events; the MIN/MAX starting values
     * let the first sample set both bounds.
     */
    int maxLeft = Integer.MIN_VALUE;
    int minLeft = Integer.MAX_VALUE;
    int maxTop = Integer.MIN_VALUE;
    int minTop = Integer.MAX_VALUE;
    View currentView;
    float swipeOffset;
    /**
     * Set by the c(int, int) override to the horizontal velocity when super.c returns true,
     * otherwise 0, and cleared after each scrollToPosition.
     */
    int pendingOffset;
    int pendingPosition = -1;
    boolean pageSettled;
    int flingStartX;
    int flingStartY;
    private final LinearInterpolator linearInterpolator = new LinearInterpolator();
    private int pageSpacing;
    final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(3f);
    /**
     * Last target of scrollToPosition, -1 before any; getCurrentPosition falls back to it.
     */
    int lastPosition = -1;
    int lastScrollState;
    boolean flingEnabled = true;
    int flingDuration = 1000;
    private int downPosition = -1;
    boolean scrolledSinceDown;

    private void initPager(Context context) {
        this.context = context;
        a(new PagerItemDecoration(this), 0);
    }

    /**
     * len is pageAdapter.b(). From 1 to 4 the listener fires for any position, at 0 or less never,
     * and from 5 up only when position + 1 > len - 5. Example with len 20: position 14 gives 15 <=
     * 15 and returns, position 15 fires. Exceptions, including from the listener, are printed and
     * swallowed.
     */
    private void notifyPageChanged(int position) {
        try {
            int len = pageAdapter.b();
            boolean isreachend = true;
            if (len >= 5 || len <= 0) {
                if (len >= 5) {
                    // the end is reached within the last five cards
                    if (position + 1 <= len - 5) {
                        isreachend = false;
                    }
                } else {
                    isreachend = false;
                }
            }

            if (!isreachend) {
                return;
            }

            if (pageListener != null) {
                pageListener.onPageReached();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps into 0..itemCount-1, e.g. 7 with 5 items gives 4 and -2 gives 0; with itemCount 0,
     * any position of 0 or more becomes -1.
     */
    private int clampPosition(int position, int itemCount) {
        if (position < 0) {
            position = 0;
        } else if (position >= itemCount) {
            position = itemCount - 1;
        }
        return position;
    }

    /**
     * type appears only in the logs. The offset comes from the view returned by
     * getLayoutManager().b(target); if that is null, currentView is used, then the view from
     * aj.a(this).
     */
    final void scrollToPosition(int position, int type) {
        try {
            int duration = 200;
            int target = clampPosition(position, pageAdapter.b());
            lastPosition = target;
            int mOffset = 0;
            View view = getLayoutManager().b(target);
            Log.e("#", "position" + target + "type" + type);

            if (view != null) {
                Log.e("#", "position" + target + "type" + type + "new" + view.getLeft());
                mOffset = view.getLeft() - pageOffset;
            } else {
                if (currentView != null) {
                    Log.e("#", "position" + target + "type" + type + "old" + currentView.getLeft());
                    mOffset = currentView.getLeft() - pageOffset;
                } else {
                    Log.e("#", "position" + target + "type" + type + "old null");
                    mOffset = com.pelneria.myrecyclerview.aj.a(this).getLeft() - pageOffset;
                }
            }
            if (mOffset != 0) {
                if (pageWidth > 0) {
                    // Allows 500 ms per page width, with a 200 ms floor: offset 300 at pageWidth
                    // 600 gives 250 ms, offset 120 gives 100, which is raised to 200. A zero
                    // offset skips the animation call but still notifies.
                    duration = Math.abs(mOffset) * 500 / pageWidth;
                    duration = duration > 200 ? duration : 200;
                } else {
                    duration = 500;
                }
                Log.e("#", "duration" + duration + "pw" + pageWidth);
                a(mOffset, 0, duration, linearInterpolator);
            }
            Log.e("#", "durationtag" + position + "count" + pageAdapter.b());

            // The end-of-list check uses position as passed in, not the clamped target.
            notifyPageChanged(position);
            pendingOffset = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages for a fling: sign(v) × ceil(|v| × 0.1 / pageWidth − 0.2). At width 1000, 3000 gives
     * ceil(0.1) = 1, 1500 gives ceil(−0.05) = 0 and −5000 gives −1.
     */
    private int computeFlingPages(int velocity, int pageWidth) {
        if (velocity != 0) {
            int forwards = velocity > 0 ? 1 : -1;
            final float absVelocity = velocity * forwards;

            return (int) (forwards * Math.ceil(absVelocity * maxSwipeRatio / pageWidth - minSwipeRatio));
        }

        return 0;
    }

    public void addCards(Vector<CardModel> cards) {
        System.currentTimeMillis();
        if (cards != null) {
            pageAdapter.setCards(cards);
        }
    }

    public void setRecyclerViewForPagerListener(PagerListener listener) {
        this.pageListener = listener;
    }

    /**
     * Returns the first child of the view from aj.a(this, pageOffset), only when that view is a
     * RelativeLayout and the child a MyStackItemView; otherwise, or on an exception, returns null.
     */
    public MyStackItemView getCurPageView() {
        try {
            View view = com.pelneria.myrecyclerview.aj.a(this, pageOffset);
            if (view != null) {
                if (view instanceof RelativeLayout) {
                    View mview = ((RelativeLayout) view).getChildAt(0);
                    if (mview != null) {
                        if (mview instanceof MyStackItemView) {
                            return (MyStackItemView) mview;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A negative result from aj.b(this) falls back to lastPosition.
     */
    public int getCurrentPosition() {
        int position = com.pelneria.myrecyclerview.aj.b(this);
        int sposition = position < 0 ? lastPosition : position;
        return sposition;
    }

    public CardStackAdapter getPageAdapter() {
        return pageAdapter;
    }

    /**
     * Only whether the page count is zero matters; a nonzero count keeps targetPosition as passed.
     * With zero, the target becomes c(view) for the child from aj.a(this). It then moves one
     * forward when that child's left edge is below 0, or one back when its right edge exceeds its
     * width plus twice pageOffset.
     */
    protected void flingTo(int vx, int targetPosition) {
        Log.e("#", "vx" + vx);
        try {
            if (getChildCount() <= 0) {
                return;
            }

            // Page width here is the view's width minus horizontal padding.
            final int flS = computeFlingPages(vx, getWidth() - getPaddingLeft() - getPaddingRight());
            Log.e("#", "mcount targetPositionss" + targetPosition + "flig" + flS);
            if (flS == 0) {
                // settle on the nearer page when there was no fling
                View view = com.pelneria.myrecyclerview.aj.a(this);
                if (view != null) {
                    targetPosition = c(view);
                }
                int left = view.getLeft();
                int right = view.getRight();
                int max = view.getWidth() + pageOffset * 2;
                if (left < 0) {
                    targetPosition++;
                } else if (right > max) {
                    targetPosition--;
                }
                Log.e("#", "mcounddddt" + left + "right" + right + "maxx" + max);
            }
            Log.e("#", "mcount targetPositionkkk" + targetPosition);

            scrollToPosition(targetPosition, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean c(int velocityX, int velocityY) {
        final boolean retVal = super.c(velocityX, velocityY);
        if (retVal) {
            pendingOffset = velocityX;
        } else {
            pendingOffset = 0;
        }
        return retVal;
    }

    /**
     * Records aj.b(this) and clears scrolledSinceDown on each DOWN before the event goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPosition = com.pelneria.myrecyclerview.aj.b(this);
            scrolledSinceDown = false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            if (currentView != null) {
                maxLeft = Math.max(currentView.getLeft(), maxLeft);
                maxTop = Math.max(currentView.getTop(), maxTop);
                minLeft = Math.min(currentView.getLeft(), minLeft);
                minTop = Math.min(currentView.getTop(), minTop);
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Must run before addCards, because pageAdapter is null until then; the adapter is built from
     * pageWidth and pageSpacing.
     */
    public void setPageAdapter() {
        pageAdapter = new CardStackAdapter(context, pageWidth, pageSpacing);
        setAdapter(pageAdapter);
        pageAdapter.setListener(new CardClickForwarder(this));
    }
}

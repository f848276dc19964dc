/*
 * Pages horizontally through its children by scrolling its own content, one view width per page,
 * and reports the chosen page to a PageSelectListener. Mostly horizontal drags are intercepted and
 * followed in onTouchEvent, and on release they resolve by fling velocity or to the nearest page;
 * smoothScrollToPage moves between pages from code. Both touch methods do their work only while
 * scrollEnabled is false. Each constructor must store context before initScroller, which builds
 * the Scroller from it.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollViewPageForSelecte extends ViewGroup {
    private Scroller scroller = null;

    private static String TAG = "MultiViewGroup";

    private int currentPage = 0;

    private int lastSettledPage = 0;
    private int touchSlop = 0;

    public static int swipeVelocityThreshold = 600;

    private float lastTouchX = 0;
    private float lastTouchY = 0;

    private VelocityTracker velocityTracker = null;

    private int dragState = 0;

    private void initDefaults() {


    }

    private void snapToNearestPage() {
        int scrollx = getScrollX();
        int scrolly = getScrollY();

        // Adding half a width before dividing rounds to the nearest page: with width 500, scrollX
        // 700 gives page 1 and scrollX 800 gives page 2. A zero width cannot be divided by.
        int whichPage=(getScrollX() + getWidth()/2) / getWidth();
        scrollToPage(whichPage);

    }

    private void scrollToPage(int pageIndex) {
        currentPage = pageIndex;

        // Only an index beyond the last child is clamped, and the listener then receives the
        // clamped index before the animation starts.
        if (currentPage > getChildCount() - 1) {
            currentPage = getChildCount() - 1;
        }

        if(pageListener!=null){
            pageListener.onPageSelected(currentPage);
        }
        int dx = currentPage * getWidth() - getScrollX();
        // Duration in milliseconds is twice the distance in pixels, so a 450 px settle takes 900
        // ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
        invalidate();
    }

    @SuppressLint("NewApi")
    private void initScroller() {
        // Uses the stored context field, so it must run after a constructor has assigned it. The
        // scaled touch slop read here is the threshold the intercept logic compares against.
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void smoothScrollToPage(int page) {
        // Asking for the current page does nothing.
        if (page==currentPage) {
            return;
        }
        int width = this.getWidth();
        int dx = (page - this.currentPage) * width;
        // Starts from currentPage times width rather than the actual scroll position, with a fixed
        // 1000 ms duration: at width 500, going from page 0 to page 2 animates from 0 by 1000 px.
        // The listener is not called here.
        scroller.startScroll(this.currentPage * width, 0, dx, 0, 1000);
        // currentPage changes at once, so getCurPage reports the target page while the animation
        // is still running.
        this.currentPage = page;
        invalidate();
    }

    // while true, touch events are not handled by this view
    private boolean scrollEnabled;

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            Log.i(TAG, "have done the scoller -----");
        }
    }

    public int getCurPage() {
        return currentPage;
    }


    private float lastInterceptX;
    private float lastInterceptY;
    private float totalDx;
    private float totalDy;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = x;
                    lastTouchY = y;
                    // A touch landing during an unfinished animation counts as already dragging.
                    dragState = scroller.isFinished() ? 0 : 1;
                    totalDx = 0;
                    totalDy = 0;

                    lastInterceptX = event.getX();
                    lastInterceptY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // This local touchSlop is the horizontal distance from the down point and
                    // shadows the field it is compared with.
                    int touchSlop = (int) Math.abs(lastTouchX - x);
                    if (touchSlop > this.touchSlop) {
                        dragState = 1;
                    }

                    float curX = event.getX();
                    float curY = event.getY();
                    // Absolute deltas accumulate: with steps of (6,2) then (5,3), totalDx reaches
                    // 11 against totalDy 5, and the second move is intercepted.
                    totalDx += Math.abs(curX - lastInterceptX);
                    totalDy += Math.abs(curY - lastInterceptY);
                    lastInterceptX = curX;
                    lastInterceptY = curY;

                    // intercept only when the accumulated movement is mostly horizontal
                    if (totalDx > totalDy && totalDx > 10) {
                        return true;
                    } else {
                        return false;
                    }

                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    dragState = 0;
                    break;
                }
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        Log.i("msg", "childe" + childCount);
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            childView.layout(childView.getLeft(), childView.getTop(),
                    childView.getRight(), childView.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            Log.i(TAG, "--- onTouchEvent--> ");
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            super.onTouchEvent(event);
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (scroller != null) {
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                    }
                    lastTouchX = x;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The content follows the finger in the opposite direction: moving the finger
                    // 30 px to the right scrolls the content 30 px left.
                    scrollBy((int) (lastTouchX - x), 0);
                    lastTouchX = x;
                    break;
                }
                case MotionEvent.ACTION_UP:

                    velocityTracker.computeCurrentVelocity(1000);

                    int velocityX = (int) velocityTracker.getXVelocity();

                    // getXVelocity is in pixels per second after computeCurrentVelocity(1000). A
                    // fling faster than 600 to the right goes back one page and one faster than
                    // 600 to the left goes forward one, if that page exists; otherwise it settles
                    // on the nearest page.
                    if (velocityX > swipeVelocityThreshold && currentPage > 0) {
                        scrollToPage(currentPage - 1);
                    } else if (velocityX < -swipeVelocityThreshold
                            && currentPage < getChildCount() - 1) {
                        scrollToPage(currentPage + 1);
                    } else {
                        snapToNearestPage();
                    }

                    // The tracker is recycled after each release and obtained again lazily on the
                    // next event.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    dragState = 0;
                    break;
                case MotionEvent.ACTION_CANCEL: {
                    dragState = 0;
                    break;
                }
            }
        }
        // While scrollEnabled is true this returns false, so the gesture is left to other views.
        return !scrollEnabled;
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    private PageSelectListener pageListener;

    public void setMyScrollViewPageForSelecteListener(PageSelectListener pageListener) {
        this.pageListener = pageListener;
    }

    private Context context;

    public MyScrollViewPageForSelecte(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDefaults();
        initScroller();
    }

    public MyScrollViewPageForSelecte(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDefaults();
        initScroller();
    }

    public MyScrollViewPageForSelecte(Context context) {
        super(context);
        this.context = context;
        initDefaults();
        initScroller();
    }

}

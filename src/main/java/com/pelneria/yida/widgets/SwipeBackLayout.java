/*
 * Lets the user drag this layout to the right to dismiss it. onInterceptTouchEvent claims a
 * gesture that moves right past the touch slop while staying within the slop vertically.
 * onTouchEvent then scrolls the layout with the finger, and on release it either animates the rest
 * of the way out or back to zero. scrollX goes negative as the content moves right, and
 * computeScroll advances the Scroller each frame and reports a finished swipe-out to the listener.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑返回的布局。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 滑出完成时回调的接口。
     */
    public static interface SwipeBackListener {
        void onSwipeBack();
    }

    /**
     * Drives the release animation; startScroll only sets it up, and computeScroll reads the new
     * position on each frame.
     */
    private Scroller scroller;
    // 滑出完成后的回调。
    private SwipeBackListener listener;

    /**
     * Set in onLayout together with maxScrollDistance, so no drag or animation moves anything
     * before the first layout pass.
     */
    private View contentView;

    private int touchSlop;
    private int maxScrollDistance;

    /**
     * Set on release when swipe-out is chosen; computeScroll calls the listener only while it is
     * true, so a finished scroll-back does not trigger it.
     */
    private boolean finishPending;
    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Animates the content to one pixel short of -maxScrollDistance; duration in ms equals the
     * pixel distance. maxScrollDistance is the layout width taken in onLayout.
     */
    private void scrollOut(){
        if(contentView != null){
            // Example: width 1080 and scrollX -600 give dis 480, so the scroll runs from -600 to
            // -1079 over 480 ms.
            int dis = contentView.getScrollX() + maxScrollDistance;
            scroller.startScroll(contentView.getScrollX(), 0, -dis + 1, 0, Math.abs(dis));
            postInvalidate();
        }
    }

    /**
     * Animates scrollX back to zero at one millisecond per pixel; from scrollX -300 it moves 300
     * px in 300 ms.
     */
    private void scrollBack(){
        if(contentView != null){
            int dis = contentView.getScrollX();
            scroller.startScroll(contentView.getScrollX(), 0, -dis, 0, Math.abs(dis));
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (contentView != null && scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // isFinished turns true in the same computeScrollOffset call that yields the final
            // position, so the listener fires on the last animation frame.
            if (scroller.isFinished() && finishPending && listener != null) {
                listener.onSwipeBack();
            }
        }
    }
    /**
     * Raw X of the previous event, used for per-move deltas; it is set on ACTION_DOWN in
     * onInterceptTouchEvent because onTouchEvent has no ACTION_DOWN case.
     */
    private int lastX;

    private boolean swiping;
    private int downX, downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that scrolling this layout does not shift the
                // measured finger position.
                lastX = downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX() - downX;
                int moveY = (int) ev.getRawY() - downY;
                // Only a rightward move beyond the slop, with less than the slop vertically, is
                // taken; leftward or mostly vertical moves stay with the children.
                if (moveX > touchSlop && Math.abs(moveY) < touchSlop) {
                    // 侧滑的角度满足要求，返回true，拦截事件
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The scrolled view is the layout itself, and the swipe-out distance is its current width.
        contentView = this;
        maxScrollDistance = getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                // dx is negative when the finger moves right, so scrollBy(dx) makes scrollX more
                // negative and the content follows the finger.
                int dx = lastX - currentX;
                lastX = currentX;
                int moveX = (int) event.getRawX() - downX;
                int moveY = (int) event.getRawY() - downY;

                if (moveX > touchSlop && Math.abs(moveY) < touchSlop) {
                    // 侧滑的角度满足要求，开始滑动
                    swiping = true;
                }

                // Moves are applied only while the finger is at or to the right of the down point;
                // events to the left of it are ignored.
                if(moveX >= 0 && swiping && contentView != null){
                    contentView.scrollBy(dx, 0);
                }

                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                if(contentView != null){
                    // Dismisses when dragged at least half the width: with width 1080, scrollX of
                    // -540 or less scrolls out, and -539 scrolls back.
                    if(contentView.getScrollX() <= - maxScrollDistance/2){
                        finishPending = true;
                        scrollOut();
                    }else{
                        scrollBack();
                        finishPending = false;
                    }

                }
                break;
        }
        // Every event that reaches here is consumed, so the rest of the gesture keeps coming to
        // this layout.
        return true;
    }



    public void setSwipeBackLayoutListener(SwipeBackListener listener) {
        this.listener = listener;
    }

}

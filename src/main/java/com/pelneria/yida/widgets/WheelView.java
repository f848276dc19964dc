package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter with the current item in the
 * middle. A drag moves it row by row, a fling runs on (WheelGestureListener, WheelScrollHandler),
 * and when it stops it snaps to the nearest row (justify).
 */
public class WheelView extends View {

    /** Text size in pixels of every wheel's rows, set by the screens before they build one. */
    public static float TEXT_SIZE = 24;

    /**
     * Length in milliseconds of the snap scroll that justify starts.
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * Offsets of at most this many pixels count as aligned; justify also adds it to a whole-row
     * step.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    WheelAdapter adapter;
    int currentItem;
    int visibleItems = 5;
    boolean isCyclic;
    boolean isScrollingPerformed;
    /**
     * Pixels the rows are shifted from their aligned place. Rows are drawn at centerY + i *
     * itemHeight + scrollingOffset, so a positive value moves them down.
     */
    int scrollingOffset;
    int lastScrollY;
    Scroller scroller;
    WheelScrollHandler animationHandler;
    private GestureDetector gestureDetector;
    private Paint itemPaint;
    private Paint currentPaint;
    private Paint linePaint;

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press off, a press held still and then dragged still yields scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        animationHandler = new WheelScrollHandler(this);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setColor(0xff888888);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setColor(0xff222222);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(0xffcccccc);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts aligned; currentItem is kept as it was.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Does nothing with no adapter or an empty one. Outside a cyclic wheel, an index out of
        // range is ignored.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps into 0..count-1; adding count fixes negative remainders: -1 with count 10
            // gives 9.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    int getItemHeight() {
        // Row height is twice the text size: TEXT_SIZE 24 gives 48 px.
        return (int) (TEXT_SIZE * 2);
    }

    void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
        }
    }

    void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
        }
        invalidate();
    }

    void clearMessages() {
        // These are the two codes that setNextMessage posts.
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(1);
    }

    /** Clears pending steps and posts what (0: snap when the fling ends, 1: finish). */
    void setNextMessage(int what) {
        clearMessages();
        animationHandler.sendEmptyMessage(what);
    }

    /** Moves the wheel by delta pixels: whole rows change the current item, the rest stays as offset. */
    void doScroll(int delta) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Whole rows passed, truncated toward zero: offset 100 with rows of 48 gives 2 rows,
        // leaving 4 px. A positive offset moves to a lower index.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = adapter.getItemCount();
        if (isCyclic) {
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else if (isScrollingPerformed) {
            // While dragging a non-cyclic wheel, only the rows that exist are consumed, so the
            // rest stays as pull past the end. For example, item 1 with count 3 gives count 1, pos
            // 0, and 2 rows of offset kept.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            }
        } else {
            // When not dragging, pos is clamped but count is not, so the whole rows are dropped
            // from the offset.
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemCount - 1);
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - count * itemHeight;
        // Caps a large positive offset: with height 240, 500 becomes 500 % 240 + 240 = 260.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    /** Snaps to the nearest row once the wheel has stopped. */
    void justify() {
        if (adapter == null) {
            return;
        }
        // The snap scroll below starts at y 0, so the last seen y must start there too.
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemCount() : currentItem > 0;
        // Past half a row, the snap goes on by one row plus MIN_DELTA instead of back: with rows
        // of 48, offset 30 becomes 30 - 49 = -19.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        // Message 1 has the handler follow the scroller until the snap ends.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(1);
        } else {
            finishScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows (5 × 48 = 240), limited by the parent's spec; the width
        // always takes the spec's size.
        int height = getItemHeight() * visibleItems;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        itemPaint.setTextSize(TEXT_SIZE);
        currentPaint.setTextSize(TEXT_SIZE);
        // One extra row past each half, so a row scrolling in is drawn: 5 visible gives rows
        // -3..3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                int count = adapter.getItemCount();
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            // A null text leaves its row empty.
            if (text == null) {
                continue;
            }
            // Lowers the baseline by a third of the text size so the glyphs sit around the row's
            // centre.
            float y = centerY + i * itemHeight + scrollingOffset + TEXT_SIZE / 3;
            canvas.drawText(text, getWidth() / 2f, y, i == 0 ? currentPaint : itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Always claims the touch so the rest of the gesture arrives here; with no adapter,
            // touches are swallowed.
            return true;
        }
        // A release the detector did not use, such as one that is not a fling, snaps the wheel at
        // once.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }
}

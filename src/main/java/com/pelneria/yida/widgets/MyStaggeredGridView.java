/*
 * Adds pull-to-refresh handling to a staggered grid and passes its scroll callbacks on to one
 * outside listener. The grid registers itself as its own scroll listener, so onScroll saves the
 * first, visible and total item counts, and onTouchEvent later reads them to tell whether the list
 * is at its top or bottom. When refreshEnabled is true during construction, initViews adds a
 * header and a footer of height headerHeight and hides the header with negative top padding.
 * onTouchEvent then runs two state machines, one for the header and one for the footer. Both use
 * the shared startY and half of the drag distance, and they change text and padding through
 * updateHeader and updateFooter.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.pelneria.yida.applications.BaseApplication;

public class MyStaggeredGridView extends StaggeredGridView implements AbsListView.OnScrollListener {
    // 头部
    private FrameLayout headerView;
    private TextView headerText;
    /**
     * Holds one of the state constants below. As an int field it starts at 0, which is
     * RELEASE_To_LOAD, until a touch moves it to another state.
     */
    private int headerState;
    private int headerHeight;
    private boolean headerFlipped;
    // 底部
    private boolean footerActive;
    private TextView footerText;
    private FrameLayout footerView;
    /**
     * Starts at 0 (RELEASE_To_LOAD) like headerState. A touch at the bottom turns that value into
     * LOADING1, which is the footer's armed state.
     */
    private int footerState;
    private boolean footerFlipped;
    private boolean refreshEnabled;
    private Context context;
    private String logTag = "msg";
    /**
     * State codes shared by header and footer. The header uses RELEASE_To_LOAD as its armed state
     * and the footer uses LOADING1, and NONE stops either machine from changing.
     */
    private final static int RELEASE_To_LOAD = 0;
    private final static int PULL_To_LOAD = 1;
    private final static int LOADING = 2;
    private final static int DONE = 3;
    private final static int NONE = 4;
    private final static int LOADING1 = 10;
    /**
     * When non-zero, replaces BaseApplication.gridGap as the header and footer height.
     */
    private int customHeaderHeight;
    /**
     * True once the current gesture has begun tracking the header, which requires the first item
     * to be at the top. ACTION_UP resets it.
     */
    private boolean pullStarted;
    /**
     * The first three are copied from onScroll. startY is the touch y where tracking began and is
     * shared by header and footer, so when every item fits on screen both set it from the same
     * ACTION_DOWN.
     */
    private int firstVisible, visibleCount, totalCount, startY;
    private ScrollListener scrollListener;

    public MyStaggeredGridView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MyStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MyStaggeredGridView(Context context, AttributeSet attrs, int spacing) {
        super(context, attrs, spacing);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Routes scroll positions into onScroll; other code receives them through ScrollListener
        // instead.
        setOnScrollListener(this);
        // refreshEnabled is read here during construction, so the header and footer exist only if
        // it is already true then. The same flag gates all of onTouchEvent's refresh logic.
        if (refreshEnabled) {
            headerView = new FrameLayout(context);

            if(customHeaderHeight!=0)
                headerHeight=customHeaderHeight;
            else
            headerHeight = BaseApplication.gridGap;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, headerHeight);
            headerView.setLayoutParams(layoutParams);
            headerView.setBackgroundColor(Color.YELLOW);
            // 第一个文本
            headerText = new TextView(context);
            headerText.setBackgroundColor(Color.GRAY);
            FrameLayout.LayoutParams headerTextLP = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            headerText.setLayoutParams(headerTextLP);
            headerText.setTextColor(Color.BLUE);
            headerView.addView(headerText);

            addHeaderView(headerView);
            // Negative top padding equal to the header height pulls the header out of view; for
            // example, with headerHeight 80 the padding is -80. DONE restores this value and
            // LOADING sets 0 to show the header.
            setPadding(0, -1 * headerHeight, 0, 0);
            // footer
            footerView = new FrameLayout(context);
            AbsListView.LayoutParams layoutParams2 = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, headerHeight);
            footerView.setLayoutParams(layoutParams2);
            footerView.setBackgroundColor(Color.YELLOW);

            footerText = new TextView(context);
            footerText.setBackgroundColor(Color.GRAY);
            FrameLayout.LayoutParams footerTextLP = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            footerText.setLayoutParams(footerTextLP);
            footerText.setTextColor(Color.BLUE);
            footerText.setText("ceshi");
            footerView.addView(footerText);
            addFooterView(footerView);
        }
    }

    /**
     * Ends a refresh by moving to DONE, which hides the header again through its padding.
     */
    public void completeRefresh() {
        headerState = DONE;
        updateHeader();
    }

    /**
     * Maps headerState to header text and list padding; NONE and any unknown value change nothing.
     */
    private void updateHeader() {
        switch (headerState) {

            case PULL_To_LOAD:
                if (headerFlipped) {
                    headerText.setText("\u5411\u4e0b\u62d6\u52a8\u8fdb\u884c\u5237\u65b0");
                } else {
                    headerText.setText("\u5411\u4e0b\u62d6\u52a8\u8fdb\u884c\u5237\u65b0");
                }
                break;
            case RELEASE_To_LOAD:
                headerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                break;
            case DONE:
                setPadding(0, -1 * headerHeight, 0, 0);
                headerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                break;
            // Shows the header at padding 0, then calls completeRefresh right away, so within this
            // one call the state ends as DONE with the header hidden.
            case LOADING:
                setPadding(0, 0, 0, 0);
                headerText.setText("\u6b63\u5728\u5237\u65b0...");
                completeRefresh();
                break;
        }
    }

    /**
     * Footer changes keep the current top padding and only reset the bottom padding to 0. LOADING
     * sets DONE and calls itself once, so it ends showing the DONE text.
     */
    private void updateFooter() {
        switch (footerState) {

            case PULL_To_LOAD:
                if (footerFlipped) {
                    footerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                } else {
                    footerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                }
                break;
            case LOADING1:
                footerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                break;
            case DONE:
                setPadding(0, getPaddingTop(), 0, 0);
                footerText.setText("\u677e\u5f00\u8fdb\u884c\u5237\u65b0");
                break;
            case LOADING:
                setPadding(0, getPaddingTop(), 0, 0);
                footerText.setText("\u6b63\u5728\u5237\u65b0...");
                footerState = DONE;
                updateFooter();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The saved counts let onTouchEvent test for the top (firstVisible == 0) and the bottom
        // (firstVisible + visibleCount == totalCount). For example, with 20 items, first 15 and 5
        // visible, 15 + 5 = 20, so the list is at its bottom.
        firstVisible = firstVisibleItem;
        Log.i("msg", "postion" + firstVisibleItem + "visible"
                + visibleItemCount + "total" + totalItemCount);
        visibleCount = visibleItemCount;
        totalCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll2(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged2(view, scrollState);
        }
    }

    /**
     * Refresh tracking runs alongside normal touch handling, and every event still reaches super
     * afterwards, so the grid keeps scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled == true) {
            switch (ev.getAction()) {
                // Starts header tracking at the top and footer tracking at the bottom. A footer
                // still in its initial RELEASE_To_LOAD becomes armed as LOADING1.
                case MotionEvent.ACTION_DOWN:
                    if (firstVisible == 0 && !pullStarted) {
                        pullStarted = true;
                        startY = (int) ev.getY();
                    }
                    if (firstVisible + visibleCount == totalCount
                            && !footerActive) {
                        footerActive = true;
                        startY = (int) ev.getY();

                        if (footerState == RELEASE_To_LOAD) {
                            footerState = LOADING1;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("msg", "upstateF" + footerState + "isR" + footerActive
                            + "state" + headerState + "isR" + pullStarted);
                    // A pull that fell short (PULL_To_LOAD) goes to DONE. An armed header goes to
                    // LOADING, which through updateHeader also ends in DONE. The checks run in
                    // order, so only one of them fires per release.
                    if (headerState != LOADING && headerState != NONE) {
                        if (headerState == PULL_To_LOAD) {
                            headerState = DONE;
                            updateHeader();
                            Log.v(logTag, "\u7531\u4e0b\u62c9\u5237\u65b0\u72b6\u6001\uff0c\u5230done\u72b6\u6001");
                        }
                        if (headerState == RELEASE_To_LOAD) {
                            headerState = LOADING;
                            updateHeader();
                            Log.v(logTag, "\u7531\u677e\u5f00\u5237\u65b0\u72b6\u6001\uff0c\u5230done\u72b6\u6001");
                        }
                    }
                    // Mirrors the header on release: a short footer pull goes to DONE, and an
                    // armed LOADING1 goes through LOADING, which ends in DONE.
                    if (footerState != LOADING && footerState != NONE) {
                        if (footerState == PULL_To_LOAD) {
                            footerState = DONE;
                            updateFooter();
                        }
                        if (footerState == LOADING1) {
                            footerState = LOADING;
                            updateFooter();
                        }
                    }
                    // Clears all per-gesture flags so the next ACTION_DOWN or ACTION_MOVE can
                    // record a new startY.
                    pullStarted = false;
                    headerFlipped = false;
                    footerActive = false;
                    footerFlipped = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tmp = (int) ev.getY();
                    // Starts tracking here too when the top or bottom is reached after the touch
                    // began, since ACTION_DOWN then saw neither.
                    if (!pullStarted && firstVisible == 0) {
                        Log.v(logTag, "\u5728move\u65f6\u5019\u8bb0\u5f55\u4e0b\u4f4d\u7f6e");
                        pullStarted = true;
                        startY = tmp;
                    }
                    if (firstVisible + visibleCount == totalCount
                            && !footerActive) {
                        footerActive = true;
                        startY = (int) ev.getY();
                        if (footerState == RELEASE_To_LOAD) {
                            footerState = LOADING1;
                        }
                    }

                    // Thresholds use half the drag distance against headerHeight. With
                    // headerHeight 80 and startY 100, y 200 gives 50, which is under 80, so the
                    // state becomes PULL_To_LOAD with padding -30. Then y 270 gives 85, so
                    // RELEASE_To_LOAD with padding 5. Moving back to y 90 gives a drag of 0 or
                    // less, so DONE.
                    if (headerState != LOADING && pullStarted
                            && headerState != NONE) {
                        if (headerState == RELEASE_To_LOAD) {
                            // Keeps the list on its first item while the header is being dragged.
                            this.setSelection(0);
                            if (((tmp - startY) / 2) < headerHeight
                                    && (tmp - startY) > 0) {
                                headerState = PULL_To_LOAD;
                                updateHeader();
                                Log.v(logTag, "\u7531\u677e\u5f00\u5237\u65b0\u72b6\u6001\u8f6c\u53d8\u5230\u4e0b\u62c9\u5237\u65b0\u72b6\u6001");

                            } else if (tmp - startY <= 0) {
                                headerState = DONE;
                                updateHeader();
                                Log.v(logTag, "\u7531\u677e\u5f00\u5237\u65b0\u72b6\u6001\u8f6c\u53d8\u5230done\u72b6\u6001");
                            }
                        }
                        if (headerState == PULL_To_LOAD) {
                            this.setSelection(0);
                            if ((tmp - startY) / 2 >= headerHeight) {
                                headerState = RELEASE_To_LOAD;
                                headerFlipped = true;
                                updateHeader();
                                Log.v(logTag, "\u7531done\u6216\u8005\u4e0b\u62c9\u5237\u65b0\u72b6\u6001\u8f6c\u53d8\u5230\u677e\u5f00\u5237\u65b0");

                            } else if (tmp - startY <= 0) {
                                headerState = DONE;
                                updateHeader();
                                Log.v(logTag, "\u7531DOne\u6216\u8005\u4e0b\u62c9\u5237\u65b0\u72b6\u6001\u8f6c\u53d8\u5230done\u72b6\u6001");
                            }
                        }

                        // DONE is checked after the other two states, so one move event can only
                        // go from DONE to PULL_To_LOAD, not on to RELEASE_To_LOAD.
                        if (headerState == DONE) {
                            if ((tmp - startY) > 0) {
                                headerState = PULL_To_LOAD;
                                updateHeader();
                                Log.v(logTag, "\u7531done\u72b6\u6001");
                            }
                        }

                        // update header
                        if (headerState == PULL_To_LOAD) {
                            setPadding(0, -1 * headerHeight
                                    + (tmp - startY)/ 2, 0, 0);
                            Log.v(logTag, "\u5f00\u59cb\u4e0b\u62c9");
                        }

                        if (headerState == RELEASE_To_LOAD) {
                            // Past the threshold the top padding turns positive, pushing the
                            // content below the fully shown header.
                            setPadding(0, (tmp - startY) / 2  - headerHeight, 0,
                                    0);
                        }
                    }

                    Log.i("msg", "stateF" + footerState + "isR" + footerActive
                            + "state" + headerState + "isR" + pullStarted
                            + "tmp" + (tmp - startY));
                    // footer
                    if (footerState != LOADING && footerActive
                            && footerState != NONE) {
                        if (footerState == LOADING1) {
                            if (Math.abs(tmp - startY) / 2 < headerHeight
                                    && tmp - startY < 0) {
                                footerState = PULL_To_LOAD;
                                updateFooter();

                            } else if (tmp - startY >= 0) {
                                footerState = DONE;
                                updateFooter();

                            }
                        }
                        if (footerState == PULL_To_LOAD) {
                            if (Math.abs(tmp - startY) / 2 >= headerHeight) {
                                footerState = LOADING1;
                                footerFlipped = true;
                                updateFooter();

                            } else if (tmp - startY >= 0) {
                                footerState = DONE;
                                updateFooter();

                            }
                        }

                        if (footerState == DONE) {
                            if (tmp - startY < 0) {
                                footerState = PULL_To_LOAD;
                                updateFooter();

                            }
                        }

                        if (footerState == PULL_To_LOAD) {
                            int paddingT = this.getPaddingTop();
                            int paddingB = this.getPaddingBottom();
                            // Bottom padding is updated only while the raw drag is under
                            // headerHeight, so it stops growing near headerHeight/2. For example,
                            // with 80 it reaches 39 at a drag of 79 and keeps that value beyond
                            // it.
                            if (Math.abs(tmp - startY) < headerHeight) {
                                this.setPadding(0, paddingT, 0,
                                        Math.abs(tmp - startY) / 2);
                            }
                        }

                        // 第一次到松开状态
                        if (footerState == LOADING1) {
                            int paddingT = this.getPaddingTop();
                            Log.i("msg", "sssspbtm" + this.getPaddingBottom());
                        }
                    }
                    break;
                // Any other action code, such as ACTION_CANCEL, ends an unfinished pull by
                // returning PULL_To_LOAD to DONE. Armed states and the gesture flags are left as
                // they are.
                default:
                    if (headerState != LOADING && headerState != NONE) {
                        if (headerState == PULL_To_LOAD) {
                            headerState = DONE;
                            updateHeader();
                        }
                    }
                    if (footerState != LOADING && footerState != NONE) {
                        if (footerState == PULL_To_LOAD) {
                            footerState = DONE;
                            updateFooter();
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Holds a single listener: a new call replaces the old one, and null stops forwarding.
     */
    public void setMyStaggeredGridViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Receives the grid's scroll callbacks under their own names, because the grid uses its own
     * OnScrollListener slot for itself.
     */
    public interface ScrollListener {
        public void onScroll2(AbsListView view, int firstVisibleItem,
                              int visibleItemCount, int totalItemCount);

        public void onScrollStateChanged2(AbsListView view, int scrollState);
    }

    protected void setSelectionInt(int position) {
        throw new AbstractMethodError();
    }

    protected int findMotionRow(int y) {
        throw new AbstractMethodError();
    }

    protected void fillGap(boolean down) {
        throw new AbstractMethodError();
    }

}

package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * GridView with pull-to-refresh at its top and load-more at its end. A downward drag of more than
 * a fifth of the view's height while the first row is shown asks the listener to refresh; reaching
 * the last of curCount items asks it for the next page. Only one request runs at a time: the
 * caller ends it with one of the stop/finish/complete methods.
 */
public class MyGridViewWithHeaderAndFooter extends GridView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /** Refresh, paging and scroll callbacks of the grid. */
    public interface GridLoadListener {
        void onRefresh();

        void onLoadMore();

        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** Item taps and header/footer refresh requests of the grid. */
    public interface MyGridViewWithHeaderAndFooterListener {
        void getSelectedIndex(int index);

        void onHeaderRefresh(MyGridViewWithHeaderAndFooter grid);

        void onFooterRefresh(MyGridViewWithHeaderAndFooter grid);
    }

    private GridLoadListener loadListener;
    private MyGridViewWithHeaderAndFooterListener pageListener;
    /**
     * Fixed at construction; the layout-inflated constructor always allows load-more.
     */
    private final boolean loadMoreEnabled;
    /**
     * False after hideLoadMore, which blocks paging until showLoadMore, resetFooter or reset.
     */
    private boolean footerShown = true;
    private boolean noScroll;
    private boolean refreshing;
    private boolean loadingMore;
    private int curCount;
    /**
     * -1 means no pull is being tracked.
     */
    private float downY = -1;

    public MyGridViewWithHeaderAndFooter(Context context, boolean loadMoreEnabled, int spacing) {
        super(context);
        this.loadMoreEnabled = loadMoreEnabled;
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setOnScrollListener(this);
        setOnItemClickListener(this);
    }

    public MyGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadMoreEnabled = true;
        setOnScrollListener(this);
        setOnItemClickListener(this);
    }

    public void setMyGridViewWithHeaderAndFooterListener(GridLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * The two listener types are kept apart, and when both are set both hear every refresh and
     * load-more.
     */
    public void setMyGridViewWithHeaderAndFooterListener(MyGridViewWithHeaderAndFooterListener listener) {
        this.pageListener = listener;
    }

    /** The number of items loaded so far; load-more is asked for only once there are some. */
    public void setCurCount(int count) {
        this.curCount = count;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh as the pull gesture does. */
    public void refresh() {
        // A second refresh is ignored until one of the stop/finish/complete methods runs; if none
        // ever runs, no later refresh starts.
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (loadListener != null) {
            loadListener.onRefresh();
        }
        if (pageListener != null) {
            pageListener.onHeaderRefresh(this);
        }
    }

    /** Asks for the next page, as reaching the end does. */
    public void loadMore() {
        // Paging waits for a running refresh and for at least one item counted, so an empty list
        // never asks for page two.
        if (loadingMore || refreshing || !loadMoreEnabled || !footerShown || curCount <= 0) {
            return;
        }
        loadingMore = true;
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
        if (pageListener != null) {
            pageListener.onFooterRefresh(this);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    public void onHeaderRefreshComplete() {
        stopRefresh();
    }

    public void onFooterRefreshComplete() {
        stopLoadMore();
    }

    public void showLoadMore() {
        footerShown = true;
    }

    public void hideLoadMore() {
        footerShown = false;
        // Hiding also clears a running load, so the end of that request need not be reported.
        loadingMore = false;
    }

    /** Back to the start state: no request running, load-more allowed, no items counted. */
    public void reset() {
        stopLoading();
        footerShown = true;
        curCount = 0;
        setSelection(0);
    }

    public void resetFooter() {
        footerShown = true;
        loadingMore = false;
    }

    public void resetLoadState() {
        resetFooter();
    }

    public void reloadData() {
        refresh();
    }

    public void clearData() {
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only when it starts with the grid at its top; a drag that starts
                // lower begins counting once MOVE reaches the top.
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && isAtTop()) {
                    downY = ev.getY();
                }
                // Moves are swallowed so the grid stays put, but the pull is still tracked, so
                // releasing can still refresh.
                if (noScroll) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The drag must pass a fifth of the height: more than 200 px on a 1000 px grid.
                if (downY >= 0 && ev.getY() - downY > getHeight() / 5f) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty grid counts as at its top, so pull-to-refresh still works before any item
        // loads.
        if (getChildCount() == 0) {
            return true;
        }
        // Only when the first row is fully shown, not merely partly scrolled off.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadListener != null) {
            loadListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadListener != null) {
            loadListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // onScroll fires on every scroll; the bounds check asks for more only once the adapter
        // holds curCount items, and loadMore's flags keep it to one request.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount >= curCount) {
            loadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pageListener != null) {
            pageListener.getSelectedIndex(position);
        }
    }
}

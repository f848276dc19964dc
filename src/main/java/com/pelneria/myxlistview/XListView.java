package com.pelneria.myxlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A PLA_AbsListView with pull to refresh and load more: pulled down at its top past the height
 * of its header, it calls onRefresh(); pulled up at its bottom (or its footer clicked) it calls
 * onLoadMore(). The owner calls stopRefresh() and stopLoadMore() when the load is done.
 */
public class XListView extends PLA_AbsListView {

	/** Callbacks of the pull to refresh and load more. */
	public interface RefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/** RefreshListener under another name. */
	public interface LoadListener extends RefreshListener {
	}

	/**
	 * Drag resistance: a pull moves the header or footer by the finger distance divided by 1.8.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * In raw pixels, not scaled by density like the header and footer heights.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private RefreshListener mListener;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private final int mHeaderContentHeight;
	private final int mFooterHeight;
	private int mHeaderVisibleHeight;
	private int mFooterPull;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing;
	private boolean mPullLoading;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		// 60 dp and 50 dp turned into pixels; at density 2 the header needs 120 px and the footer
		// is 100 px.
		mHeaderContentHeight = (int) (60 * density);
		mFooterHeight = (int) (50 * density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setTextColor(Color.GRAY);
		mHeaderView.setText("下拉刷新");
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setTextColor(Color.GRAY);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setXListViewListener(RefreshListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			mHeaderVisibleHeight = 0;
			requestLayout();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterPull = 0;
		}
		// Resets the footer text on enabling as well, so an old "release" prompt does not stay.
		mFooterView.setText("查看更多");
		requestLayout();
	}

	/** Ends the refresh: the header closes. */
	public void stopRefresh() {
		// A no-op unless a refresh is running, so repeated calls are harmless.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderVisibleHeight = 0;
			mHeaderView.setText("下拉刷新");
			requestLayout();
		}
	}

	/** Ends the load more: the footer shows its normal text again. */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Ignored while refreshing or already loading, so footer taps during a load start nothing.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	protected int getListTop() {
		return mHeaderVisibleHeight;
	}

	@Override
	protected int getListBottom() {
		// The footer takes space only when load more is enabled; its pull adds to the bottom.
		return mEnablePullLoad ? mFooterHeight + mFooterPull : 0;
	}

	@Override
	protected void layoutExtraViews(int itemsHeight) {
		int width = getWidth();
		// The header sits above the first item and scrolls with the list offset.
		int top = getPaddingTop() - mScrollOffset;
		addExtraView(mHeaderView, 0);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mHeaderVisibleHeight, MeasureSpec.EXACTLY));
		mHeaderView.layout(0, top, width, top + mHeaderVisibleHeight);
		if (mEnablePullLoad) {
			// The footer is placed right below the items.
			int footerTop = top + mHeaderVisibleHeight + itemsHeight;
			addExtraView(mFooterView, -1);
			mFooterView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
			mFooterView.layout(0, footerTop, width, footerTop + mFooterHeight);
		}
	}

	@Override
	protected void onDrag(int delta) {
		// Only at the top with no load running; a negative delta opens the header, a positive one
		// only shrinks a header already open.
		if (mEnablePullRefresh && !mPullLoading && isAtTop() && (delta < 0 || mHeaderVisibleHeight > 0)) {
			// A pull down grows the header by delta/1.8 (delta -18 adds 10 px); a push up shrinks
			// it one to one.
			int height = delta < 0 ? mHeaderVisibleHeight - (int) (delta / OFFSET_RADIO) : mHeaderVisibleHeight - delta;
			mHeaderVisibleHeight = Math.max(0, height);
			if (!mPullRefreshing) {
				mHeaderView.setText(mHeaderVisibleHeight > mHeaderContentHeight ? "松开刷新数据" : "下拉刷新");
			}
			// Relaid before scrolling so the items follow the new header height.
			layoutChildren();
			// A push up larger than the open header: the rest (-height) scrolls the list itself.
			if (height < 0) {
				trackMotionScroll(-height);
			}
		} else if (mEnablePullLoad && !mPullRefreshing && isAtBottom() && (delta > 0 || mFooterPull > 0)) {
			// A pull up grows the footer by delta/1.8 (delta 90 adds 50 px); a push back shrinks
			// it one to one.
			int pull = delta > 0 ? mFooterPull + (int) (delta / OFFSET_RADIO) : mFooterPull + delta;
			mFooterPull = Math.max(0, pull);
			if (!mPullLoading) {
				mFooterView.setText(mFooterPull > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
			}
			// Keeps the list pinned to its bottom while the footer grows.
			trackMotionScroll(getMaxScroll() - mScrollOffset);
			// A push back larger than the pull: the rest scrolls the list up.
			if (pull < 0) {
				trackMotionScroll(pull);
			}
		} else {
			trackMotionScroll(delta);
		}
	}

	@Override
	protected boolean onRelease() {
		boolean handled = false;
		if (mHeaderVisibleHeight > 0) {
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderVisibleHeight > mHeaderContentHeight) {
				mPullRefreshing = true;
				mHeaderView.setText("正在加载...");
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
			// A refresh that is still running keeps the header open.
			mHeaderVisibleHeight = mPullRefreshing ? mHeaderContentHeight : 0;
			handled = true;
		}
		if (mFooterPull > 0) {
			// Load more starts only past 50 px; any smaller pull just closes.
			if (mFooterPull > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mFooterPull = 0;
			handled = true;
		}
		if (handled) {
			layoutChildren();
		}
		return handled;
	}
}

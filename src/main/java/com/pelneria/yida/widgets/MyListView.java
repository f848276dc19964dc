/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, and reports both to an
 * OnRefreshListener. The header is inflated and measured once, then hidden by a negative top
 * padding equal to its height. onTouchEvent tracks a drag that starts at the list top, moves the
 * header down by a third of the finger distance and steps through the state constants, while
 * updateHeaderView redraws the header for the current state. Load-more is checked in
 * onScrollStateChanged when scrolling stops with the footer in view. Touch pulling and load-more
 * stay off until setOnRefreshListener is called, and the owner must call finishRefresh after
 * onRefresh and onLoadComplete after onLoadMore to re-arm them.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Index of the first visible row, updated in onScroll; onTouchEvent only anchors a pull when
	 * it is 0, meaning the header row is at the top.
	 */
	private int firstVisible;

	/**
	 * Previous touch position, plus the summed absolute moves in totalDx and totalDy, used by
	 * onInterceptTouchEvent to tell horizontal drags from vertical ones.
	 */
	private float lastX;
	private float lastY;

	/**
	 * Finger Y where the current pull was anchored; every pull distance is measured from it.
	 */
	private int startY;
	/**
	 * Set when the drag crosses into RELEASE_TO_REFRESH, so a later drop back to PULL_TO_REFRESH
	 * plays the arrow's backward rotation.
	 */
	private boolean isBack;
	private int headHeight, headWidth;

	/**
	 * True once a touch sequence has an anchored startY; cleared on up and on cancel.
	 */
	private boolean pulling;

	private LinearLayout headView;
	private LayoutInflater inflater;

	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
 
	/**
	 * 初始情况（下拉刷新完毕状态）
	 */
	private final int NORMAL = 3;

	/**
	 * 下拉刷新状态
	 */
	private final int PULL_TO_REFRESH = 1;

	/**
	 * 松开刷新状态
	 */
	private final int RELEASE_TO_REFRESH = 0;

	/**
	 * 刷新中(下拉刷新中状态)
	 */
	private final int REFRESHING = 2;
	/**
	 * 加载更多状态
	 */
	private final int LOAD_MORE = 4;

	/**
	 * 当前状态
	 */
	int state;

	/**
	 * Receives refresh, load-more and forwarded scroll callbacks; it may be null, and every call
	 * site checks before calling.
	 */
	OnRefreshListener refreshListener;

	private boolean refreshEnabled;

	private RelativeLayout footerView;

	/**
	 * Set when onLoadMore is fired and cleared only by onLoadComplete; while it is true no further
	 * load-more is triggered.
	 */
	boolean loadingMore;

	TextView footerTextView;

	private float totalDx, totalDy;

	private boolean footerLoading;

	private boolean loadMoreEnabled;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
     * 初始化
     */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);

		// Inflated with no parent, so it has no layout params yet, and measureView falls back to
		// match-parent width and wrap-content height.
		headView = (LinearLayout) inflater.inflate(R.layout.list_head, null);

		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

		// Measured before it is attached so its natural height is known; that height is both how
		// far the header is hidden and the pull threshold.
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		headWidth = headView.getMeasuredWidth();

		// A negative top padding equal to the header height pushes all of its content above the
		// list top, so it stays out of sight until a pull.
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();

		// 添加底部视图
		footerView = new RelativeLayout(context);
		// Footer height is gridGap plus 1.25 times gridGap, truncated; for example, gridGap 80
		// gives 80 + 100 = 180 pixels, and the text inside takes gridGap of that.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				BaseApplication.gridGap + (int)(BaseApplication.gridGap * 1.25));
		footerView.setLayoutParams(params);

		footerTextView = new TextView(context);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, BaseApplication.gridGap);
		footerTextView.setLayoutParams(params1);
		footerTextView.setText("点击或者上拉继续加载");
		footerTextView.setTextColor(Color.LTGRAY);
		footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BaseApplication.offsetX);
		footerTextView.setGravity(Gravity.CENTER);

		footerView.addView(footerTextView);

		// The footer text starts hidden and is shown only while loading or after onLoadComplete.
		footerTextView.setVisibility(View.INVISIBLE);
		
		footerTextView.setOnClickListener(new ListViewClickListener(this));
		
		// Passing false as isSelectable keeps the header and footer from acting as selectable list
		// items.
		addHeaderView(headView, null, false);
		addFooterView(footerView, null, false);

		setOnScrollListener(this);

		// The arrow turns 180 degrees about its centre when the pull passes the threshold, and
		// turns back when it falls below; fillAfter holds the arrow at the end angle of each
		// animation.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);

		state = NORMAL;
		refreshEnabled = false;
	}

	/**
	 * Measures a detached view. The width spec comes from getChildMeasureSpec with an unspecified
	 * zero-size parent, and the height is exact only when the params give a positive height;
	 * otherwise it is unspecified, so the view reports its full content height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	/**
	 * Fires onLoadMore when scrolling comes to rest with the footer as the last visible row, its
	 * position above 2, and no refresh or load running. Any other scroll state change hides the
	 * footer text, even while a load is already running.
	 */
	private void handleScrollState(AbsListView view, int scrollState) {
		if (loadMoreEnabled) {
			try {
				Log.i("msgggg",
						"last" + view.getLastVisiblePosition() + "state"
								+ state);
				if (footerView != null) {
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
							&& state != REFRESHING && state != LOAD_MORE
							&& !loadingMore
							&& view.getLastVisiblePosition() == view
									.getPositionForView(footerView)
							&& !footerLoading
							&& view.getLastVisiblePosition() > 2) {

						// loadingMore is set before calling out only when a listener exists, and
						// it stays set until onLoadComplete.
						if (refreshListener != null) {
							loadingMore = true;
							footerTextView.setVisibility(View.VISIBLE);
							footerTextView.setText("正在加载中");
							refreshListener.onLoadMore();
						}
					} else {
						footerTextView.setVisibility(View.INVISIBLE);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Applies the header look for the current state, so callers set state first and then call
	 * this. Only REFRESHING and NORMAL move the header by padding; during a drag, onTouchEvent
	 * sets the padding itself.
	 */
	private void updateHeaderView() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnimation);

			tipsTextView.setText("松开进行刷新");

			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);

				tipsTextView.setText("向下拖动进行刷新");

			} else {
				tipsTextView.setText("向下拖动进行刷新");
			}
			break;

		case REFRESHING:

			// Zero padding shows the whole header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			break;
		case NORMAL:
			// Restores the hiding padding from init and collapses the header.
			headView.setPadding(0, -1 * headHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipsTextView.setText("松开进行刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			break;
		}
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Starts a refresh from code without a pull: it shows the header and calls onRefresh even
	 * while refreshEnabled is still false.
	 */
	public void startRefreshing() {
		state = REFRESHING;
		updateHeaderView();
		notifyRefresh();
	}

	/**
	 * Call this after onLoadMore finishes; clearing loadingMore re-arms the footer trigger, and
	 * the text is left visible.
	 */
	public void onLoadComplete() {
		Log.i("msgkkk", "complete");

		footerTextView.setVisibility(View.VISIBLE);
		footerTextView.setText("点击或者上拉继续加载");
		loadingMore = false;
	}

	/**
	 * Ends a refresh started by a pull or by startRefreshing: it stamps the current time into the
	 * header and collapses it by switching to NORMAL.
	 */
	public void finishRefresh() {
		state = NORMAL;

		Date nowTime = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String lastRefreshTime = format.format(nowTime);
		lastUpdatedTextView.setText("上次刷新 ：" + lastRefreshTime);
		updateHeaderView();
	}

	/**
	 * 得到头布局的高度
	 * 
	 */
	public int getHeadContentHeight() {
		return headHeight;
	}

	/**
	 * 得到头布局距离顶部的Y值
	 * 
	 */
	public int getHeadContentTop() {
		// Returns -1 instead of throwing if reading the top fails.
		try {
			int top = headView.getTop();
			return top;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * 得到刷新模式
	 * 
	 */
	public int getState() {
		return state;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:

			totalDx = 0;
			totalDy = 0;

			lastX = x;
			lastY = y;

			break;
		case MotionEvent.ACTION_MOVE:

			float dx = x - lastX;
			float dy = y - lastY;

			totalDx += Math.abs(dx);
			totalDy += Math.abs(dy);

			lastX = x;
			lastY = y;

			// Sums of absolute step sizes decide, not the net displacement. For example, steps of
			// (5,2) then (4,3) give 9 against 5, so the list declines to intercept and a child
			// keeps the horizontal swipe.
			if (totalDx > totalDy) {
				return false;
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Returns false so the long click is not consumed.
		return false;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		if (refreshListener != null) {
			refreshListener.onScrolling(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (refreshListener != null) {
			refreshListener.onScrollStateChange(view, scrollState);
		}

		// The listener sees the state change before the load-more check runs.
		handleScrollState(view, scrollState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pull handling is skipped until setOnRefreshListener sets refreshEnabled; the base
		// ListView still receives every event.
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is anchored on down only if the list is already at its top; otherwise the
				// move branch anchors it when the top is reached mid-drag.
				if (firstVisible == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// On release, a pull short of the threshold collapses and one past it starts the
				// refresh; an active refresh or load is left alone.
				if (state != REFRESHING && state != LOAD_MORE) {
					if (state == PULL_TO_REFRESH) {
						state = NORMAL;
						updateHeaderView();
					}
					// This runs after the PULL_TO_REFRESH branch, which sets NORMAL, so at most
					// one of the two branches acts.
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeaderView();
						notifyRefresh();
					}
				}

				pulling = false;
				isBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// 移动中到达列表顶部时开始记录起点
				if (!pulling && firstVisible == 0) {
					pulling = true;
					startY = tempY;
				}

				// The header does not move while a refresh or load runs, or before a pull is
				// anchored.
				if (state == REFRESHING || !pulling || state == LOAD_MORE) {
					break;
				}

				// 松开刷新移动到 下拉刷新 状态
				if (state == RELEASE_TO_REFRESH) {
					// 让ListView不进行滚动
					setSelection(0);
					// With a 60-pixel header, any downward drag under 180 pixels drops back to
					// PULL_TO_REFRESH, while a drag back to or above the anchor collapses to
					// NORMAL.
					if ((((tempY - startY) / 3) < headHeight)
							&& (tempY - startY) > 0) {
						state = PULL_TO_REFRESH;
						updateHeaderView();
					} else if (tempY - startY <= 0) {
						state = NORMAL;
						updateHeaderView();
					}
				}

				// This is checked after the RELEASE_TO_REFRESH block, so a state set there is
				// acted on in the same move event.
				if (state == PULL_TO_REFRESH) {
					setSelection(0);
					// 拖动了headerView的距离
					if (((tempY - startY) / 3) >= headHeight) {
						// Reached when a third of the drag equals the header height. With a
						// 60-pixel header, a 180-pixel drag gives 60 and switches; integer
						// division makes 179 give 59, which stays.
						state = RELEASE_TO_REFRESH;
						isBack = true;
						updateHeaderView();
					} else if (tempY - startY <= 0) {
						state = NORMAL;
						updateHeaderView();
					}
				}
				// A drag that went back above the anchor ends in NORMAL, and moving down again
				// re-enters PULL_TO_REFRESH here.
				if (state == NORMAL) {
					// 初始状态下向下拉动，进入下拉刷新状态
					if (tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						updateHeaderView();
					}
				}
				// The header padding follows the drag as -headHeight + distance / 3. With a
				// 60-pixel header, a 90-pixel drag gives -30 and half the header shows; past the
				// threshold the padding turns positive and leaves space above the header.
				if (state == PULL_TO_REFRESH) {
					headView.setPadding(0, -1 * headHeight
							+ (tempY - startY) / 3, 0, 0);
				}
				if (state == RELEASE_TO_REFRESH) {
					headView.setPadding(0, (tempY - startY) / 3 - headHeight,
							0, 0);
				}
				break;
			// Cancel and other actions abandon an unfinished pull. Only a cancel clears pulling.
			default:
				if (state != REFRESHING && state != LOAD_MORE) {
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						state = NORMAL;
						updateHeaderView();
					}
				}
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					pulling = false;
					isBack = false;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * This overloads ListView.setAdapter rather than overriding it, so only calls made with a
	 * BaseAdapter-typed argument reach it and stamp the last-updated time.
	 */
	public void setAdapter(BaseAdapter adapter) {
		Date nowTime = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String lastRefreshTime = format.format(nowTime);
		lastUpdatedTextView.setText("上次刷新 ：" + lastRefreshTime);

		super.setAdapter(adapter);
	}

	/**
	 * 刷新数据接口
	 * 
	 */
	public interface OnRefreshListener {
		/**
		 * onRefresh follows a released pull or startRefreshing, and onLoadMore follows the footer
		 * trigger; the two scroll methods receive the list's own scroll callbacks unchanged.
		 */
		public void onRefresh();

		public void onScrollStateChange(AbsListView arg0, int arg1);

		public void onScrolling(AbsListView arg0, int arg1, int arg2, int arg3);

		public void onLoadMore();
	}

	/**
	 * 刷新数据的接口
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		// Setting a listener switches on both pull-to-refresh and load-more; with null they are
		// still switched on, but every callback is skipped.
		refreshListener = listener;
		refreshEnabled = true;
		loadMoreEnabled = true;
	}

}

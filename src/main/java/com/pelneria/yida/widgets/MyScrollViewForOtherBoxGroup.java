/*
 * Builds a fixed-layout box with a header view on top and a one-pixel divider under it. Below that
 * sits either a two-page pager with tabs for the love and match lists (when type_bx is 2) or a
 * single dress list (any other value). The constructor must run initSize before initView, because
 * every child is sized and placed with explicit layout() calls from the pixel values initSize
 * computes, and onLayout later only re-applies each child's existing bounds. Touch listeners on
 * the lists watch vertical drags and, through autoScroll and toggleScroll, animate this group's
 * own scroll by the header height, so the header slides out of view or back in. Public setters
 * push data, refresh state and empty-state text into whichever lists exist, while BoxGroupListener
 * receives tab, toggle, item, filter, refresh and share events.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelneria.yida.adapters.BrandListAdapter;
import com.pelneria.yida.adapters.DarenAdapter;
import com.pelneria.yida.adapters.GuangjieListAdapter;
import com.pelneria.yida.adapters.ViewPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.BrandMatchBoxModel;
import com.pelneria.yida.models.DarenBoxModel;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.myactivitys.FindItemFirstLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页其他类别容器
 */
public class MyScrollViewForOtherBoxGroup extends ViewGroup {

	/**
	 * Callbacks supplied by the owner; toggleScroll calls onToggleChanged with true when it starts
	 * hiding the header and false when it starts bringing it back.
	 */
	public interface BoxGroupListener{
		void onTabChanged(int type);// tab改变
		void onMatchItemClick(View view, int position,BrandMatchBoxModel value, String title ,String tab, int url, String gridId);
		void onDressItemClick(View view, int position,DarenBoxModel value, String title , String tab, int url, String gridId);
		void onLoveItemClick(View view, int position, GuangjieModel value, String title,String tab, int url, String gridId);
		void onFilterChanged(String tab,String where,String whereTitle,String orderBy1);
		void onToggleChanged(boolean on);//开关改变
		void onPageSelected(int position);
		void onRefresh(int listId);// 20 喜爱, 21 搭配, 40 达人 列表下拉刷新
		void onLoadMore(int listId);// 同上, 加载更多
		void onShare(String id, String url, String image, String title);
	}
	
	private static String TAG = "Multi0ViewGroup";
	public static int defaultSize = 600;
	private Scroller scroller = null;

	BoxGroupListener listener;
	
	/**
	 * All sizes are in pixels: wMax and hMax bound the whole group, imgH is the space left above
	 * the header, and type_bx picks the tabbed pager (2) or the single dress list (any other
	 * value). toggleScroll null-checks listener before each call, so it may be null there.
	 */
	public MyScrollViewForOtherBoxGroup(Context context,int wMax,int hMax,int imgH,int type_bx, BoxGroupListener listener) {
		super(context);
		this.context = context;
		this.wMax = wMax;
		this.hMax = hMax;
		this.imgH = imgH;
		this.type_bx = type_bx;
		this.listener = listener;
		initSize();
		initView();
	}

	/**
	 * Counts every toggleScroll call, including calls that start no animation.
	 */
	private int toggleCount = 0;
	public FindItemFirstLayout headerLayout;
	private TextView loveEmptyText;
	private TextView matchEmptyText;
	private TextView dressEmptyText;
	
	private MyListView loveList;
	private MyListView matchList;
	private MyListView dressList;
	
	private GuangjieListAdapter loveAdapter;
	private BrandListAdapter matchAdapter;
	private DarenAdapter darenAdapter;
	
	/**
	 * Distance in pixels that one toggle moves the group's scroll; initSize sets it to the header
	 * height h1, so one toggle hides or shows the whole header.
	 */
	private int scrollDistance;
	private int unit;// 统一大小
	private int l2_0;// 左---
	private int t2_0;// 上---
	private int w1;// 宽---
	private int h1;// 高---
	private int w2;// 宽---
	private int h2;// 高---
	private int l2;// 左---
	private int imgH;// 图片高度
	private int wMax;// 宽度
	private int hMax;// 高度
	private int type_bx;// 盒子类型，2时显示两个标签页
	private TextView allTab;
    private TextView matchTab;
    private MyTextBgViewBar tabBar;
    
	private Context context;
	 
	/*==images==*/
	private BitmapUtils bitmapUtils;
	private int normalTextColor;
	private int activeTextColor;
	private int tabBarColor;
	private FrameLayout loveFrame;
	private FrameLayout matchFrame;
	private FrameLayout dressFrame;
	
	public MyViewPagerForNoScroll boxPager;
	private ViewPagerAdapter pagerAdapter;
	private List<View> pageViews;
	
	/**
	 * Derives every layout number from wMax, hMax and imgH. Example with wMax 1080: w1 = (int)
	 * 723.6 = 723 and h1 = (int) (723 × 0.68 = 491.64) = 491. l2_0 = (1080 − 723) / 2 = 178, which
	 * centres the header, and scrollDistance = 491.
	 */
	private void initSize(){
		unit = BaseApplication.gridGap;
		w1=(int)(wMax*0.67f);
		h1=(int)(w1*0.68f);
		
		l2_0 = (wMax - w1) / 2;
		t2_0 = imgH+unit;
		
		scrollDistance = h1;
		
		halfWidth = wMax / 2;
		w2=wMax;
		l2=0;
		changduDressList = wMax;
		rightMarginDressList = l2;
		// With tabs, the content starts below the header, the 1px divider and a tab bar one unit
		// tall, so it loses one more unit of height; without tabs it sits directly under the
		// divider. Example with imgH 300, unit 100 and h1 491: t2_0 is 400, and t3 is 400 + 491 +
		// 1 + 100 = 992 with tabs or 892 without.
		if(type_bx==2){
			h2=hMax-(t2_0+unit);
			t3 = t2_0 + h1 + 1+unit;
		}else{
			h2=hMax-(t2_0);
			t3=t2_0 + h1 + 1;
			dressListH = h2;
			dressTopMargin = t3;
		}
		/*==tab==*/
		normalTextColor = 0xffcccccc;
		activeTextColor = 0xff666666;
		tabBarColor = 0xff64e5e5;
		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}
	
	/*===========views===========*/
	@SuppressLint("NewApi")
	private void initView() {
		// The Scroller drives the header animation that computeScroll consumes; autoScroll and
		// toggleScroll return early while it is null.
		scroller = new Scroller(context);
		// head position of expanding list view
		headerLayout = new FindItemFirstLayout(context, w1,h1);
		LayoutParams ep = new LayoutParams(w1,h1);
		headerLayout.setLayoutParams(ep);
		
		// Bounds are set here directly because onLayout computes nothing and only reuses each
		// child's current left, top, right and bottom.
		headerLayout.layout(l2_0, t2_0, l2_0+w1, t2_0+h1);
		addView(headerLayout);
		
		View lineVFirst = new View(context);
		ViewGroup.LayoutParams lp1_1 = new ViewGroup.LayoutParams(wMax, 1);
		lineVFirst.setLayoutParams(lp1_1);
		// Full-width 1px divider directly under the header's bottom edge.
		lineVFirst.layout(0, h1+t2_0, wMax, h1+t2_0+1);
		lineVFirst.setBackgroundColor(0xffe5e5e5);
		addView(lineVFirst);
		
		if(type_bx==2){
		    RelativeLayout barLayout = new RelativeLayout(context);
		    ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(wMax, unit);
		    barLayout.setLayoutParams(lp1);
		    // The tab strip is one unit tall and starts right below the divider, at t3 minus one
		    // unit.
		    barLayout.layout(0, h1+t2_0+1, wMax, h1+t2_0+1+unit);
		    addView(barLayout);
		    
		    allTab = new TextView(context);
		    RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(halfWidth,unit);
		    l3.leftMargin = 0;
		    allTab.setLayoutParams(l3);
		    allTab.setText("全部商品");
		    allTab.setTextColor(normalTextColor);
		    allTab.setGravity(Gravity.CENTER);
		    // Tab text size is a third of the strip height in pixels, using integer division, so
		    // unit 100 gives 33 px.
		    allTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit/3);
		    barLayout.addView(allTab);
		    
		    matchTab = new TextView(context);
            RelativeLayout.LayoutParams l5 = new RelativeLayout.LayoutParams(halfWidth, unit);
            l5.leftMargin = halfWidth;
            matchTab.setLayoutParams(l5);
            matchTab.setText("相关搭配");
            matchTab.setTextColor(normalTextColor);
            matchTab.setGravity(Gravity.CENTER);
            matchTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit/3);
            barLayout.addView(matchTab);
		    
    		View lineV = new View(context);
            RelativeLayout.LayoutParams lp3_1 = new RelativeLayout.LayoutParams(wMax, 1);
            // Puts the 1px line on the strip's last pixel row; the 4px indicator added after it
            // covers the last four rows and is drawn over the line.
            lp3_1.topMargin = unit - 1;
            lineV.setLayoutParams(lp3_1);
            lineV.setBackgroundColor(0xffe5e5e5);
            barLayout.addView(lineV);
            
    		// unit/3*6 divides first, so with unit 100 the value passed is 33 × 6 = 198, not 200.
    		tabBar = new MyTextBgViewBar(context, 2, unit/3*6);
            RelativeLayout.LayoutParams lp3_2 = new RelativeLayout.LayoutParams(wMax, 4);
            lp3_2.topMargin = unit - 4;
            tabBar.setLayoutParams(lp3_2);
            tabBar.setPaintColor(tabBarColor);
            barLayout.addView(tabBar);
		    
		    /*===========pager===========*/
		    boxPager = new MyViewPagerForNoScroll(context);
		    ViewGroup.LayoutParams lp4 = new ViewGroup.LayoutParams(w2,h2);
			boxPager.setLayoutParams(lp4);
			boxPager.layout(l2, t3, l2 + w2, t3+h2);
			pagerAdapter = new ViewPagerAdapter();
			pageViews = new ArrayList<View>();
		    
		    /*===========love===========*/
		    loveFrame = new FrameLayout(context); // 喜爱的
		    ViewGroup.LayoutParams lp5 = new ViewGroup.LayoutParams(w2,h2);
		    loveFrame.setLayoutParams(lp5);
		    pageViews.add(loveFrame);
		    
		    // The empty-state text is added before the list, so the list is drawn over it. It
		    // starts invisible, setLoveEmptyVisible(true) shows it, and setNoDataForLoveTvParams
		    // moves it.
		    loveEmptyText = new TextView(context);
			FrameLayout.LayoutParams l_e_l = new FrameLayout.LayoutParams(w2, unit);
			l_e_l.topMargin = unit;
			loveEmptyText.setLayoutParams(l_e_l);
			loveEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			loveEmptyText.setTextColor(0xff333333);
			loveEmptyText.setText("本品牌目前没有任何商品");
			loveEmptyText.setGravity(Gravity.CENTER);
			loveFrame.addView(loveEmptyText);
			loveEmptyText.setVisibility(View.INVISIBLE);
		    
		    loveList = new MyListView(context); // 喜爱的
		    ViewGroup.LayoutParams lp5_2 = new ViewGroup.LayoutParams(w2,h2);
		    loveList.setLayoutParams(lp5_2);
		    
		    loveAdapter = new GuangjieListAdapter(context);
		    loveList.setAdapter(loveAdapter);
		    loveFrame.addView(loveList);
		    
		    /*===========match===========*/
		    matchFrame = new FrameLayout(context); // 匹配的
		    ViewGroup.LayoutParams lp4_2 = new ViewGroup.LayoutParams(w2,h2);
		    matchFrame.setLayoutParams(lp4_2);
		    pageViews.add(matchFrame);
		    
		    // Same empty-text arrangement for the match page, driven by setMatchEmptyVisible and
		    // setNoDataForFbTvParams.
		    matchEmptyText = new TextView(context);
			FrameLayout.LayoutParams l_e_f = new FrameLayout.LayoutParams(w2, unit);
			l_e_f.topMargin = unit;
			matchEmptyText.setLayoutParams(l_e_f);
			matchEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			matchEmptyText.setTextColor(0xff333333);
			matchEmptyText.setText("本品牌目前没有任何相关的搭配");
			matchEmptyText.setGravity(Gravity.CENTER);
			matchFrame.addView(matchEmptyText);
			matchEmptyText.setVisibility(View.INVISIBLE);
		    
		    matchList = new MyListView(context); // 匹配的
		    ViewGroup.LayoutParams lp4_3 = new ViewGroup.LayoutParams(w2,h2);
		    matchList.setLayoutParams(lp4_3);
		    
		    matchAdapter = new BrandListAdapter(context);
		    matchList.setAdapter(matchAdapter);
		    matchFrame.addView(matchList);
		    
		    
		    pagerAdapter.setViews(pageViews);
		    boxPager.setAdapter(pagerAdapter);
		    addView(boxPager);
		    // Opens on the love page and highlights its tab to match.
		    boxPager.setCurrentItem(0);
		    setPageStyle(0);
		}else{
		   /*===========dress===========*/
            dressFrame = new FrameLayout(context); // 推荐的
            ViewGroup.LayoutParams lp6 = new ViewGroup.LayoutParams(changduDressList,dressListH);
            dressFrame.setLayoutParams(lp6);
            dressFrame.layout(rightMarginDressList, t3, rightMarginDressList + changduDressList, t3+dressListH);
            addView(dressFrame);
            
            dressEmptyText = new TextView(context);
            FrameLayout.LayoutParams l_e_d = new FrameLayout.LayoutParams(changduDressList, unit);
			l_e_d.topMargin = unit;
			dressEmptyText.setLayoutParams(l_e_d);
			dressEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			dressEmptyText.setTextColor(0xff333333);
			dressEmptyText.setText("衣橱里目前还没有任何数据");
			dressEmptyText.setGravity(Gravity.CENTER);
			dressFrame.addView(dressEmptyText);
			dressEmptyText.setVisibility(View.INVISIBLE);
			
            dressList = new MyListView(context); // 推荐的
            ViewGroup.LayoutParams lp6_2 = new ViewGroup.LayoutParams(changduDressList,dressListH);
            dressList.setLayoutParams(lp6_2);
            
            darenAdapter = new DarenAdapter(context);
            dressList.setAdapter(darenAdapter);
            // Setting both a null divider and a zero height removes the gap between dress rows.
            dressList.setDivider(null);
            dressList.setDividerHeight(0);
            dressFrame.addView(dressList);
		}
		
		
		//绑定监听器
		bindListeners();
		// Listeners are bound before the lists begin refreshing. Only the lists created for this
		// type_bx are touched, because the others stay null.
		if(type_bx == 2){
		    loveList.startRefreshing();
	        matchList.startRefreshing();
		}else{
		    dressList.startRefreshing();
		}
		
		touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
	}
	
	/**
	 * All bindings share one try block, so an exception from any of them is printed and the
	 * bindings after it are skipped. In tab mode, each list gets its own BoxListTouchListener, but
	 * both write the same gesture fields of this group.
	 */
	private void bindListeners() {
		try {
			headerLayout.setOnClickListener(new OtherBoxGroupClickListener(this));
			if(type_bx == 2){
			    loveList.setOnTouchListener(new BoxListTouchListener());
				loveList.setOnRefreshListener(new ScrollLoadListener20(this));
				matchList.setOnTouchListener(new BoxListTouchListener());
				matchList.setOnRefreshListener(new ScrollLoadListener21(this));
				
				allTab.setOnClickListener(new PageTabFirstClickListener(this));
				matchTab.setOnClickListener(new PageTabSecondClickListener(this));
				boxPager.setOnPageChangeListener(new PageChangeListener(this));
				
				loveAdapter.setActionListener(new GuangjieBoxForwarder(this));
				matchAdapter.setListener(new BrandMatchBoxForwarder(this));
			}else{
				dressList.setOnTouchListener(new DressListTouchListener());
				dressList.setOnRefreshListener(new ScrollLoadListener40(this));
				darenAdapter.setActionListener(new DarenBoxForwarder(this));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Recorded on touch-down, or on the first move after a reset, and read by the move and release
	 * branches.
	 */
	private int firstVisiblePosition = -1;// 列表第一个可见项的位置
	/**
	 * Each release resets this to the sentinel, so every gesture must record a fresh top; the move
	 * and release branches change the header only when it differs from 10000.
	 */
	private int scrollLimit = 10000;// 列表第一项的top值，10000表示未记录
		
	/***
     * 根据拖动方向展开或收起头部
     * @param type 1表示向下拖动，-1表示向上拖动
     */
    
    private void autoScroll(int type) {
    	// Calls toggleScroll only when the gesture disagrees with the current state. A downward
    	// drag (type > 0) while scrolled away brings the header back, and an upward drag (type ≤
    	// 0) at scroll 0 hides it. Other combinations do nothing, and toggleScroll itself ignores
    	// calls while an animation is running.
    	if(scroller==null)return;
        int sy = getScrollY();
        Log.i("msg", "sy" + sy + "type" + type);
        if (type > 0) {
            if (sy != 0) {
                toggleScroll();
            }
        } else {
            if (sy == 0) {
                toggleScroll();
            }
        }
    }
    
    private int lastRawY;// 记录最近一次ACTION_MOVE事件纵坐标的位移位置
	private int startRawY;// 记录ACTION_DOWN事件的纵坐标位移位置
    private int lastRawX;// 记录最近一次ACTION_MOVE事件横坐标的位移位置
	private int startRawX;// 记录ACTION_DOWN事件的横坐标位移位置
	// 存放当前的滑动速率
	private VelocityTracker velocityTracker;
	/**
	 * Obtains a tracker lazily on the first event after each release, so one exists for every MOVE
	 * that follows.
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}
    private int initialOffset = 0;
    private int touchSlop = 0;
    private float lastVelocityX = 0, lastVelocityY = 0; // 最近一次手指滑动的xy速度的数值
    private int touchStartOffset = 0;
    private int headState;// head的当前滚动状态
    private int headContentHeight;
    private int headContentTop;
    /**
     * Set to -1 on every release.
     */
    private int pendingDirection;

    /*===========head===========*/
    /** 设置公共数据 */
    public void setCommodityHeadData(String picUrl) {
    }
	
	public void setMyScrollViewForOtherBoxGroupListener(BoxGroupListener listener){
		this.listener = listener;
	}
    
    /**
     * 本页面只有移动的动画效果
     */
    public void toggleScroll() {
    	// Switches between scroll 0 (header visible) and scrollDistance (header hidden) with an
    	// 800 ms Scroller animation. While an earlier animation is unfinished, no new one starts,
    	// but invalidate still runs.
    	toggleCount++;
    	if(scroller==null)return;
        int startScrollY = getScrollY();
       	if(!scroller.isFinished()){
       		Log.i("msg", "synononioooooo");
       	}else{
       		int dy = 0;

           	// From 0 it scrolls down by the header height; with h1 491 that runs 0 → 491 and the
           	// listener gets true. From any positive scroll it moves back by scrollDistance, for
           	// example 491 → 0 with false. A negative scroll starts nothing.
           	if (startScrollY == 0) {
           		dy = scrollDistance;
           		scroller.startScroll(0, 0, 0, dy, 800);
           		if(listener != null){
    				listener.onToggleChanged(true);
    			}
           	} else if (startScrollY > 0) {
           		dy = 0 - scrollDistance;
           		scroller.startScroll(0, startScrollY, 0, dy, 800);
           		if(listener != null){
    				listener.onToggleChanged(false);
    			}
           	}
       	}
       	// Invalidating makes the framework call computeScroll, which advances the animation frame
       	// by frame.
       	invalidate();
    }

	/***
	 * 其他类别
	 */
	public class DressListTouchListener implements View.OnTouchListener{
	    /**
	     * Watches vertical gestures on the dress list to show or hide the header, and always
	     * returns false so the list still gets every event for its own scrolling and
	     * pull-to-refresh. Unlike BoxListTouchListener, it also reads the list's state and records
	     * the first child's top when position 0 or 1 is first visible, except in state 2, where
	     * only position 0 counts.
	     */
	    @SuppressLint("ClickableViewAccessibility")
        @Override
		public boolean onTouch(View v, MotionEvent event) {
	    	// Every event, DOWN and UP included, goes to the tracker before its action is handled.
	    	trackVelocity(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawY = startRawY = (int) event.getRawY();// 得到当前手指触点处纵坐标的位置
				lastRawX = startRawX = (int) event.getRawX();
				if(v instanceof MyListView){
					MyListView loadMore = (MyListView) v;
					firstVisiblePosition = loadMore.getFirstVisiblePosition();
					headState = loadMore.getState();
					headContentHeight = loadMore.getHeadContentHeight();
					headContentTop = loadMore.getHeadContentTop();
					
					// When the list state is 2 the top is recorded only if position 0 is first
					// visible. Otherwise it is recorded for position 1 or 0.
					if (headState == 2) {
						if(firstVisiblePosition == 0){
							scrollLimit = getFirstChildTop(loadMore);
						}
					} else {
						if (firstVisiblePosition == 1 || firstVisiblePosition == 0) {
							scrollLimit = getFirstChildTop(loadMore);
						}
					}
				}
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				int nowMoveRawY = (int) event.getRawY();// 得到当前手指触点处纵坐标的位置
				int nowMoveRawX = (int) event.getRawX();// 得到当前手指触点处横坐标的位置
                
				// Release resets lastRawY to 0, so a zero here means this gesture had no DOWN (or
				// one at raw y 0). The move then records the start point and list state as DOWN
				// would.
				if (lastRawY == 0) {
					lastRawY = startRawY = nowMoveRawY;
					lastRawX = startRawX = nowMoveRawX;
					if(v instanceof MyListView){
						MyListView loadMore = (MyListView) v;
						firstVisiblePosition = loadMore.getFirstVisiblePosition();
						headState = loadMore.getState();
						headContentHeight = loadMore.getHeadContentHeight();
						headContentTop = loadMore.getHeadContentTop();
						
						if (headState == 2) {
							if(firstVisiblePosition == 0){
								scrollLimit = getFirstChildTop(loadMore);
							}
						} else {
							if(firstVisiblePosition == 1||firstVisiblePosition == 0){
		                        scrollLimit = getFirstChildTop(loadMore);
		                    }
						}
					}
				}
				
				velocityTracker.computeCurrentVelocity(1000);
				velocityTracker.getYVelocity();
				
				// dsy is the change since the previous move, but dsx is measured from the
				// touch-down x, because only lastRawY is updated at the end of each move. sumY is
				// the total vertical travel since the start.
				int dsy = nowMoveRawY - lastRawY;
                int dsx = nowMoveRawX - lastRawX;
                int sumY = nowMoveRawY - startRawY;// 手指滑动的距离累和
                int vvv = v.getPaddingTop();
                Log.i("msg", "test+move start dsyt" + dsy + "postion" + firstVisiblePosition + "st" + scrollLimit +"smy"+sumY+"vvv"+vvv+"status"+headState+"headH"+headContentHeight+"headT"+headContentTop);
                // Only moves that are more vertical than horizontal count. A downward step over
                // 1px reveals the header only at position 0, when the recorded first-child top
                // equals the list's top padding; an upward step over 1px hides it whenever a top
                // was recorded. Example: scrollLimit 0, padding 0 and dsy +5 lead to
                // autoScroll(1).
                if(Math.abs(dsy)>Math.abs(dsx)){
					if(dsy>1){
						if(firstVisiblePosition == 0 ){
							
							if(scrollLimit != 10000&&(scrollLimit == vvv)){
								autoScroll(1);
							}
						}
					}else if(dsy<-1){ //向上
						if(scrollLimit != 10000){
							autoScroll(-1);
						}
					}else{
						// A step of at most 1px with no net vertical travel, at the top of the
						// list, is also treated as upward and can hide the header.
						if(firstVisiblePosition == 0&&scrollLimit != 10000&&sumY==0){
							autoScroll(-1);
						}
					} 
                }
				
				lastRawY = nowMoveRawY;
				break;

			// UP falls through to CANCEL, so both end the gesture the same way.
			case MotionEvent.ACTION_UP:
				// 手指松开
			case MotionEvent.ACTION_CANCEL:
			
				int endMoveRawY = (int) event.getRawY();
				int endMoveRawX = (int) event.getRawX();
				float upSumY = endMoveRawY - startRawY;// 手指滑动的距离累和
				float upSumX = endMoveRawX - startRawX;// 手指滑动的距离累和
				Log.i("msg", "lv dx" + upSumY + "sMY"+startRawY+"firstPostion"+firstVisiblePosition+"thMY"+endMoveRawY+"sss"+scrollLimit);
				// 响应手势动作
				if (upSumY > 0) {// 表示从上到下的拖动
					if(scrollLimit != 10000&&scrollLimit == 0&&firstVisiblePosition == 0&&Math.abs(upSumY)>Math.abs(upSumX)){
						autoScroll(1);
					}
				} else if (upSumY <= 0) {
					autoScroll(-1);
					pendingDirection = -1;
				}
				
				// Resetting lets the next MOVE without a DOWN re-initialise; the sentinel blocks
				// header changes until a new top is recorded, and the tracker is released.
				lastRawY = 0;
				startRawY = 0;
				scrollLimit = 10000;
				releaseVelocityTracker();
				break;
			default:
				break;
			}
			return false;
		}
		
		

	}
	/**
	 * Recycles the tracker and clears the field, so trackVelocity obtains a fresh one on the next
	 * event.
	 */
	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	/*=========list===========*/
	public class BoxListTouchListener implements View.OnTouchListener{
	    /**
	     * Same gesture rules as DressListTouchListener, applied to any AbsListView. Here the first
	     * child's top is recorded only when position 0 is first visible, and no list state is
	     * read. It also returns false, so the list keeps handling the touch.
	     */
	    @SuppressLint("ClickableViewAccessibility")
        @Override
		public boolean onTouch(View v, MotionEvent event) {
	    	trackVelocity(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawY = startRawY = (int) event.getRawY();// 得到当前手指触点处纵坐标的位置
				lastRawX = startRawX = (int) event.getRawX();
				if(v instanceof AbsListView){
				    AbsListView loadMore = (AbsListView) v;
					firstVisiblePosition = loadMore.getFirstVisiblePosition();
					if (firstVisiblePosition == 0) {
                        scrollLimit = getFirstChildTop(loadMore);
                    }
				}
				
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				int nowMoveRawY = (int) event.getRawY();// 得到当前手指触点处纵坐标的位置
				int nowMoveRawX = (int) event.getRawX();// 得到当前手指触点处横坐标的位置
				// Re-initialises the gesture as in the dress listener when no DOWN preceded this
				// move.
				if (lastRawY == 0) {
					lastRawY = startRawY = nowMoveRawY;
					lastRawX = startRawX = nowMoveRawX;
					if(v instanceof AbsListView){
					    AbsListView loadMore = (AbsListView) v;
						firstVisiblePosition = loadMore.getFirstVisiblePosition();
						if (firstVisiblePosition == 0) {
                            scrollLimit = getFirstChildTop(loadMore);
                        }
					}
				}
				
				velocityTracker.computeCurrentVelocity(1000);
				velocityTracker.getYVelocity();
				
				// As in the dress listener, dsy is per event while dsx is measured from the down
				// point.
				int dsy = nowMoveRawY - lastRawY;
                int dsx = nowMoveRawX - lastRawX;
                int sumY = nowMoveRawY - startRawY;// 手指滑动的距离累和
                int vvv = v.getPaddingTop();
                Log.i("msg", "test+move start dsyt" + dsy + "postion" + firstVisiblePosition + "st" + scrollLimit +"smy"+sumY+"vvv"+vvv);
                if(Math.abs(dsy)>Math.abs(dsx)){
					if(dsy>1){
						if(firstVisiblePosition == 0 ){
							if(scrollLimit != 10000&&(scrollLimit == vvv)){
								autoScroll(1);
							}
						}
					}else if(dsy<-1){
						if(scrollLimit != 10000){
							autoScroll(-1);
						}
					}else{
						if(firstVisiblePosition == 0&&scrollLimit != 10000&&sumY==0){
							autoScroll(-1);
						}
					} 
                }
				
				lastRawY = nowMoveRawY;
				break;

			// UP and CANCEL share one release path with the same header rules as the dress
			// listener.
			case MotionEvent.ACTION_UP:
				// 手指松开
			case MotionEvent.ACTION_CANCEL:
			
				int endMoveRawY = (int) event.getRawY();
				int endMoveRawX = (int) event.getRawX();
				float upSumY = endMoveRawY - startRawY;// 手指滑动的距离累和
				float upSumX = endMoveRawX - startRawX;// 手指滑动的距离累和
				Log.i("msg", "lv dx" + upSumY + "sMY"+startRawY+"firstPostion"+firstVisiblePosition+"thMY"+endMoveRawY+"sss"+scrollLimit+"xx"+upSumX);
				// 响应手势动作
				if (upSumY > 0) {// 表示从上到下的拖动
					if(scrollLimit != 10000&&scrollLimit == 0&&firstVisiblePosition == 0&&Math.abs(upSumY)>Math.abs(upSumX)){
						autoScroll(1);
					}
				} else if (upSumY <= 0) {
					autoScroll(-1);
					pendingDirection = -1;
				}
				
				lastRawY = 0;
				startRawY = 0;
				scrollLimit = 10000;
				releaseVelocityTracker();
				break;
			default:
				break;
			}
			return false;
		}
		
		

	}
	
	
	/***
	 * 获取ListView当前显示的第一个item的top值,也可以这样操作:view = lv.getChildAt(first -
	 * lv.getFirstVisiblePosition());
	 */
	public int getFirstChildTop(AbsListView lv) {
		// Returns the top of the list's first attached child in list coordinates. An empty list
		// gives 0, which the touch listeners treat like a list at its top; the starting -1 is
		// returned only if reading the child throws.
		int y = -1;
		try {
			View firstView = lv.getChildAt(0);
			if(firstView==null){
				y = 0;
			}else{
				y = firstView.getTop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return y;
	}


	/**
	 * Runs during drawing. While the Scroller is active, it applies the current offset with
	 * scrollTo and posts another invalidate, so the toggle animation advances each frame until
	 * computeScrollOffset returns false.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Ignores the bounds it receives and re-applies each child's current bounds, which keeps the
	 * positions fixed by the explicit layout() calls in initView.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View cView = getChildAt(i);
			cView.layout(cView.getLeft(), cView.getTop(), cView.getRight(),
					cView.getBottom());
		}
	}

	/**
	 * Takes each size from its spec whatever the mode, and measures every child with the parent's
	 * specs instead of the child's LayoutParams; placement still comes from the bounds set in
	 * initView.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);// 返回开发者声明的大小（屏幕分辨率大小
															// ,视乎你在xml档案中开发者声明的值）
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View tempView = (View) getChildAt(i);
			tempView.measure(widthMeasureSpec, heightMeasureSpec);// 对子view进行测量操作
		}
		setMeasuredDimension(width, height);// 设置本view的尺寸大小
	}


	/**
	 * This and the following setters null-check their views because only the views for the current
	 * type_bx exist: love and match in tab mode, dress otherwise.
	 */
	public void finishLoveRefresh() {
	    if(loveList != null){
	        loveList.finishRefresh();
	    }
        
    }

	/**
	 * A null list is ignored, and the adapter keeps its current items.
	 */
	public void setLoveData(List<GuangjieModel> loveListData) {
	    if(loveAdapter != null && loveListData != null && loveList != null){
	        loveAdapter.setItems(loveListData);
	    }
        
    }

	/**
	 * true shows the empty-state text; false makes it INVISIBLE, so it keeps its space in the
	 * frame.
	 */
	public void setLoveEmptyVisible(boolean notEmpty) {
	    if(loveEmptyText != null){
	        if(notEmpty){
	            loveEmptyText.setVisibility(View.VISIBLE);
	        }else{
	            loveEmptyText.setVisibility(View.INVISIBLE);
	        }
	    }
        
    }

	/**
	 * Calls the love list's onLoadComplete; startMatchRefresh and startDressRefresh do the same
	 * for their lists.
	 */
	public void startLoveRefresh() {
	    if(loveList != null){
            loveList.onLoadComplete();
        }
        
    }

	public void setMatchEmptyVisible(boolean notEmpty) {
	    if(matchEmptyText != null){
            if(notEmpty){
                matchEmptyText.setVisibility(View.VISIBLE);
            }else{
                matchEmptyText.setVisibility(View.INVISIBLE);
            }
        }
        
    }

	/**
	 * As with the love list, null data leaves the match adapter unchanged.
	 */
	public void setMatchData(List<BrandMatchBoxModel> matchListData) {
        if(matchAdapter != null && matchListData != null && matchList != null){
            matchAdapter.setBrands(matchListData);
        }
    }

	public void finishMatchRefresh() {
        if(matchList != null){
            matchList.finishRefresh();
        }
    }

	public void startMatchRefresh() {
        if(matchList != null){
            matchList.onLoadComplete();
        }
    }

	public void startDressRefresh() {
        if(dressList != null){
            dressList.onLoadComplete();
        }
    }

	public void finishDressRefresh() {
        if(dressList != null){
            dressList.finishRefresh();
        }
    }

	/**
	 * As with the other lists, null data leaves the dress adapter unchanged.
	 */
	public void setDressData(List<DarenBoxModel> dressListData) {
        if(darenAdapter != null && dressListData  != null && dressList != null){
            darenAdapter.setDarenList(dressListData);
        }
    }

	public void setDressEmptyVisible(boolean notEmpty) {
        if(dressEmptyText != null){
            if(notEmpty){
                dressEmptyText.setVisibility(View.VISIBLE);
            }else{
                dressEmptyText.setVisibility(View.INVISIBLE);
            }
        }
    }
	
	/**
	 * Highlights the tab for page 0 or 1 and moves the indicator by halfWidth per page, so page 1
	 * at width 1080 offsets it 540px. Requires type_bx 2, because allTab, matchTab and tabBar are
	 * created only then.
	 */
	final void setPageStyle(int page) {
		int t1 = halfWidth*page;
		setBarTvStyle(page);
		tabBar.setOffset(t1);
	}

	/**
	 * Any page other than 0 or 1 leaves both tab colours unchanged.
	 */
	private void setBarTvStyle(int page) {
		switch (page) {
		case 0:
			allTab.setTextColor(activeTextColor);
			matchTab.setTextColor(normalTextColor);
			break;
		case 1:
			allTab.setTextColor(normalTextColor);
			matchTab.setTextColor(activeTextColor);
			break;

		default:
			break;
		}
	}

	/***
	 * 服装部分的属性
	 */
	private int dressTopMargin;
	/**
	 * Height of the dress frame, equal to h2 and set only when type_bx is not 2.
	 */
	private int dressListH;
	/**
	 * Width of the dress frame; initSize always sets it to wMax.
	 */
	private int changduDressList;
	/**
	 * Left offset of the dress frame; initSize always sets it to l2, which is 0.
	 */
	private int rightMarginDressList;
	
    /**
     * Top of the content area under the header, the divider and, in tab mode, the tab strip.
     */
    private int t3;
	/**
	 * Half the group width, which is each tab's width and the indicator's step per page.
	 */
	private int halfWidth;
	
	/**
	 * Edits the top margin on the text's existing FrameLayout params, which starts at unit, then
	 * requests layout so the new offset takes effect.
	 */
	public void setNoDataForLoveTvParams(int margin){
	    if(loveEmptyText != null){
	        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loveEmptyText.getLayoutParams();
	        lp.topMargin = margin;
	        loveEmptyText.requestLayout();
	    }
	}
	
	/**
	 * Same margin change for the match page's empty text; it does nothing when that text was not
	 * created.
	 */
	public void setNoDataForFbTvParams(int mg){
	    if(matchEmptyText != null){
	        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) matchEmptyText.getLayoutParams();
            lp.topMargin = mg;
            matchEmptyText.requestLayout();
        }
    
	}
	
	/**
	 * Same margin change for the dress list's empty text, which exists only when type_bx is not 2.
	 */
	public void setNoDataForDrTvParams(int mr){
        if(dressEmptyText != null){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dressEmptyText.getLayoutParams();
            lp.topMargin = mr;
            dressEmptyText.requestLayout();
        }
    }
	
}

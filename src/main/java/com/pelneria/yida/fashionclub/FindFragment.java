/*
 * Builds a three-page screen with a title bar, search and back buttons, and a tab bar whose
 * indicator slides under the chosen tab, over a pager that does not page on drag. Each load method
 * clears its tab's buffer and starts a task on a new thread. Each fill method parses a response
 * into that buffer and posts message 1001032, and FindHandler then calls applyTabData on the
 * handler's thread to merge the buffer into the tab's data list and adapter. onCreateView runs
 * initSizes before onViewCreated builds and lays out views from those sizes. Results from
 * activities started with request codes 500 and 600 reload or update the third tab.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FashionClubAdapter;
import com.pelneria.yida.adapters.FindListAdapter;
import com.pelneria.yida.adapters.FindListAdapter2;
import com.pelneria.yida.adapters.ViewPagerAdapter;
import com.pelneria.yida.animation.SlideAnimation;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.myactivitys.CreateMatchActivity;
import com.pelneria.yida.myactivitys.FashClubAlbumActivity;
import com.pelneria.yida.myactivitys.FashClubCmmtActivity;
import com.pelneria.yida.myactivitys.FashionClubVoteActivity;
import com.pelneria.yida.myactivitys.FindSearchActivity;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.ShowBigPicActivity;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.ResponseParser;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.BuyMoveLayout;
import com.pelneria.yida.widgets.FashClubItemTitleLayout;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.NoScrollViewPager;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FindFragment extends BaseFragment
	  {
		/**
		 * List on the third page; it sits inside thirdTabContainer under titleLayout and
		 * publishButtonLayout.
		 */
		MyListView thirdTabList;
		/**
		 * Adapter of the third list; applyTabData hands it thirdTabData through setItems.
		 */
		FashionClubAdapter thirdTabAdapter;
		
		//选中状态下切换tab1与tab2的线
		private View tabIndicator;
		//tab1偏移量
		private int tabIndicatorOffset;
		
		/**
		 * One third of tabBarWidth, so each of the three tabs gets an equal slot for the
		 * indicator.
		 */
		private int tabIndicatorWidth;
		
		//layout listview的父容器
		private RelativeLayout thirdTabContainer;
		
		//栏目导航栏容器
		private LinearLayout stylebarLayout;
		//左边栏目容器_tab1
		private LinearLayout leftTabLayout;
		//右边栏目容器_tab2
		private LinearLayout rightTabLayout;
		//右边栏目容器_tab3
		private LinearLayout newRightTabLayout;
		
		//tab1标题
		private TextView leftTabText;
		//tab2标题
		private TextView rightTabText;
		//tab3标题
		private TextView newRightTabText;
		
		//放置各栏目列表的页面
		NoScrollViewPager contentPager;
		/**
		 * Pages in pager order: index 0 is the first list, 1 the second list and 2 the third
		 * container, matching the positions selectTab handles.
		 */
		private List<View> pageViews;
		private ViewPagerAdapter pagerAdapter;
		
		//顶部栏布局参数
		private int titleBarHeight; //高度
		private int titleHeight; //标题文字高度
		private int searchRightMargin; //搜索按钮左边的留白
		private int screenWidth; //屏幕宽度/画布宽度
		private int screenHeight; //屏幕高度/画布高度
		private int titleBarGap; //顶部预留间隙
		private int contentTopOffset; //内容区域顶部预留留白
		
		//导航栏布局位置
		private int tabBarOffsetTop; //导航栏顶边距
		private int tabBarOffsetLeft; //导航栏左边距
		private int tabBarWidth; //导航栏宽度
		int tabWidthUnit; //单个导航tab宽度
		
		//搜索图标布局参数
		private int searchIconSize; //搜索图标大小
		private int searchIconLeftMargin; //搜索图标左边距
		private int searchIconTopMargin; //搜索图标顶边距离
		
		//返回图标布局参数
		private int backIconSize; //返回图标大小
		private int backIconLeftMargin;
		private int backIconTopMargin;
		
		//标题栏
		private ImageView backButton;
		private ImageView searchButton;
		private TextView titleView;
		
		//tab1----设计师品牌栏目
		private final int pageSize = 10;
		/**
		 * Items shown by firstTabAdapter; only applyTabData changes this list, either replacing it
		 * with firstTabBuffer or appending the buffer.
		 */
		Vector<FindModel> firstTabData = new Vector<FindModel>(); 
		/**
		 * Holds the newest parsed page for tab one; loadFirstTabAsync clears it before each load
		 * thread and fillFirstTabPage adds to it.
		 */
		private Vector<FindModel> firstTabBuffer = new Vector<FindModel>(); 
		MyListView firstTabList; 
		private FindListAdapter firstTabAdapter;
		//第一个栏目数据加载中标志
		boolean isLoadingFirstTab;
		
		//tab2----达人标签栏目(高级红人)
		Vector<FindModel> secondTabData = new Vector<FindModel>(); 
		/**
		 * Newest parsed page for tab two; cleared by loadSecondTabAsync and filled by
		 * fillSecondTabPage.
		 */
		private Vector<FindModel> secondTabBuffer = new Vector<FindModel>(); 
		MyListView secondTabList; 
		/**
		 * Adapter of the second list; it also remembers the selected position and view holder that
		 * expandItemPanel uses to collapse the last opened item.
		 */
		private FindListAdapter2 findAdapter;
		//第二个栏目数据加载中标志
		boolean isLoadingSecondTab;
		
		//tab3----发布列表栏目_炫衣
		List<FashionClubItemModel> thirdTabData = new ArrayList<FashionClubItemModel>(); 
		/**
		 * Newest parsed page for tab three; cleared by loadThirdTabAsync and filled by
		 * fillThirdTabPage.
		 */
		private List<FashionClubItemModel> thirdTabBuffer = new ArrayList<FashionClubItemModel>(); 
		/**
		 * Header stacked over the third list in thirdTabContainer.
		 */
		FashClubItemTitleLayout titleLayout;
		private BuyMoveLayout publishButtonLayout;
		/**
		 * Checked by loadThirdTabAsync and by onActivityResult before a reload of the third tab
		 * starts.
		 */
		boolean isLoadingThirdTab;
		
		/**
		 * The handler holds the fragment only through a WeakReference, so messages still queued do
		 * not keep a finished fragment reachable.
		 */
		FindHandler handler = new FindHandler(this);
		
		//当前位置
		int selectedPosition = -1; 
		  
		/**
		 * Derives every layout size from screen metrics in BaseApplication; it must run before
		 * layoutViews and before onViewCreated sizes the publish button. Example with screenWidth
		 * 1080: tabWidthUnit is 172, tabBarWidth is 680, tabBarOffsetLeft is (1080-680)/2 = 200
		 * and tabIndicatorWidth is 680/3 = 226.
		 */
		private void initSizes()
		{
			screenWidth = BaseApplication.screenPixelWidth;
			titleBarGap = 0;
			// In debug mode the full screen height is used and the title bar gap becomes dpiValue;
			// otherwise the gap stays 0.
			if (BaseApplication.debugMode)
			{
				screenHeight = BaseApplication.totalScreenHeight;
				titleBarGap = BaseApplication.dpiValue;
			}
			else
			{
				screenHeight = BaseApplication.screenHeightPx;
			}
			titleBarHeight = BaseApplication.gridGap;
			searchRightMargin = BaseApplication.spacing;
			contentTopOffset = titleBarHeight;
			tabWidthUnit = (int)(screenWidth * 0.16);
			tabBarWidth = (int)((float)screenWidth * 0.63f);
			tabBarOffsetLeft = (screenWidth - tabBarWidth) / 2;
			tabBarOffsetTop = titleBarGap;
			tabBarOffsetTop = 0;
			tabIndicatorOffset = tabBarOffsetLeft;
			tabIndicatorWidth = tabBarWidth / 3;
			searchIconSize = titleBarHeight;
			// Places the square search icon so its right edge sits searchRightMargin from the
			// screen's right edge.
			searchIconLeftMargin = screenWidth - titleBarHeight - searchRightMargin;
			searchIconTopMargin = titleBarGap;
			searchIconTopMargin = 0;
			backIconSize = titleBarHeight;
			backIconLeftMargin = searchRightMargin;
			backIconTopMargin = 0;
			titleHeight = titleBarHeight;
		}
		  
		 //切换tab
		  void selectTab(int position)
		  {
		    // Position 0 and 1 pick the first two tabs; any other value falls to the third-tab
		    // branch, which also hides the search button. With offset 200 and width 226 the
		    // indicator starts at 200, 426 or 652.
		    if(position==0)
		    {
		      leftTabText.setTextColor(getResources().getColor(R.color.black_ff333333));
		      rightTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      newRightTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      tabIndicatorOffset = tabBarOffsetLeft;
		      searchButton.setVisibility(View.VISIBLE);
		    }
		    else if(position==1)
		    {
		      leftTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      rightTabText.setTextColor(getResources().getColor(R.color.black_ff333333));
		      newRightTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      tabIndicatorOffset = tabBarOffsetLeft + tabIndicatorWidth;
		      searchButton.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		      leftTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      rightTabText.setTextColor(getResources().getColor(R.color.gray_ffcccccc));
		      newRightTabText.setTextColor(getResources().getColor(R.color.black_ff333333));
		      tabIndicatorOffset = tabBarOffsetLeft + tabIndicatorWidth*2;
		      searchButton.setVisibility(View.INVISIBLE);
		    }
		    // Re-applies the indicator's width and left margin so the new offset shows; -1 is the
		    // match-parent height.
		    ViewHelper.setLinearSizeAndMargins(tabIndicator, tabIndicatorWidth, -1, 0+tabIndicatorOffset, 10000);
		  }
		  
		 /**
		  * Applies the sizes from initSizes to views found in onViewCreated, so both must have run
		  * first; -1 stands for match parent.
		  */
		 private void layoutViews()
		{
			ViewHelper.setLinearSizeAndMargins(stylebarLayout, tabBarWidth, titleBarHeight, tabBarOffsetLeft, tabBarOffsetTop);
			ViewHelper.setLinearSizeAndMargins(tabIndicator, tabIndicatorWidth, -1, tabIndicatorOffset, 10000);
			ViewHelper.setLinearSizeAndMargins(contentPager, -1, -1, 10000, 10000);
			ViewHelper.setRelativeSizeAndMargins(searchButton, searchIconSize, searchIconSize, searchIconLeftMargin, searchIconTopMargin);
			ViewHelper.setRelativeSizeAndMargins(backButton, backIconSize, backIconSize, backIconLeftMargin, backIconTopMargin);
			// A quarter of the bar height on each side shrinks the back image inside its square; a
			// 120px bar leaves a 60px image.
			backButton.setPadding(titleBarHeight/4, titleBarHeight/4, titleBarHeight/4, titleBarHeight/4);
			ViewHelper.setRelativeSizeAndMargins(titleView, -1, backIconSize, 10000, 0);
			ViewHelper.setSubtitleTextSize(titleView);
		}
		  
		/*
		 * 点击个人信息页面跳转
		 */
		void openUserBox(FindModel findModel)
		{
			// A null model opens nothing.
			if (findModel != null)
			{
				Intent intent = new Intent(getActivity(),NewOtherBoxActivity.class);
				intent.putExtra("from", "FindFragment");
				intent.putExtra("userId", findModel.getUser_id());
				intent.putExtra("level", findModel.getUser_level());
				startActivity(intent);
			}
		}
		
		/*
		 * 设计师品牌数据请求
		 */
		void loadFirstTabAsync(boolean isRefresh)
		{
			// A new load starts only while the flag is unset; the buffer is cleared on the calling
			// thread before the worker starts, so the fill step writes into an empty buffer.
			if (!isLoadingFirstTab)
			{
				firstTabBuffer.clear();
				new Thread(new BrandLoadTask(this, isRefresh)).start();
			}
		}
		
		/*
		 * 请求服务器 ,加载更多处理数据
		 */
		final boolean fillFirstTabPage(String result, int pageIndex, int offsetIndex)
		{
			// True only when the response parses to at least one item; empty text, an empty list
			// or a parse exception leaves it false.
			boolean done = false;
			if (!TextUtils.isEmpty(result))
			{
				try{
				List<FindModel> resultList =  ResponseParser.parseFindList(result);
				if (resultList.size() > 0) {
					// Absolute index of this page's first item. Example: pageIndex 2 gives 20, and
					// with offsetIndex 23 items 0 to 2 are skipped and items 3 to 9 are buffered.
					int newOffset = pageIndex * pageSize;
					done = true;
					for (int i=0; i<resultList.size(); ++i)
					{
						int currentIndex = newOffset + i;
						FindModel findModel = resultList.get(i);
						// A null entry becomes an empty model so later items keep their positions.
						if (findModel == null)
						{
							findModel = new FindModel();
						}
						// Items before offsetIndex are already in the list and are not buffered
						// again; offset -1 keeps every item.
						if (currentIndex >= offsetIndex)
						{
							firstTabBuffer.add(findModel);
						}
					}
					// arg1 names tab 1 and arg2 carries the offset that applyTabData checks
					// against the current list size.
					Message msg = Message.obtain();
					msg.arg1 = 1;
					msg.arg2 = offsetIndex;
					msg.what = 1001032;
					handler.sendMessage(msg);
				}else{
					// An empty first page still posts, so a refresh with offset -1 empties the
					// list; an empty later page posts nothing.
					if (pageIndex == 0)
					{
						Message msg = Message.obtain();
						msg.arg1 = 1;
						msg.arg2 = offsetIndex;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return done;
		}
		
		/*
		 * 添加分页列表中的数据
		 */
		private void applyTabData(int currentIndex, int offsetIndex)
		{
			// arg1 picks tab 1, 2 or 3. Offset -1 replaces the data with the buffer, an offset
			// equal to the current size appends it, and any other offset leaves the list
			// unchanged. Example: 20 items loaded and a page requested at offset 20 is appended,
			// but if a refresh cut the list to 10 meanwhile, that page is not applied.
			if (currentIndex == 1)
			{ //设计师品牌列表数据
				if (offsetIndex == -1)
				{
					//清除原列表数据，使用缓存替换原数据
					firstTabData.clear();
					firstTabData.addAll(firstTabBuffer);
					firstTabAdapter.setItems(firstTabData);
				}
				else if (offsetIndex == firstTabData.size())
				{
					//直接添加缓存数据使其成为同一个列表
					firstTabData.addAll(firstTabBuffer);
					firstTabAdapter.setItems(firstTabData);
				}
			}else if(currentIndex == 2){
				if (offsetIndex == -1){
					//清除原列表数据，使用缓存替换原数据
					secondTabData.clear();
					secondTabData.addAll(secondTabBuffer);
					findAdapter.setItems(secondTabData);
				}
				else if (offsetIndex == secondTabData.size())
				{
					//直接添加缓存数据使其成为同一个列表
					secondTabData.addAll(secondTabBuffer);
					findAdapter.setItems(secondTabData);
				}
			}else if(currentIndex == 3){
				
				if (offsetIndex == -1)
				{
					//清除原列表数据，使用缓存替换原数据
					thirdTabData.clear();
					thirdTabData.addAll(thirdTabBuffer);
					thirdTabAdapter.setItems(thirdTabData);
				}
				else if (offsetIndex == thirdTabData.size())
				{
					//直接添加缓存数据使其成为同一个列表
					thirdTabData.addAll(thirdTabBuffer);
					thirdTabAdapter.setItems(thirdTabData);
				}
				
			}
		}
		  
		 
		  /**
		   * Each listener receives this fragment; this must run after onViewCreated has created
		   * the lists and adapters, or these calls would hit null fields.
		   */
		  private void bindListeners()
		  {
			//返回按钮
		    backButton.setOnClickListener(new MainTabClickListener(this));
		    publishButtonLayout.setBuyMoveLayoutListener(new BuyMoveListener(this));
		    //品牌搜索
		    searchButton.setOnClickListener(new BrandClickListener(this));
		    //tab翻页
		    contentPager.setOnPageChangeListener(new PageChangeListener(this));
		    //栏目1
		    leftTabLayout.setOnClickListener(new FirstTabClickListener(this));
		    //栏目2
		    rightTabLayout.setOnClickListener(new SecondTabClickListener(this));
		    //栏目3
		    newRightTabLayout.setOnClickListener(new ThirdTabClickListener(this));
		    //栏目1列表的刷新事件
		    firstTabList.setOnRefreshListener(new FirstListScrollListener(this));
		    //栏目2列表的刷新事件
		    secondTabList.setOnRefreshListener(new SecondListScrollListener(this));
		    findAdapter.setActionListener(new FindItemClickListener(this));
		    firstTabAdapter.setOnItemClickListener(new FindModelListener(this));
		    thirdTabList.setOnRefreshListener(new ListScrollListener(this));
		    thirdTabAdapter.setActionListener(new FashionClubItemListener(this));
		  }
		  
	  /*
	   * 收起上一个展开的条目，展开当前点击的条目
	   */
	  final void expandItemPanel(View view, int position, FindModel model, String action)
	  {
		  // An item panel counts as open when its bottom margin is 0. The previous holder's view
		  // is looked up in the second list by tag; if it is no longer found, nothing is
		  // collapsed. Any exception, including a cast failure on the layout params, is printed
		  // and ignored.
		  try {
			  findAdapter.setSelectedPosition(position);
			  FindListAdapter2.ViewHolder lastHolder = findAdapter.getSelectedHolder();
			  if (lastHolder != null) {
				  View lastItem = secondTabList.findViewWithTag(lastHolder);
				  if (lastItem != null) {
					  View lastHeader = lastItem.findViewById(10010011);
					  View lastPanel = lastItem.findViewById(10010012);
					  if (lastHeader != null && lastPanel != null
							  && ((LinearLayout.LayoutParams) lastPanel.getLayoutParams()).bottomMargin == 0) {
						  lastPanel.startAnimation(new SlideAnimation(lastPanel));
					  }
				  }
			  }
			  // The clicked view's tag must be the adapter's ViewHolder; storing it lets the next
			  // call find and collapse this item.
			  FindListAdapter2.ViewHolder holder = (FindListAdapter2.ViewHolder) view.getTag();
			  findAdapter.setSelectedHolder(holder);
			  View header = view.findViewById(10010011);
			  View panel = view.findViewById(10010012);
			  if (header != null && panel != null
					  && ((LinearLayout.LayoutParams) panel.getLayoutParams()).bottomMargin != 0) {
				  // The listener receives the position once the slide animation ends.
				  SlideAnimation animation = new SlideAnimation(panel);
				  animation.setAnimationListener(new ScrollAfterAnimationListener(this, position));
				  panel.startAnimation(animation);
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
	  }
	  
	  void loadSecondTabAsync(boolean isRefresh)
	  {
		  // Same guard and buffer clearing as the first tab, but the work runs in DarenLoadTask.
		  if (!isLoadingSecondTab)
			{
				secondTabBuffer.clear();
				new Thread(new DarenLoadTask(this, isRefresh)).start();
			}
	  }
	  
	/*
	 * 请求服务器 ,加载更多处理数据
	 */
	final boolean fillSecondTabPage(String result, int pageIndex, int offsetIndex)
	{
		// Works like fillFirstTabPage but parses with parseFindListAgain, fills secondTabBuffer
		// and tags its messages with tab 2.
		boolean done = false;
		if (!TextUtils.isEmpty(result))
		{
			try{
			List<FindModel> resultList =  ResponseParser.parseFindListAgain(result);
			if (resultList.size() > 0) {
				// pageIndex times pageSize is the absolute index of the page's first item,
				// compared against offsetIndex to skip items already shown.
				int newOffset = pageIndex * pageSize;
				done = true;
				for (int i=0; i<resultList.size(); ++i)
				{
					int currentIndex = newOffset + i;
					FindModel verModel = resultList.get(i);
					if (verModel == null)
					{
						verModel = new FindModel();
					}
					if (currentIndex >= offsetIndex)
					{
						secondTabBuffer.add(verModel);
					}
				}
				Message msg = Message.obtain();
				msg.arg1 = 2;
				msg.arg2 = offsetIndex;
				msg.what = 1001032;
				handler.sendMessage(msg);
			}else{
				if (pageIndex == 0)
				{
					Message msg = Message.obtain();
					msg.arg1 = 2;
					msg.arg2 = offsetIndex;
					msg.what = 1001032;
					handler.sendMessage(msg);
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return done;
	}
	  
	  /**
	   * Reached through message 1001064; calls onLoadComplete on the list of tab 1, 2 or 3, and
	   * does nothing for other values or before the lists exist.
	   */
	  private void beginRefreshTab(int currentIndex)
	  {  
		  if(currentIndex == 1){
			  if (firstTabList != null)
			      {
			        firstTabList.onLoadComplete();
			      }
		  }else if(currentIndex == 2){
			  if (secondTabList != null)
			      {
			        secondTabList.onLoadComplete();
			      }
		  }else if(currentIndex == 3){
			  if (thirdTabList != null)
			      {
			        thirdTabList.onLoadComplete();
			      }
		  }
	    
	  }
	  
	  /**
	   * Reached through message 1001063; calls finishRefresh on the matching tab's list when it
	   * exists.
	   */
	  private void endRefreshTab(int currentIndex)
	  {
		 if(currentIndex == 1){
			 if (firstTabList != null) {
				 firstTabList.finishRefresh();
			 }
		 }else if(currentIndex == 2){
			 if (secondTabList != null) {
				 secondTabList.finishRefresh();
			 }
		 }else if(currentIndex == 3){
			 if (thirdTabList != null) {
				 thirdTabList.finishRefresh();
			 }
		 }
	  }
	  
	  /*
	   * 处理列表刷新、列表数据和提示消息
	   */
	  static class FindHandler extends Handler
	  {
	    WeakReference<FindFragment> hostRef;

	    FindHandler(FindFragment host){ this.hostRef = new WeakReference<FindFragment>(host); }

	    @Override
	    public void handleMessage(Message msg){
	    	FindFragment host = this.hostRef.get();
	    	// Messages are dropped once the fragment is gone or has no activity, because the
	    	// handlers below touch views and getActivity().
	    	if ((host == null) || (host.isDetached()) || (host.getActivity() == null)){
	    		return;
	    	}

	  	 // 1001021 shows msg.obj as a toast, 1001032 merges a tab buffer (arg1 tab, arg2 offset),
	  	 // and 1001063 and 1001064 pass a tab index in arg1.
	  	 switch (msg.what){
	  	
	  	case 1001021:
	  		host.showToast((String)msg.obj);
	  		break;
	    	case 1001032://tab页面数据刷新
	    		host.applyTabData(msg.arg1, msg.arg2);
	    		break;
	  	case 1001063:
	  		host.endRefreshTab(msg.arg1);//结束刷新
	  		break;
	  	case 1001064:
	  		host.beginRefreshTab(msg.arg1);//开始刷新
	  		break;
	  	default:
	  		break;
	    	}
	    }
	  }
	  
	  /**
	   * The string is sent as message text, not a resource id; the handler runs it on the looper
	   * of the thread that built the fragment, not on a worker.
	   */
	  private void postToastMessage(String resId)
	  {
	    Message localMessage = Message.obtain();
	    localMessage.obj = resId;
	    localMessage.what = 1001021;
	    handler.sendMessage(localMessage);
	  }
	  
	  //开始私聊
	  void startPrivateChat2(String userId, String nickname)
		{
			// Needs a RongIM instance and a non-empty user id; any exception is printed and
			// swallowed.
			try {
			if ((RongIM.getInstance() != null) && (!TextUtils.isEmpty(userId))) {
				RongIM.getInstance().startPrivateChat(getActivity(), userId, nickname);
			}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	  
		public void openAlbum(String from)
		{
			// Started with request code 500; a result code of 200 makes onActivityResult reload
			// the third tab.
			Intent intent = new Intent(getActivity(), FashClubAlbumActivity.class);
			intent.putExtra("from", from);
			intent.putExtra("topage", "pub");
			intent.putExtra("place", 1);
			startActivityForResult(intent, 500);
		}
		public void openCreateMatch(String from, String item)
		{
			// Returns quietly when the fragment has no activity.
			if (getActivity() == null)
				return;
			Intent intent = new Intent(getActivity(), CreateMatchActivity.class);
			intent.putExtra("from", from);
			intent.putExtra("topage", "pub");
			intent.putExtra("needType", item);
			intent.putExtra("place", 1);
			startActivityForResult(intent, 500);
		}
	  
	  /*
	   * 修改服务器话题的关注状态
	   */
	  final void requestTopicData(String userId){
		  // Runs FollowUserTask with the user id on a new thread.
		  new Thread(new FollowUserTask(this, userId)).start();
	  }
	  
	  /*
	   * 进入评论页面
	   */
	  void openCommentPage(int position, FashionClubItemModel glim)
	  {
	    // A null model sends a null topic id; the position travels as from_position.
	    String topicId = null;
	    if (glim != null)
	    {
	      topicId = glim.getId();
	    }
	    Intent localIntent = new Intent(getActivity(), FashClubCmmtActivity.class);
	    
	    localIntent.putExtra("topic_id", topicId);
	    localIntent.putExtra("from_position", position);
	    startActivityForResult(localIntent, 601);
	  }
	  
	  //点击投票，拍照输入名字标签等
	  void openVoteDialog(int position, FashionClubItemModel fcim){
		
		  // The position goes out as num with the model as fcim; request code 600 brings both back
		  // in onActivityResult.
		  Intent intent = new Intent(getActivity(),FashionClubVoteActivity.class);
		  intent.putExtra("num",position);
		  intent.putExtra("fcim", fcim);
		  startActivityForResult(intent, 600);
		  
	  }
	  
	  
	  @Override
	  public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
	    	// Code 600 with result 200 puts the returned model at index num, refreshes the adapter
	    	// and opens comments for it; num must be below the list size, so with 5 items num 5 is
	    	// ignored. Code 500 with result 200 starts a refreshing third-tab load unless one is
	    	// running. super always runs, even after an exception.
	    	int num = 0;
			FashionClubItemModel glim = null;
			try {
				 if (requestCode == 600) {
					if (resultCode == 200) {
						if (data != null) {
							num = data.getIntExtra("num", 0);
							glim = (FashionClubItemModel) data.getSerializableExtra("fcim");
							if (glim != null && thirdTabData != null && thirdTabData.size() > 0 && num < thirdTabData.size()) {
								thirdTabData.set(num, glim);
								thirdTabAdapter.notifyDataSetChanged();
								openCommentPage(num,glim);
							}
						}
					}
				}
				if (requestCode == 500) {
					if (resultCode == 200 && !isLoadingThirdTab) {
						loadThirdTabAsync(false, true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	  
	  void loadThirdTabAsync(boolean byBrand, boolean isRefresh)
	  {
	    // Same guard and buffer clearing as the other tabs; the task runs FashionItemLoadTask with
	    // isRefresh.
	    if (!this.isLoadingThirdTab)
	    {
	      this.thirdTabBuffer.clear();
	      new Thread(new FashionItemLoadTask(this, isRefresh)).start();
	    }
	  }
	  
	  /**
	   * Unlike the other fill methods, no items are skipped by offset: every non-null parsed item
	   * is buffered and null items are dropped. pageIndex only decides whether an empty result
	   * still posts a message.
	   */
	  final boolean fillThirdTabPage(String result, int pageIndex, int offsetIndex)
	  {
	    boolean done = false;
	    if (!TextUtils.isEmpty(result)) {
				try
				{
					List<FashionClubItemModel> resultList = FashionClubParser.parseItemList(result);
					if (resultList.size() > 0) {
						done = true;
						for (int i = 0; i < resultList.size(); i++) {
							FashionClubItemModel findModel = resultList.get(i);
							if (findModel != null) {
								thirdTabBuffer.add(findModel);
							}
						}
						Message  msg = Message.obtain();
						msg.arg1 = 3;
						msg.arg2 = offsetIndex;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}else{
						if (pageIndex == 0) {
							Message  msg = Message.obtain();
							msg.arg1 = 3;
							msg.arg2 = offsetIndex;
							msg.what = 1001032;
							handler.sendMessage(msg);
						}
					}
				}
				catch (Exception e) {
				e.printStackTrace();
			}
		}
	    return done;
	  }
	  
	  private void resetAllLists()
	  {
		  // Called last in onViewCreated, after adapters and listeners are bound.
		  firstTabList.startRefreshing();
		  secondTabList.startRefreshing();
		  thirdTabList.startRefreshing();
	  }
	  
	  final void openMatchDetail(String topicId)
	  {
		// An empty topic id opens nothing.
		if (!TextUtils.isEmpty(topicId))
		{
			Intent intent = new Intent(getActivity(), NewMatchDressDetailActivity.class);
			intent.putExtra("flag", "HomeFragment");
			intent.putExtra("id", topicId);
			startActivity(intent);
		}
	  }
	  
	  final void openSearch(String from)
	  {
		  // The caller's label is passed as from.
		  Intent intent = new Intent(getActivity(), FindSearchActivity.class);
		  intent.putExtra("from", from);
		  startActivity(intent);
	  }
	  
	  final boolean isCommentTopic(String strTopic)
	  {
	    // True only for a non-empty string starting with "fccomment_"; "fccomment_12" gives true,
	    // null or "" give false.
	    boolean isComment = false;
	    if (!TextUtils.isEmpty(strTopic))
	    {
	      isComment = strTopic.startsWith("fccomment_");
	    }
	    return isComment;
	  }

	  final void openOtherBox(String level, String userId)
	  {
	    // Both level and user id must be non-empty, or nothing opens.
	    if ((!TextUtils.isEmpty(level)) &&  (!TextUtils.isEmpty(userId)))
	    {
	      Intent intent = new Intent(getActivity(), NewOtherBoxActivity.class);
	      intent.putExtra("from", "FindFragment");
	      intent.putExtra("userId", userId);
	      intent.putExtra("level", level);
	      startActivity(intent);
	    }
	  }
	  
	  
	  /*
	   * 关注功能
	   */
	  void toggleAttention(View v, int position)
	  {
	    // A position past the end or a null model does nothing. When ViewHelper.isEqualNonEmpty
	    // matches "0" the item becomes followed and its count rises; any other value unfollows and
	    // lowers the count, never below 0. Example: count "7", self_att "0" gives "8" and "1";
	    // count "0", self_att "1" stays "0". The model changes before the request thread starts,
	    // so the adapter shows the new state at once.
	    try
	    {
	      String topicId;
	      String followed;
	      int followCount;
	      if (position < thirdTabData.size())
	      {
	        FashionClubItemModel matchModel = thirdTabData.get(position);
	        if (matchModel != null)
	        {
	          topicId = matchModel.getId();
	          followCount = SystemUtils.parseIntSafe(matchModel.getAtt_count());
	          if (ViewHelper.isEqualNonEmpty("0", matchModel.getSelf_att()))
	          {
	            followCount++;
	            matchModel.setAtt_count("" + followCount);
	            matchModel.setSelf_att("1");
	            updateAttentionRemote(topicId, "1");
	            followed = "1";
	          }
	          else
	          {
	            followCount--;
	            if (followCount < 0){
	            	followCount = 0;
	            }
	            matchModel.setAtt_count("" + followCount);
	            matchModel.setSelf_att("0");
	            updateAttentionRemote(topicId, "0");
	            followed = "0";
	          }
	          // The follow label is only redrawn when the clicked view is a TextView.
	          if ((v != null) && ((v instanceof TextView))) {
	            thirdTabAdapter.setFollowText((TextView)v, followed, followCount);
	          }
	         
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /*
	   * 请求网络改变关注状态
	   */
	  private void updateAttentionRemote(String topicId, String followed)
	  {
	    // Runs TopicFollowTask with the topic id and new state on a new thread.
	    new Thread(new TopicFollowTask(this, topicId, followed)).start();
	  }

	  /*
	    * 提示消息      
	    */
	   void showToast(String msg){
		// The application context is used and the toast is centered; calls through the handler
		// have already checked that getActivity() is not null.
		Toast toast =  Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	   }
	  /**
	   * 查看大图
	   */
	   final void openBigPicture(String dao,String first)
		{
			Intent intent = new Intent(getActivity(), ShowBigPicActivity.class);
			intent.putExtra("ourl", dao);
			intent.putExtra("ourl", first);
			startActivity(intent);
			// Zero enter and exit animations make the picture page appear without a transition.
			getActivity().overridePendingTransition(0, 0);
		}
	   
		//对父容器重新布局（处理搜索，关注，品牌）
	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState)
		  {
			  // Finds the bar views, builds the three pages in the order pageViews needs, then
			  // selects tab 0, lays out views, binds listeners and resets the lists. bindListeners
			  // depends on the adapters made here, and layoutViews on sizes from initSizes.
			  stylebarLayout = (LinearLayout)view.findViewById(R.id.ll_stylebar_ff_id);
			  leftTabLayout = (LinearLayout)view.findViewById(R.id.ll_left_stylebar_ff_id);
			  leftTabText = (TextView)view.findViewById(R.id.tv_left_stylebar_ff_id);
			  leftTabText.setTypeface(Typeface.SANS_SERIF);
			  ViewHelper.setSubtitleTextSize(leftTabText);
			  rightTabLayout = (LinearLayout)view.findViewById(R.id.ll_right_stylebar_ff_id);
			  rightTabText = (TextView)view.findViewById(R.id.tv_right_stylebar_ff_id);
			  rightTabText.setTypeface(Typeface.SANS_SERIF);
			  ViewHelper.setSubtitleTextSize(rightTabText);
			  newRightTabLayout = (LinearLayout)view.findViewById(R.id.ll_newright_stylebar_ff_id);
			  newRightTabText = (TextView)view.findViewById(R.id.tv_newright_stylebar_ff_id);
			  newRightTabText.setTypeface(Typeface.SANS_SERIF);
			  ViewHelper.setSubtitleTextSize(newRightTabText);
			  // The tab bar and indicator are hidden but keep their space; selectTab still updates
			  // them.
			  stylebarLayout.setVisibility(View.INVISIBLE);
			  searchButton = (ImageView)view.findViewById(R.id.iv_search_ff_id);
			  backButton = (ImageView)view.findViewById(R.id.iv_back_ff_id);
			  titleView = (TextView)view.findViewById(R.id.tv_title_ff_id);
			  titleView.setText("\u8bbe\u8ba1\u5e08\u54c1\u724c");
			  tabIndicator = view.findViewById(R.id.v_selected_ff_id);
			  tabIndicator.setVisibility(View.INVISIBLE);
			  contentPager = (NoScrollViewPager)view.findViewById(R.id.vp_concent_ff_id);
			  //设置拖动触摸屏幕tab页面不发生翻页
			  contentPager.setNoScroll(true);
			  pagerAdapter = new ViewPagerAdapter();
			  pageViews = new ArrayList<View>();
			  
			  //设置第二个tab的列表展示样式
			  //tab2----达人标签栏目(高级红人)
			  secondTabList = new MyListView(getActivity());
			  // -1 for both sides is match parent.
			  RelativeLayout.LayoutParams secondListParam = new RelativeLayout.LayoutParams(-1, -1);
			  secondTabList.setLayoutParams(secondListParam);
			  secondTabList.setDivider(null);
			  secondTabList.setDividerHeight(0);
			  findAdapter = new FindListAdapter2(getActivity());
			  secondTabList.setAdapter(findAdapter);
			  
			  //设置第一个tab的列表展示的样式
			  firstTabList = new MyListView(getActivity());
			  RelativeLayout.LayoutParams firstListParam = new RelativeLayout.LayoutParams(-1, -1);
			  firstTabList.setLayoutParams(firstListParam);
			  firstTabList.setDivider(null);
			  firstTabList.setDividerHeight(0);
			  //品牌adapter
			  firstTabAdapter = new FindListAdapter(getActivity());
			  firstTabList.setAdapter(firstTabAdapter);
			  // Adding order fixes pager positions: the first list is page 0 and the second list
			  // page 1.
			  pageViews.add(firstTabList);
			  pageViews.add(secondTabList);
			  
			  thirdTabContainer = new RelativeLayout(getActivity());
			  RelativeLayout.LayoutParams thirdTabConParam = new RelativeLayout.LayoutParams(-1, -1);
			  thirdTabContainer.setLayoutParams(thirdTabConParam);
			  thirdTabList = new MyListView(getActivity());
			  RelativeLayout.LayoutParams thirdTabListParam = new RelativeLayout.LayoutParams(-1, -1);
			  thirdTabList.setLayoutParams(thirdTabListParam);
			  thirdTabAdapter = new FashionClubAdapter(getActivity());
			  thirdTabList.setAdapter(thirdTabAdapter);
			  //去掉分隔线
			  thirdTabList.setDivider(null);
			  thirdTabList.setDividerHeight(0);
			  thirdTabContainer.addView(thirdTabList);
			  titleLayout = new FashClubItemTitleLayout(getActivity());
			  // -2 is wrap content; the background color -1 is opaque white.
			  RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(-1, -2);
			  titleLayout.setLayoutParams(titleParam);
			  titleLayout.setBackgroundColor(-1);
			  thirdTabContainer.addView(titleLayout);
			  // Fills the height left below the title bar and a further 1.25 bar heights; with
			  // height 1920, gap 0 and bar 120 it gives 1920-120-150 = 1650.
			  int thirdPublishBtnHeight = screenHeight - titleBarGap - titleBarHeight - (int)(titleBarHeight*1.25);
			  publishButtonLayout = new BuyMoveLayout(getActivity(), true, screenWidth, thirdPublishBtnHeight, 0, "\u53d1\u5e03", 0);
			  RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(screenWidth, thirdPublishBtnHeight);
			  newParam.topMargin = 0;
			  publishButtonLayout.setLayoutParams(newParam);
			  thirdTabContainer.addView(publishButtonLayout);
			  pageViews.add(thirdTabContainer);
			  pagerAdapter.setViews(pageViews);
			  contentPager.setAdapter(pagerAdapter);
			  // Shows page 0 and styles the bar to match before layout runs.
			  contentPager.setCurrentItem(0);
			  selectTab(0);
			  layoutViews();
			  bindListeners();
			  resetAllLists();
			  super.onViewCreated(view, savedInstanceState);
		  }
		  
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		  /**
		   * The layout is inflated with no parent, so match-parent params are set here; initSizes
		   * runs now so onViewCreated can use the sizes.
		   */
		  @Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			  RelativeLayout mainLayout = (RelativeLayout)inflater.inflate(R.layout.find_fragment_layout, null);
			  initSizes();
			  containerParams = new RelativeLayout.LayoutParams(-1, -1);
			  mainLayout.setLayoutParams(containerParams);
			  return mainLayout;
		  }
		  private ViewGroup.LayoutParams containerParams;
		@Override
		public void onDestroy() {
			super.onDestroy();
		}
		@Override
		public void onDetach() {
			super.onDetach();
		}
		@Override
		public void onHiddenChanged(boolean hidden) {
			super.onHiddenChanged(hidden);
		}
		@Override
		public void onPause() {
			super.onPause();
		}
		@Override
		public void onResume() {
			super.onResume();
		}
		@Override
		public void onStart() {
			super.onStart();
		}
}

/*
 * Builds the second friend-finding screen: a three-page ViewPager with the phone-contacts list at
 * index 0, a Facebook page at index 1 and a Weibo page at index 2, driven by tab taps and page
 * swipes. onCreate prepares the Facebook login plumbing and the Weibo broadcast filter,
 * onCreateView builds every page and computes the size metrics, and onViewCreated lays out the
 * title bar and starts the background loads. Background work runs on plain threads whose task
 * objects receive this fragment and share its lists, result string and in-progress flags. On the
 * contacts page a sticky group header follows the scroll of the expandable list.
 */
package com.pelneria.yida.fashionclub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ContactExpandableAdapter;
import com.pelneria.yida.adapters.InviteUserAdapter;
import com.pelneria.yida.adapters.ViewPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.models.EmptyModel;
import com.pelneria.yida.models.FaceBookFriendModel;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.models.WeiBoUserModel;
import com.pelneria.yida.myactivitys.WeiBoViewActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ContactsLoader;
import com.pelneria.yida.widgets.ShareDialog4;

import java.util.ArrayList;
import java.util.List;

// 查找好友Fragment(第2个)
public class FindFriendSecondFragment extends BaseFragment implements View.OnClickListener, 
				AbsListView.OnScrollListener, ContactExpandableAdapter.OnConcernClickListener, ContactExpandableAdapter.OnInviteClickListener, 
				ContactExpandableAdapter.OnContactActionListener, ContactExpandableAdapter.OnWaitToAddClickListener {
	Handler handler = new UiHandler(this);
	ChatPreferences prefs;
	private RelativeLayout rootView;
	private ViewGroup.LayoutParams layoutParams;
	
	private ImageView menuEditIcon;
	private ImageView helpIcon;
	private RelativeLayout listContainer;
	
	private TextView titleText;
	private RelativeLayout titleBar;

	private LinearLayout contactsTab;
	private LinearLayout facebookTab;
	private LinearLayout weiboTab;

	private View contactsUnderline;
	private View facebookUnderline;
	private View weiboUnderline;

	private ImageView contactsIcon;
	private ImageView facebookIcon;
	private ImageView weiboIcon;

	private TextView contactsLabel;
	private TextView facebookLabel;
	private TextView weiboLabel;

	private List<View> pages;
	ImageView noDataIcon;
	private ImageView facebookEmptyIcon;
	private TextView facebookEmptyText;
	ImageView weiboEmptyIcon;
	TextView weiboEmptyText;
	TextView weiboLoginText;

	ExpandableListView friendsListView;
	ContactExpandableAdapter adapter;
	List<ContactModel> contacts;
	List<FriendsModel> friendsList;
	
	private RelativeLayout weiboPage;
	private RelativeLayout facebookPage;
	
	private ViewPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	/**
	 * Set by loadWeiboFriends before its task starts; while it stays true, further Weibo tab taps
	 * and login results start no new task.
	 */
	boolean contactsLoading;
	
	/**
	 * One-shot guards: once set, loadContacts and loadWeiboUsers never start their task again for
	 * this fragment instance.
	 */
	boolean contactsLoadStarted;
	boolean weiboLoadStarted;
	
	//微博控件
	ListView weiboListView;
	InviteUserAdapter weiboAdapter;
	List<WeiBoUserModel> weiboUsers;
	String weiboUid, weiboToken;
	
	//facebook控件
	private ListView facebookListView;
	private CallbackManager callbackManager;
	private AccessToken accessToken;
	private AccessTokenTracker accessTokenTracker;
	List<FaceBookFriendModel> facebookFriends;
	
	ShareDialog4 weiboLoadingDialog;
	private WeiboReceiver weiboReceiver;
	private IntentFilter receiverFilter;
	
	/**
	 * Only positive sizes are applied, so passing 0 keeps that dimension as it is; the cast means
	 * the view must sit inside a RelativeLayout.
	 */
	private void setViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
		if (width > 0) {
			params.width = width;
		}
		if (height > 0) {
			params.height = height;
		}
		view.setLayoutParams(params);
	}
	
	EmptyModel userModel;
	String lastResult;
	/**
	 * Volatile so that onConcernClick's spin loop rereads the flag on every pass, since another
	 * thread writes it.
	 */
	volatile boolean followInProgress;
	boolean unfollowInProgress;
	String errorMessage;
	/**
	 * Starts an AttentionTask only when no follow is in flight; lastResult is cleared first so a
	 * reply left over from an earlier follow is not mistaken for this one.
	 */
	private void followUser(String userid) {
		if (!followInProgress) {
			followInProgress = true;
			lastResult = null;
			Thread t = new Thread(new AttentionTask(this, userid));
			t.start();
		}		
	}
	
	/**
	 * Null check lets this run from refreshMenuIcon even before onCreateView has found the icon.
	 */
	private void showMenuEditOn() {
		if (menuEditIcon != null) {
			menuEditIcon.setImageResource(R.drawable.iv_menu_edit_on);
		}

	}
	/**
	 * At most one unfollow task runs at a time; a tap made while unfollowInProgress is set starts
	 * nothing.
	 */
	private void unfollowUser(String userid) {
		if (!unfollowInProgress) {
			unfollowInProgress = true;
			Thread l = new Thread(new UserActionTask(this, userid));
			l.start();
		}

	}
	private void showMenuEditOff() {
		if (menuEditIcon != null) {
			menuEditIcon.setImageResource(R.drawable.iv_menu_edit);
		}
	}
	
	/**
	 * Group index currently drawn into the sticky header; -1 means none yet, so the first valid
	 * scroll rebinds it.
	 */
	int lastGroup = -1;
	/**
	 * Height of a group row, measured in onScroll the first time a group row sits at the top; 0
	 * until then, which turns off all sticky-header positioning.
	 */
	private int stickyHeaderHeight;
	/**
	 * Holds one inflated group row laid over the top of the contacts list.
	 */
	private FrameLayout stickyHeader;
	boolean taggableLoaded;
	
	/**
	 * Issues a single asynchronous Graph API GET for the taggable friends of the current token;
	 * taggableLoaded is set before the request, so later calls do nothing even if the request
	 * fails.
	 */
	final void loadTaggableFriends() {
		if (!taggableLoaded) {
			taggableLoaded = true;
			GraphRequest request = new GraphRequest(
				    AccessToken.getCurrentAccessToken(),
				    "/me/taggable_friends",
				    null,
				    HttpMethod.GET,
				    new FacebookFriendsCallback(this));
			request.executeAsync();
		}

	}
	
	/**
	 * Highlights the contacts tab in gold with its active icon and greys the other two tabs; the
	 * sticky header is shown because it belongs to the contacts list.
	 */
	final void showContactsTab() {
		contactsUnderline.setVisibility(View.VISIBLE);
		contactsLabel.setTextColor(getResources().getColor(R.color.luxury_gold_colour));
		contactsIcon.setImageResource(R.drawable.iv_tongxunluon);
				
		facebookUnderline.setVisibility(View.INVISIBLE);
		facebookLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		facebookIcon.setImageResource(R.drawable.iv_facebook);
		
		weiboUnderline.setVisibility(View.INVISIBLE);
		weiboLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		weiboIcon.setImageResource(R.drawable.iv_weibo);
		
		stickyHeader.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}
		
	/**
	 * Same pattern as showContactsTab with the Facebook tab highlighted; the sticky header is
	 * hidden since it would overlay the Facebook page.
	 */
	final void showFacebookTab() {
		contactsUnderline.setVisibility(View.INVISIBLE);
		contactsLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		contactsIcon.setImageResource(R.drawable.iv_tongxunlu);
		
		facebookUnderline.setVisibility(View.VISIBLE);
		facebookLabel.setTextColor(getResources().getColor(R.color.luxury_gold_colour));
		facebookIcon.setImageResource(R.drawable.iv_facebookon);
	
		weiboUnderline.setVisibility(View.INVISIBLE);
		weiboLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		weiboIcon.setImageResource(R.drawable.iv_weibo);
		
		stickyHeader.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Starts a WeiboFriendsTask unless contactsLoading is already set.
	 */
	final void loadWeiboFriends() {
		if (!contactsLoading) {
			contactsLoading = true;
			Thread t = new Thread(new WeiboFriendsTask(this));
			t.start();
		}
	}
	
	/**
	 * Weibo variant of the tab highlight; the sticky header is hidden here as well.
	 */
	final void showWeiboTab() {		
		contactsUnderline.setVisibility(View.INVISIBLE);
		contactsLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		contactsIcon.setImageResource(R.drawable.iv_tongxunlu);
		
		facebookUnderline.setVisibility(View.INVISIBLE);
		facebookLabel.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		facebookIcon.setImageResource(R.drawable.iv_facebook);
		
		weiboUnderline.setVisibility(View.VISIBLE);
		weiboIcon.setImageResource(R.drawable.iv_weiboon);
		weiboLabel.setTextColor(getResources().getColor(R.color.luxury_gold_colour));
		
		stickyHeader.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
	}

	
	private void layoutViews() {
		// Integer division runs first: with marginUnit 10, 10 / 3 = 3, times 10 gives 30, not 33.
		int gradientHeight = marginUnit / 3 * 10;
		// Centres the icon in what is left of the unit: with unitSize 90 and gradientHeight 30,
		// (90 - 30) / 2 = 30.
		int triangleSize = (unitSize - gradientHeight) / 2;
		//标题栏
		setViewSize(titleBar, 0, unitSize);
				
		//设置按钮图标
		ViewHelper.setRelativeLayoutSize(menuEditIcon, unitSize, unitSize * 57 / 75);
		// Pads a fifth of the unit on every side, 18 px when unitSize is 90.
		menuEditIcon.setPadding(unitSize / 5, unitSize / 5, unitSize / 5, unitSize / 5);
		//添加好友按钮图标
		ViewHelper.setRelativeMargins(menuEditIcon, triangleSize, 10000, 10000, 10000);

		//通讯录页签
		ViewHelper.setRelativeLayoutSize(contactsTab, unitSize * 2, unitSize * 2);
		// The tab icon sits half a unit below the tab top and its underline 1.5 margin units below
		// the content above it.
		ViewHelper.setLinearMargins(contactsIcon, 10000, unitSize / 2, 10000, 0);
		ViewHelper.setLinearMargins(contactsUnderline, 10000, marginUnit * 3 / 2, 10000, 0);
		
		//facebook页签
		ViewHelper.setRelativeLayoutSize(facebookTab, unitSize * 2, unitSize * 2);
		ViewHelper.setLinearMargins(facebookIcon, 10000, unitSize / 2, 10000, 0);
		ViewHelper.setLinearMargins(facebookUnderline, 10000, marginUnit * 3 / 2, 10000, 0);
		
		//新浪微博页签
		ViewHelper.setRelativeLayoutSize(weiboTab, unitSize * 2, unitSize * 2);
		ViewHelper.setLinearMargins(weiboIcon, 10000, unitSize / 2, 10000, 0);
		ViewHelper.setLinearMargins(weiboUnderline, 10000, marginUnit * 3 / 2, 10000, 0);
		
		//标题
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		
		//tab标签文本
		ViewHelper.setDefaultTextSize(contactsLabel);
		ViewHelper.setDefaultTextSize(weiboLabel);

		
}
	private int screenWidth;
	private int screenHeight;
	private int screenDpi;
	private int unitSize;
	private int density;
	private int marginUnit;
	private int paddingUnit;
	private int gapSize;
	private int smallIconSize;
	private int smallIconPadding;
	private int largeWidth;
	private int itemHeight;
	private int itemWidth;
	private int itemPadding;
	private int itemInnerWidth;
	private int gridSpacing;
	private int tabHeight;
	private int tabPadding;
	private int tipWidth;
	private int tipHeight;
	private int emptyIconSize;
	
	/**
	 * Copies the screen values kept by BaseApplication and derives every other size from unitSize.
	 * Must run before any code that reads these fields: onCreateView calls it ahead of the
	 * help-icon and empty-icon sizing, and layoutViews runs later from onViewCreated. With
	 * unitSize 90: gapSize 30, smallIconSize 54, largeWidth 375, itemHeight 21, itemWidth 136,
	 * tabHeight 12, emptyIconSize 300.
	 */
	private void initScreenMetrics() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		screenDpi = BaseApplication.totalScreenHeight;
		unitSize = BaseApplication.gridGap;
		// The cast drops any fraction of the stored font size.
		density = (int)BaseApplication.fontSize;
		marginUnit = BaseApplication.spacing;
		paddingUnit = BaseApplication.toolbarHeight;
		gapSize = unitSize / 3;
		// Each (int) cast truncates: 90 / 1.65 = 54.54 gives 54, then smallIconPadding 54 / 4 =
		// 13.
		smallIconSize = (int)(unitSize / 1.65);
		smallIconPadding = smallIconSize / 4;
		largeWidth = (int)(unitSize * 4.17);
		itemHeight = (int)(unitSize / 4.125);
		itemWidth = (int)(itemHeight * 6.5);
		itemPadding = itemHeight / 4;
		itemInnerWidth = (int)(itemPadding * 5.75);
		gridSpacing = (int)(unitSize * 1.1);
		tabHeight = (int)(unitSize / 7.3);
		tabPadding = (int)(unitSize * 1.28);
		tipWidth = (int)(unitSize * 3.79);
		tipHeight = (int)(unitSize * 2.35);
		// 90 * 3.34 = 300.6, stored as 300; used as both the side and the top margin of the
		// empty-data icons.
		emptyIconSize = (int)(unitSize * 3.34);
	}
	
	/**
	 * Starts a PhoneUploadTask at most once per fragment instance.
	 */
	final void loadContacts() {
		if (!contactsLoadStarted) {
			contactsLoadStarted = true;
			Thread t = new Thread(new PhoneUploadTask(this));
			t.start();
		}
	}
	
	/**
	 * Starts the FriendsLoadTask at most once, guarded by weiboLoadStarted.
	 */
	private void loadWeiboUsers() {
		if (!weiboLoadStarted) {
			weiboLoadStarted = true;
			Thread t = new Thread(new FriendsLoadTask(this));
			t.start();
		}		
	}
	
	/**
	 * Runs after onCreateView, so every view and metric layoutViews touches already exists. The
	 * contacts load is started unconditionally here, on its own thread, with a ContactsLoader
	 * built from the activity; the Weibo user load goes through its one-shot guard.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		layoutViews();
		ContactsLoader contactsLoader = new ContactsLoader(getActivity());
		Thread t = new Thread(new ContactsLoadTask(this, contactsLoader));
		t.start();
		loadWeiboUsers();
	}
	
	private LayoutInflater inflater;

	//搜索关键字
	String searchKey;
	//加载标志
	boolean loadingFlag;
	
	//返回用户更新broadcast receiver
	class WeiboReceiver extends BroadcastReceiver {
		WeiboReceiver() {
			
		}
		
		/**
		 * Any broadcast matching the filter built in onCreate just redraws the Weibo list from the
		 * shared weiboUsers list.
		 */
		@Override
		public void onReceive(Context ctx, Intent intent) {
			weiboAdapter.notifyDataSetChanged();
		}
	}
	
	String pendingToken;
	
	/**
	 * The SDK setup is wrapped so that a failure leaves the fragment usable; callbackManager and
	 * accessTokenTracker may then stay null, which onActivityResult and onDestroy check for.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
			callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
			accessTokenTracker = new TokenTracker(this);
			accessToken = AccessToken.getCurrentAccessToken();
		} catch (Exception e) {
			
		}
		// Only the receiver and filter are built here; onStart registers them and onDestroy
		// unregisters.
		weiboReceiver = new WeiboReceiver();
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("android.intent.action.YEEDA_WEIBO_BROADCAST");
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Creates the shared lists before handing them to the adapters, so the adapters and the
	 * background tasks work on the same list objects. The order of pages added to pages fixes the
	 * indices used by onClick and onScroll: 0 contacts, 1 Facebook, 2 Weibo.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		weiboUsers = new ArrayList<WeiBoUserModel>();
		contacts = new ArrayList<ContactModel>();
		friendsList = new ArrayList<FriendsModel>();
		searchKey = "";
		prefs = new ChatPreferences(getActivity().getApplicationContext());
		
		this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (RelativeLayout)inflater.inflate(R.layout.findfriendssecond_layout, null);
		// Both branches fill the parent; debug mode only adds a top padding of
		// BaseApplication.dpiValue.
		if(BaseApplication.debugMode){
			layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rootView.setPadding(0, BaseApplication.dpiValue, 0, 0);
		}else{
			layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}		
		rootView.setLayoutParams(layoutParams);
		// Must come before helpWidth and emptyIconSize are read further down, or they would be 0.
		initScreenMetrics();
		
		//标题栏
		titleBar = (RelativeLayout)rootView.findViewById(R.id.rl_title_findfriendssecond_id);
		
		//通讯录页签
		contactsTab = (LinearLayout)rootView.findViewById(R.id.ll_tongxunlu_findfriendssecond_id);
		contactsLabel = (TextView)rootView.findViewById(R.id.tv_tongxunlu_findfriendssecond_id);
		contactsIcon = (ImageView)rootView.findViewById(R.id.iv_tongxunlu_findfriendssecond_id);
		contactsUnderline = rootView.findViewById(R.id.v_bottomline_findfriendssecond_id);
		
		//facebook页签
		facebookTab = (LinearLayout)rootView.findViewById(R.id.ll_facebook_findfriendssecond_id);
		facebookLabel = (TextView)rootView.findViewById(R.id.tv_facebook_findfriendssecond_id);
		facebookIcon = (ImageView)rootView.findViewById(R.id.iv_facebook_findfriendssecond_id);
		facebookUnderline = rootView.findViewById(R.id.v_bottomline2_findfriendssecond_id);
		
		//新浪微博页签
		weiboTab = (LinearLayout)rootView.findViewById(R.id.ll_weibo_findfriendssecond_id);
		weiboLabel = (TextView)rootView.findViewById(R.id.tv_weibo_findfriendssecond_id);
		weiboIcon = (ImageView)rootView.findViewById(R.id.iv_weibo_findfriendssecond_id);
		weiboUnderline = rootView.findViewById(R.id.v_bottomline1_findfriendssecond_id);
		
		// Placed below the Facebook tab, the same anchor the list uses, so the header lines up
		// with the list top.
		stickyHeader = new FrameLayout(getActivity());
		RelativeLayout.LayoutParams stickyHeaderParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		stickyHeaderParms.addRule(RelativeLayout.BELOW, facebookTab.getId());
		stickyHeader.setLayoutParams(stickyHeaderParms);
		
		
		//配置按钮图标
		menuEditIcon = (ImageView)rootView.findViewById(R.id.iv_more_title_findfriendssecond_id);
		//标题
		titleText = (TextView)rootView.findViewById(R.id.tv_title_findfriendssecond_id);
		//帮助按钮图标
		helpIcon = (ImageView)rootView.findViewById(R.id.iv_title_findfriendssecond_hf_id);

		// With unitSize 90: width (int)184.5 = 184, height (int)25.0 = 25.
		int helpWidth = (int)(unitSize * 2.05);
		int helpHeight = (int)(unitSize / 3.6);
		ViewHelper.setRelativeLayoutSize(helpIcon, helpWidth, helpHeight);
		
		listContainer = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams listContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listContainer.setLayoutParams(listContainerParams);
		
		noDataIcon = new ImageView(getActivity());
		RelativeLayout.LayoutParams noDataParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		noDataIcon.setLayoutParams(noDataParams);
		noDataIcon.setImageResource(R.drawable.iv_no_data);
		noDataIcon.setVisibility(View.INVISIBLE);
		
		friendsListView = new ExpandableListView(getActivity());
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listParams.addRule(RelativeLayout.BELOW, facebookTab.getId());
		friendsListView.setLayoutParams(listParams);
		adapter = new ContactExpandableAdapter(getActivity());
		// Attaching the inflated row makes it stickyHeader.getChildAt(0), the view that onScroll
		// hands to getGroupView for rebinding.
		this.inflater.inflate(R.layout.list_item, stickyHeader, true);
		adapter.setInflater(this.inflater);
		adapter.setContacts(contacts);
		adapter.setFriends(friendsList);
		adapter.setConcernListener(this);
		adapter.setInviteListener(this);
		adapter.setContactActionListener(this);
		adapter.setWaitToAddListener(this);
		friendsListView.setAdapter(adapter);
		// Opens the first group at start; the adapter has to report at least one group for this
		// call.
		friendsListView.expandGroup(0);
		friendsListView.setOnScrollListener(this);
		friendsListView.setGroupIndicator(null);
		
		rootView.addView(stickyHeader);
		
		//左右滑动页面
		viewPager = (ViewPager)rootView.findViewById(R.id.vp_concent_findfriendssecond_id);
		pagerAdapter = new ViewPagerAdapter();
		pages = new ArrayList<View>();
		
		listContainer.addView(friendsListView);
		listContainer.addView(noDataIcon);
		pages.add(listContainer);
				
		//facebook页面
		facebookPage = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams facebookPageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		facebookPage.setLayoutParams(facebookPageParams);
		
		//facebook空数据提示图标
		facebookEmptyIcon = new ImageView(getActivity());
		RelativeLayout.LayoutParams facebookIconParams = new RelativeLayout.LayoutParams(emptyIconSize, emptyIconSize);
		facebookIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		facebookIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		facebookIconParams.topMargin = emptyIconSize;
		facebookEmptyIcon.setLayoutParams(facebookIconParams);
		facebookEmptyIcon.setImageResource(R.drawable.iv_no_data);
		// The hash code serves as a view id so the text below can anchor to the icon with a BELOW
		// rule; the Weibo views use the same trick to chain icon, message and login text.
		facebookEmptyIcon.setId(facebookEmptyIcon.hashCode());
		
		//facebook空数据提示文本
		facebookEmptyText = new TextView(getActivity());
		RelativeLayout.LayoutParams facebookTextParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		facebookTextParams.addRule(RelativeLayout.BELOW, facebookEmptyIcon.getId());
		facebookTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		facebookTextParams.topMargin = marginUnit * 2;
		facebookEmptyText.setText("FaceBook还没有授权，无法邀请好友");
		ViewHelper.setDefaultTextSize(facebookEmptyText);
		facebookEmptyText.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		facebookEmptyText.setLayoutParams(facebookTextParams);
		
		facebookListView = new ListView(getActivity());
		RelativeLayout.LayoutParams facebookListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		facebookListView.setLayoutParams(facebookListParams);
		facebookListView.setVisibility(View.INVISIBLE);
		
		facebookPage.addView(facebookEmptyIcon);
		facebookPage.addView(facebookEmptyText);		
		
		// Only the empty icon and message are added to the Facebook page.
		pages.add(facebookPage);
		
		//微博页面
		weiboPage = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams weiboPageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		weiboPage.setLayoutParams(weiboPageParams);
		
		//微博空数据提示图标
		weiboEmptyIcon = new ImageView(getActivity());
		RelativeLayout.LayoutParams weiboIconParams = new RelativeLayout.LayoutParams(emptyIconSize, emptyIconSize);
		weiboIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		weiboIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		weiboIconParams.topMargin = emptyIconSize;
		weiboEmptyIcon.setLayoutParams(weiboIconParams);
		weiboEmptyIcon.setImageResource(R.drawable.iv_no_data);
		weiboEmptyIcon.setId(weiboEmptyIcon.hashCode());
		
		//微博空数据提示文本
		weiboEmptyText = new TextView(getActivity());
		RelativeLayout.LayoutParams weiboEmptyTextParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		weiboEmptyTextParams.addRule(RelativeLayout.BELOW, weiboEmptyIcon.getId());
		weiboEmptyTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		weiboEmptyTextParams.topMargin = marginUnit * 2;
		weiboEmptyText.setText("微博还没有授权，无法邀请好友");
		ViewHelper.setDefaultTextSize(weiboEmptyText);
		weiboEmptyText.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		weiboEmptyText.setId(weiboEmptyText.hashCode());
		weiboEmptyText.setLayoutParams(weiboEmptyTextParams);
		
		//微博登录提示文本
		weiboLoginText = new TextView(getActivity());
		RelativeLayout.LayoutParams weiboLoginTextParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		weiboLoginTextParams.addRule(RelativeLayout.BELOW, weiboEmptyText.getId());
		weiboLoginTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		weiboLoginTextParams.topMargin = marginUnit * 3;
		weiboLoginText.setText("点击登录加载好友");
		ViewHelper.setDefaultTextSize(weiboLoginText);
		weiboLoginText.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		weiboLoginText.setLayoutParams(weiboLoginTextParams);
		weiboLoginText.setId(weiboLoginText.hashCode());
		// Tapping the login prompt is the other way, besides the Weibo tab, to reach the Weibo
		// login.
		weiboLoginText.setOnClickListener(new WeiboLoginClickListener(this));
		
		
		weiboListView = new ListView(getActivity());
		RelativeLayout.LayoutParams weiboListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		weiboListView.setLayoutParams(weiboListParams);
		
		// The adapter wraps weiboUsers itself, so tasks that fill that list need only
		// notifyDataSetChanged, as WeiboReceiver does.
		weiboAdapter = new InviteUserAdapter(getActivity());
		weiboAdapter.setUsers(weiboUsers);
		weiboListView.setAdapter(weiboAdapter);
		weiboLoadingDialog = new ShareDialog4(getActivity());
		weiboListView.setOnItemClickListener(new UserItemClickListener(this));
		
		
		weiboPage.addView(weiboEmptyIcon);
		weiboPage.addView(weiboEmptyText);
		weiboPage.addView(weiboLoginText);
		weiboPage.addView(weiboListView);
		pages.add(weiboPage);
		
		// Starts with only the contacts underline showing, matching setCurrentItem(0) below.
		facebookUnderline.setVisibility(View.INVISIBLE);
		weiboUnderline.setVisibility(View.INVISIBLE);
		
		pagerAdapter.setViews(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Page swipes are handled by PagePositionListener, separately from the tab taps in
		// onClick.
		viewPager.setOnPageChangeListener(new PagePositionListener(this));
		
		menuEditIcon.setOnClickListener(this);
		contactsTab.setOnClickListener(this);
		facebookTab.setOnClickListener(this);
		weiboTab.setOnClickListener(this);
		return rootView;
	}
	
	//刷新menu图标状态
	public void refreshMenuIcon() {
		if (prefs != null) {
			String user = prefs.getUsrid();
			String hasAttention = prefs.getPrefValue("l" + user);
			if (!TextUtils.isEmpty(hasAttention)) {
				if (hasAttention.equals("0")) {
					showMenuEditOff();
				}
				else {
					showMenuEditOn();
				}
			}
			else {
				showMenuEditOff();
			}
		}
	}
	
	/**
	 * Refreshes the icon whenever the fragment is shown again, since hide and show do not call
	 * onResume.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);	
		if (!hidden) {
			refreshMenuIcon();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshMenuIcon();
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver that onStart registered, then stops the token tracker; any
		// tracker exception is swallowed.
		getActivity().unregisterReceiver(weiboReceiver);
		super.onDestroy();
		try {
			if (accessTokenTracker != null) {
				accessTokenTracker.stopTracking();
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered on every onStart against the activity, using the filter built in onCreate.
		getActivity().registerReceiver(weiboReceiver, receiverFilter);
	}
	@Override
	public void onClick(View v) {
		// Pages are switched by index, and stickyHeader visibility is set by hand, because the
		// header lives outside the pager and would otherwise cover the other pages.
		switch (v.getId()) {
			case R.id.iv_more_title_findfriendssecond_id:
				//点击查找好友按钮后调转至用户搜索页面
				if (null != this.listener) {
					// Asks the host through the listener to move to the user-search screen, with
					// action code 1.
					this.listener.onActionResult(1, "FindFriendFragment", null);
				}
				break;
			case R.id.ll_tongxunlu_findfriendssecond_id:
				//点击通讯录tab切换到通讯录页面
				viewPager.setCurrentItem(0);
				stickyHeader.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
			case R.id.ll_weibo_findfriendssecond_id:
				//点击微博tab切换到微博页面，未授权时先登录
				viewPager.setCurrentItem(2);
				stickyHeader.setVisibility(View.INVISIBLE);
				adapter.notifyDataSetChanged();
				// When neither a token nor a uid is stored (both empty), the login activity is
				// opened with request code 256, which onActivityResult matches; otherwise friends
				// load straight away.
				weiboToken = prefs.getWeibotoken();
				weiboUid = prefs.getWeibouid();
				if (weiboToken.equals("") && weiboUid.equals("")) {
					startActivityForResult(new Intent(getActivity(), WeiBoViewActivity.class), 256);	
				}
				else {
					loadWeiboFriends();
				}
				break;
			case R.id.ll_facebook_findfriendssecond_id:
				//点击facebook tab切换到facebook页面
				viewPager.setCurrentItem(1);
				stickyHeader.setVisibility(View.INVISIBLE);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	@Override
	public void onConcernClick(View view, int pos) {
		//取消关注/加关注
		FriendsModel fm = friendsList.get(pos);
		// An attention value of "0" means not followed yet, so a follow starts; any other value is
		// treated as followed and leads to an unfollow.
		if (fm.getAttention().equals("0")) {
			//关注好友，等待后台任务完成
			followUser(fm.getUsrid());
			// Blocks the calling thread until followInProgress reads false, then shows the
			// cancel-follow icon and marks the model "1" only when lastResult equals "ok" ignoring
			// case; any other result restores the add icon.
			while (true) {
				if (!followInProgress) {
					if ("ok".equalsIgnoreCase(lastResult)) {
						((ImageView)view).setImageResource(R.drawable.iv_cancleconcern);
						fm.setAttention("1");
						adapter.notifyDataSetChanged();
					}
					else{
						((ImageView)view).setImageResource(R.drawable.iv_addconcern);
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
	}
		else {
			//取消关注好友
			fm.setAttention("0");
			unfollowUser(fm.getUsrid());
		}		
	}

	@Override
	public void onWaitToAddClick(View v, int pos) {
		
	}

	@Override
	public void onInviteClick(View v, int pos) {
		//点击通讯录项目邀请按钮，发送短信

		ContactModel model = contacts.get(pos);
		String num = model.getPhone();
		Uri uri = Uri.parse("smsto:" + model.getPhone());
		contacts.remove(pos);
		adapter.setContacts(contacts);
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", "我最近在玩#一搭#，最火的时尚搭配APP！一起来玩吧~下载地址：http://download.example/download.jsp");
		startActivity(intent);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibileItem,
			int visibleItemCount, int totalItemCount) {
		// The cast assumes this listener is only attached to friendsListView, as onCreateView
		// does.
		ExpandableListView listView = (ExpandableListView) view;
		//取列表顶部位置对应的分组
		int pos = view.pointToPosition(0, 0);
		if (pos != AbsListView.INVALID_POSITION) {
			long pVal = listView.getExpandableListPosition(pos);
			int gPos = ExpandableListView.getPackedPositionGroup(pVal);
			int cPos = ExpandableListView.getPackedPositionChild(pVal);
			// A child of -1 means the top row is a group row, which already looks like the header:
			// its height is recorded for later and the sticky copy is hidden.
			if (cPos == -1) {
				View gView = listView.getChildAt(pos - listView.getFirstVisiblePosition());
				stickyHeaderHeight = gView.getHeight();
				stickyHeader.setVisibility(View.GONE);
			}
			else if (viewPager.getCurrentItem() != 0) {
				stickyHeader.setVisibility(View.INVISIBLE);			
			}
			else {
				stickyHeader.setVisibility(View.VISIBLE);
			}
			
			// Nothing is positioned until a group row has been measured once.
			if (stickyHeaderHeight != 0) {
				if (gPos != lastGroup) {
					// Rebinds the existing header row to the new group through the adapter's
					// convertView argument, and swaps in a click listener tied to that group.
					adapter.getGroupView(gPos, listView.isGroupExpanded(gPos), stickyHeader.getChildAt(0), null);
					lastGroup = gPos;
					stickyHeader.setOnClickListener(new CollapseClickListener(this, listView));
				}
				
				if (lastGroup != -1) {
					// Looks one header-height down to find the row the header is pressing against.
					int y = stickyHeaderHeight;
					pos = listView.pointToPosition(0, y);
					if (pos != AbsListView.INVALID_POSITION) {
						pVal = listView.getExpandableListPosition(pos);
						gPos = ExpandableListView.getPackedPositionGroup(pVal);
						if (gPos != lastGroup) {
							// When that row belongs to another group, its top becomes the limit,
							// so the next group's row pushes the header up.
							y = listView.getChildAt(pos - listView.getFirstVisiblePosition()).getTop();
						}
					
						ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)stickyHeader.getLayoutParams();
						// Example: height 60 and the next group row's top at 40 gives a margin of
						// -(60 - 40) = -20, sliding the header 20 px up; within the same group y
						// stays 60 and the margin is 0.
						mlp.topMargin = -(stickyHeaderHeight - y);
						stickyHeader.setLayoutParams(mlp);
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent data) {

		// Matches the login request started from the Weibo tab; friends are loaded whatever the
		// result code.
		if (requestCode == 256) {
			loadWeiboFriends();

		}
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the Facebook callback manager, unless SDK setup failed in
		// onCreate and left it null.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
}

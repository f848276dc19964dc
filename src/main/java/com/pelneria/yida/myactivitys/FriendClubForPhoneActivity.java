/*
 * Shows phone contacts and app friends in an expandable list whose current group title floats at
 * the top while scrolling, and lets the user invite contacts by SMS and follow or unfollow
 * friends. onCreate sets sizes and lists, inflates the layout, builds the views and starts the
 * background loads. Worker threads report back by posting numbered messages to
 * FriendClubMessageHandler, which runs the matching activity method on the main thread. The
 * contacts and friends lists are shared with ContactExpandableAdapter, so each change to them is
 * followed by an adapter notify. Boolean flags gate the load, follow, unfollow and SMS requests,
 * so a new thread starts only while the matching flag is clear.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ContactExpandableAdapter;
import com.pelneria.yida.adapters.ContactExpandableAdapter.OnConcernClickListener;
import com.pelneria.yida.adapters.ContactExpandableAdapter.OnContactActionListener;
import com.pelneria.yida.adapters.ContactExpandableAdapter.OnInviteClickListener;
import com.pelneria.yida.adapters.ContactExpandableAdapter.OnWaitToAddClickListener;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ContactModel;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ContactsLoader;
import com.pelneria.yida.widgets.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FriendClubForPhoneActivity extends BaseActivity implements AbsListView.OnScrollListener, OnConcernClickListener,
		OnInviteClickListener, OnContactActionListener, OnWaitToAddClickListener{

	/**
	 * Runs worker results on the thread that created it. The activity is held through a
	 * WeakReference so queued messages do not keep it alive, and any message that arrives after it
	 * is collected or finishing is dropped.
	 */
	static class FriendClubMessageHandler extends Handler
	{

		WeakReference<FriendClubForPhoneActivity> activityRef;
		
		FriendClubMessageHandler(FriendClubForPhoneActivity activity)
		{
			activityRef = new WeakReference<FriendClubForPhoneActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			
			FriendClubForPhoneActivity activity = activityRef.get();
			if(activity==null || activity.isFinishing())
			{
				return;
			}
			
			switch(msg.what)
			{
			
			case 1001032:
				activity.onProgressUpdate(msg.arg1, msg.arg2);
				break;
				
			case 1001044:
				activity.refreshContacts();
				break;
				
			case 1001012:
				activity.refreshFriends();
				break;
				
			case 1001054:
				activity.adapter.notifyDataSetChanged();
				break;
				
			// msg.obj must be a String here; postToast builds exactly this message.
			case 1001021:
				String text = (String)msg.obj;
				activity.showToast(text);
				break;
				
			case 1001036:
				activity.dismissLoading();
				break;
				
			case 1001063:
				activity.onFriendsLoaded(msg.arg1);
				break;
				
			case 1001064:
				activity.onContactsLoaded(msg.arg1);
				break;
			}
			
		}

		
		
		
	}
	
	//尺寸相关
	private int screenWidth;
	private int screenHeight;
	/**
	 * Base grid unit: the title bar height, the back button's side, and the amount the list area
	 * is shortened by.
	 */
	private int unitSize;
	private int smallSize;
	
	//控件
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editText;
	private RelativeLayout listContainer;

	private ExpandableListView expandableList;
	private FrameLayout headerLayout;
	private ImageView emptyImage;
	
	private ContactExpandableAdapter adapter;
	
	private LayoutInflater inflater;
	
	//数据
	List<ContactModel> contacts;
	List<FriendsModel> friends;
	
	//消息处理
	FriendClubMessageHandler handler = new FriendClubMessageHandler(this);
	
	//对话框
	private LoadingDialog loadingDialog;
	
	//滑动
	private int headerHeight;
	/**
	 * Group whose title the floating header currently shows; it stays -1 until onScroll binds the
	 * first one, and onScroll stops early while it is -1.
	 */
	int currentGroup = -1;
	
	//中介
	boolean contactsLoading;
	/**
	 * Set by cancelAttention before its thread starts; while true, onConcernClick starts no
	 * further unfollow.
	 */
	volatile boolean cancelling;
	boolean friendsLoading;
	/**
	 * Volatile because onConcernClick loops on it while the follow request runs on another thread,
	 * and the write that ends the request must become visible to that loop.
	 */
	volatile boolean attentionRequesting;
	/**
	 * While true, sendSms shows a toast instead of starting another SmsSendTask.
	 */
	boolean smsSending;
	String lastText;
	/**
	 * Read by onConcernClick once attentionRequesting clears; only "ok" in any letter case counts
	 * as success, and null or any other text counts as failure.
	 */
	String attentionResult;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child screen started with request code 500 that returns result 201 closes this screen
		// too.
		if(requestCode == 500 && resultCode==201)
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must come first because initViews hands contacts, friends and inflater to the
		// adapter; setContentView must come before initViews so that findViewById finds the title
		// bar and list container.
		initData();
		setContentView(R.layout.friendclubforphone_activity_layout);
		readIntent();
		initViews();
	}

	//初始化尺寸和数据
	private void initData() {
		// 屏幕宽、高，网格尺寸，间距
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		smallSize = BaseApplication.spacing;
		contacts = new ArrayList<ContactModel>();
		friends = new ArrayList<FriendsModel>();
		configHelper = new ChatPreferences(getApplicationContext());
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private void readIntent() {
		@SuppressWarnings("unused")
		Intent intent = getIntent();
	}

	// 初始化视图
	private void initViews() {
		// 头部
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
		editText.setVisibility(View.INVISIBLE);
		titleText.setText("通讯录好友");
		
		// 列表
		listContainer = (RelativeLayout) findViewById(R.id.rl_list_fcfpaid);
		listContainer.setBackgroundColor(Color.WHITE);// 设置列表区域背景颜色
		
		initExpandableListView();
		layoutViews();
		setListeners();
		startLoading();
		
				
	}

	// 初始化listview
	private void initExpandableListView() {
		//吸顶标题
		headerLayout = new FrameLayout(this);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.setLayoutParams(headerParams);
		
		// 空白页
		emptyImage = new ImageView(this);
		RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		emptyImage.setLayoutParams(emptyParams);
		emptyImage.setImageResource(R.drawable.iv_no_data);
		
		emptyImage.setVisibility(View.INVISIBLE);
		// Added first so that the list and the floating header, added later, draw above it;
		// refreshContacts swaps visibility between it and the list.
		listContainer.addView(emptyImage);
		
		expandableList = new ExpandableListView(this);
		// 创建LayoutParams
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		expandableList.setLayoutParams(listParams);
		adapter = new ContactExpandableAdapter(this);
		// 设置headerlayout
		inflater.inflate(R.layout.list_item, headerLayout, true);
		adapter.setInflater(inflater);
		adapter.setContacts(contacts);
		adapter.setFriends(friends);
		adapter.setConcernListener(this);
		adapter.setInviteListener(this);
		adapter.setContactActionListener(this);
		adapter.setWaitToAddListener(this);
		// 设置适配器
		expandableList.setAdapter(adapter);
		// Called after setAdapter because expanding group 0 needs the adapter's groups to exist.
		expandableList.expandGroup(0);
		expandableList.setOnScrollListener(this);// 滚动的监听
		expandableList.setGroupIndicator(null);// 不显示图标
		listContainer.addView(expandableList);
		listContainer.addView(headerLayout); // 吸顶标题放在列表之上
	}

	/**
	 * Starts two jobs at once: LoadFriendsTask2 with a ContactsLoader on its own thread, and
	 * LoadDataTask through loadFriendList.
	 */
	private void startLoading() {
		ContactsLoader loader = new ContactsLoader(this);
		new Thread(new LoadFriendsTask2(this,loader)).start();
		loadFriendList();
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new BackClickListener2(this));
	}

	
	private void layoutViews() {
		//头标
		ViewHelper.setRelativeLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT, unitSize);
		ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize, smallSize, 10000);
		backButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		ViewHelper.setRelativeSizeAndMargins(editText, unitSize, unitSize, 10000, 10000);
		ViewHelper.setRelativeMargins(editText, 10000, 10000, smallSize, 10000);
		
		//列表
		ViewHelper.setRelativeSizeAndMargins(listContainer, RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight-unitSize, 10000, unitSize);

	}
	

	// 获得联系人信息
	private void loadContactList() {
		// Guarded by friendsLoading, which this method sets; once it is set, later calls return
		// without starting another LoadContactsTask.
		if (friendsLoading)
			return;
		friendsLoading = true;
		// 通过线程去进行获取查询
		new Thread(new LoadContactsTask(this)).start();

	}
	
	// 获得好友信息
	private void loadFriendList() {

		// Guarded by contactsLoading, which this method sets; a call while it is true does
		// nothing.
		if (contactsLoading)
			return;
		contactsLoading = true;
		new Thread(new LoadDataTask(this)).start();

	}
	
	/** 刷新联系人 */
	private void refreshContacts() {
		// A null list shows the empty image in place of the list; otherwise the adapter receives
		// the list and the contact load starts, subject to its flag.
		if (contacts == null) {
			expandableList.setVisibility(View.INVISIBLE);
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			adapter.setContacts(contacts);
			loadContactList();
		}
	}

	/** 刷新好友 */
	private void refreshFriends() {
		adapter.setFriends(friends);
		adapter.notifyDataSetChanged();
	}
	/** 联系人加载完成 */
	private void onContactsLoaded(int result) {
		dismissLoading();
	}
	/** 好友加载完成 */
	private void onFriendsLoaded(int result) {
		dismissLoading();
	}
	// 吸顶标题：随滚动更新当前分组标题及其位置
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		ExpandableListView listView = (ExpandableListView) view;

		// Flat position of the row under the list's top-left corner; INVALID_POSITION skips all
		// header work for this scroll event.
		int pointPosition = view.pointToPosition(0, 0);
		if (pointPosition != AbsListView.INVALID_POSITION) {
			long pos = listView.getExpandableListPosition(pointPosition);
			int childPos = ExpandableListView.getPackedPositionChild(pos);
			int groupPos = ExpandableListView.getPackedPositionGroup(pos);

			// A group row at the top is measured to give the header height, and the floating
			// header is hidden because the real row is visible; a child row at the top shows the
			// floating header over it.
			if (childPos == AbsListView.INVALID_POSITION) {
				View groupView = listView.getChildAt(pointPosition - listView.getFirstVisiblePosition());
				headerHeight = groupView.getHeight();
				headerLayout.setVisibility(View.GONE);
			} else {
				headerLayout.setVisibility(View.VISIBLE);
			}

			// Until a group row has been measured at the top, headerHeight is 0 and nothing can be
			// positioned.
			if (headerHeight == 0) {
				return;
			}

			if (groupPos != currentGroup) {
				// When the top group changes, the adapter rebinds headerLayout's child with that
				// group's title and expanded state, and a new click listener for this list is
				// attached.
				adapter.getGroupView(groupPos, listView.isGroupExpanded(groupPos), headerLayout.getChildAt(0), null);
				currentGroup = groupPos;
				headerLayout.setOnClickListener(new HeaderClickListener(this,listView));
				
			}

			if (currentGroup == -1) {
				return;
			}

			// Push-up effect: the row at y = headerHeight is checked, and if it belongs to another
			// group the header's top margin becomes -(headerHeight - that row's top). Example:
			// headerHeight 60 and the next group's top at 45 give topMargin -15, so the header
			// slides up 15 px; otherwise groupHeight stays 60 and the margin is 0.
			int groupHeight = headerHeight;
			pointPosition = listView.pointToPosition(0, headerHeight);
			if (pointPosition != AbsListView.INVALID_POSITION) {
				pos = listView.getExpandableListPosition(pointPosition);
				int group = ExpandableListView.getPackedPositionGroup(pos);
				if (group != currentGroup) {
					View v = listView.getChildAt(pointPosition - listView.getFirstVisiblePosition());
					groupHeight = v.getTop();
				}

				// 调节
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
				params.topMargin = -(headerHeight - groupHeight);
				headerLayout.setLayoutParams(params);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


	// 邀请：发送短信并从列表中移除该联系人
	@Override
	public void onInviteClick(View v, int position) {
		// position indexes this.contacts directly. The phone number is copied into the smsto URI
		// before removal, and the row is removed even when sendSms only shows its busy toast.
		Toast.makeText(this, "ems", Toast.LENGTH_SHORT).show();
		ContactModel cm = this.contacts.get(position);
		cm.getPhone();
		Uri smsto = Uri.parse("smsto:" + cm.getPhone());
		//去除该用户
		this.contacts.remove(position);
		adapter.setContacts(this.contacts);
		adapter.notifyDataSetChanged();
		
		sendSms(smsto);
	}


	@Override
	public void onWaitToAddClick(View v, int position) {
		
	}


	/** 处理关注按钮点击 */
	@Override
	public void onConcernClick(View v, int position) {
		// position indexes friends directly; getAttention must not be null, and "0" marks a friend
		// who is not yet followed.
		FriendsModel fm = friends.get(position);
		// 没有关注
		// 循环获取attentionResult
		if (fm.getAttention().equals("0")) {
			// 请求关注
			requestAttention(fm.getUsrid());
			// requestAttention starts AttentionTask2 only when no request is pending; this loop
			// then keeps the calling thread busy until attentionRequesting turns false, after
			// which attentionResult holds the answer.
			while (true) {
				if (attentionRequesting == true) {

				} else
					break;
			}
			// Success swaps the tapped icon to the unfollow image and records "1"; failure leaves
			// "0" and shows the follow image again.
			if ("ok".equalsIgnoreCase(attentionResult)) {// 关注成功
				((ImageView) v).setImageResource(R.drawable.iv_cancleconcern);
				fm.setAttention("1");
				adapter.notifyDataSetChanged();
			} else {// 关注失败
				((ImageView) v).setImageResource(R.drawable.iv_addconcern);
				adapter.notifyDataSetChanged();
			}
			// 取消关注
		} else if (!cancelling) {
			// The local state flips to "0" before the cancel request is started, and it is not
			// rolled back here. A tap while a cancel is pending changes nothing.
			fm.setAttention("0");
			cancelAttention(fm.getUsrid());
		}

	}
	
	/** 发送短信 */
	private void sendSms(Uri smsto) {

		if (smsSending == false) {
			new Thread(new SmsSendTask(this, smsto)).start();
		} else {
			postToast("正在打开短信中");
		}
	}
	
	/** 取消关注 */
	private void cancelAttention(String usrid) {
		// Only one cancel request runs at a time; onConcernClick ignores a click while one is
		// pending.
		if (cancelling == false) {
			cancelling = true;
			new Thread(new CancelAttentionTask(this, usrid)).start();

		}
	}
	
	/** 请求关注 */
	private void requestAttention(String usrid) {
		
		if (!this.attentionRequesting) {
			attentionRequesting = true;
			// Cleared before the task starts so that onConcernClick cannot read the previous
			// request's answer.
			attentionResult = null;
			new Thread(new AttentionTask2(this,usrid)).start();
		}
	}
	
	/** 显示消息 */
	private void showToast(String text) {
		// Long, centered toast on the application context; the handler calls it for message
		// 1001021.
		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	void postToast(String text) {
		// Safe to call from any thread: the text travels to the handler, which shows it through
		// showToast on the thread that created the handler.
		Message msg = Message.obtain();
		msg.obj = text;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	/** 关闭对话框 */
	private void dismissLoading() {
		// Checks both null and isShowing so that it can run repeatedly, as it does for message
		// 1001036 and for both load-finished messages.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
		
	/** 进度更新 */
	private void onProgressUpdate(int currentCount,int totalCount) {
		
		
	}
	
	

	
	@Override
	protected void onStart(){
		super.onStart();
		
	}

}

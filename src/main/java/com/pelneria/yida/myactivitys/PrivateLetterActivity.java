/*
 * Shows a list of private messages in which each row expands to show the full text with delete and
 * reply actions, plus bottom buttons to mark all messages read or delete them all. onCreate sets
 * the layout, reads screen metrics from BaseApplication in initSizes, then initViews finds, sizes
 * and wires the views and starts the first load on a plain thread. MessageHandler is created on
 * the thread that constructs the activity and applies updates by message code: it appends a list
 * from msg.obj, dismisses the loading dialog, resets the footer text, or re-binds the list. The
 * adapter draws rows from the activity's shared messages list, so any change to that list must be
 * followed by setItems before the ListView shows it.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgTextView;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.ReplyDialog;
import com.lidroid.xutils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrivateLetterActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {

	private RelativeLayout titleLayout; 
	private ImageView backButton,titleIcon;
	private TextView titleText;
	private LinearLayout bottomBar;
	private TextView readAllButton;
	private TextView deleteAllButton;

	private ListView listView;
	private TextView footerView;

	/**
	 * Each of these three busy flags is checked before starting the matching background job; no
	 * method in this class sets any of them.
	 */
	boolean isLoading;
	boolean isUpdating;
	boolean isDeleting;

	private int screenHeight;
	private int screenWidth;
	/**
	 * Base size unit copied from BaseApplication.gridGap; most row and title dimensions are
	 * multiples or fractions of it.
	 */
	private int unitSize;
	private int fontScale;
	private int iconSize;
	private int avatarSize;
	private int moreIconSize;
	/**
	 * Spacing unit from BaseApplication.spacing, used for row margins, paddings and the size of
	 * the unread dot.
	 */
	private int marginUnit;
	private int paddingUnit;
	private int smallSpacing;

	/*
	 * 获取网络图片样式
	 * */

	private com.lidroid.xutils.BitmapUtils bitmapUtils;  //通过xutils第三方框架获取网络图片

	com.pelneria.yida.database.MessageStore messageManager;

	private com.pelneria.yida.widgets.LoadingDialog2 loadingDialog;

	/**
	 * Row adapter for the message list. Each call to setItems passes the activity's own messages
	 * list, so after the first call items and messages are the same list; before it, items is
	 * empty and the list shows no rows.
	 */
	class MessageAdapter extends BaseAdapter {
		final PrivateLetterActivity owner = PrivateLetterActivity.this;
		private List<UserMessageModel> items = new ArrayList<UserMessageModel>();

		/**
		 * Replaces the reference rather than copying, then asks the ListView to redraw.
		 */
		private void setItems(List<UserMessageModel> newItems){
			items = newItems;
			notifyDataSetChanged();
		}


		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Returns the position boxed as an Integer, not the model; callers that need the message
		 * must index messages themselves.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds one row. Every visible property is set on every call, so a recycled row does not
		 * keep the layout or expansion state of the message it showed before.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when there is no view to recycle; the ViewHolder
			// constructor stores itself as the view's tag, which is what getTag reads just below.
			if (convertView == null) {
				convertView = View.inflate(PrivateLetterActivity.this,
						R.layout.item_private_letter, null);
				new ViewHolder(convertView);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The row data is read from the activity's messages list, which is the same list that
			// getCount sizes through items.
			UserMessageModel item = messages.get(position);
			if (item != null) {
				//消息在本地数据库中的id
				final int user_id = item.getLocalId();

				//初始化和设置用户头像的样式
				LayoutParams avatarParams = ViewHelper.createRelativeLayoutParams(iconSize, iconSize); //头像大小
				avatarParams.topMargin = marginUnit;       //头像的顶部的外边距
				avatarParams.leftMargin = marginUnit * 2;   //头像的左边距
				avatarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				holder.avatarView.setLayoutParams(avatarParams);

				//头像网络图片
				String url_user_icon = item.getUser_icon();
				if (!TextUtils.isEmpty(url_user_icon)) {//如果图片链接不为空
					bitmapUtils.display(holder.avatarView, url_user_icon);//通过第三方加载网络图片
				}
				//用户消息的阅读提示器
				String isRead = item.getFlag();   //1未读 0已读
				// A flag of "1" shows the dot and "0" hides it with INVISIBLE, so it keeps its
				// space; both branches give it the same size, position and red color.
				if (isRead.equals("1")) {

					//设置用户消息的阅读提示器大小
					LayoutParams readIndicatorParam = ViewHelper.createRelativeLayoutParams(marginUnit, marginUnit);//指定宽高
					readIndicatorParam.topMargin = marginUnit;
					readIndicatorParam.leftMargin = marginUnit * 2;
					readIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					readIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					holder.readIndicator.setLayoutParams(readIndicatorParam);

					//将用户消息的阅读提示器显示出来
					holder.readIndicator.setVisibility(View.VISIBLE);
					holder.readIndicator.setCircleColor(Color.parseColor("#FFFF0000"));
				} else if (isRead.equals("0")) {
					//设置用户消息的阅读提示器大小
					LayoutParams readIndicatorParam = ViewHelper.createRelativeLayoutParams(marginUnit, marginUnit);
					readIndicatorParam.topMargin = marginUnit;
					readIndicatorParam.leftMargin = marginUnit * 2;
					readIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					readIndicatorParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					holder.readIndicator.setLayoutParams(readIndicatorParam);

					//将用户消息的阅读提示器隐藏
					holder.readIndicator.setVisibility(View.INVISIBLE);
					holder.readIndicator.setCircleColor(Color.parseColor("#FFFF0000"));
				}

				//设置用户名称的样式
				LayoutParams nameParams = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				nameParams.leftMargin = marginUnit;
				// Pushes the name down half an avatar height, e.g. an iconSize of 110 gives a top
				// margin of 55.
				nameParams.topMargin = iconSize/2;
				nameParams.addRule(RelativeLayout.RIGHT_OF,holder.avatarView.getId()); //放置在头像的右边
				holder.nameText.setLayoutParams(nameParams);
				holder.nameText.setGravity(Gravity.CENTER);
				//用户的名称
				String user_name = item.getUser_name();
				holder.nameText.setText(user_name);
				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);

				//设置消息时间样式
				LayoutParams dateParams = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				dateParams.topMargin = iconSize /2 + marginUnit;
				dateParams.rightMargin = marginUnit;
				// The date sits just to the left of the arrow, so it moves with the arrow's width
				// and margin.
				dateParams.addRule(RelativeLayout.LEFT_OF,holder.arrowView.getId());
				holder.dateText.setLayoutParams(dateParams);
				//消息时间
				String time = item.getTime();
				holder.dateText.setText(time);
				ViewHelper.getViewDrawingCache(holder.dateText);

				//判断MessageModel的选择状态
				int isSelect = item.getIsSelect(); //1为展开

				//用户最下面的内容
				final String content = item.getContent();
				//判断用户点击的状态
				if (isSelect == 1) {

					// Expanded state: the short content text is removed from layout and the hidden
					// block shows the full text with delete and reply below it.
					holder.hiddenContentLayout.setVisibility(View.VISIBLE);
					holder.contentText.setVisibility(View.GONE);

					//最下面的内容
					LayoutParams moreContTxtParams = ViewHelper.createRelativeLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					moreContTxtParams.leftMargin = marginUnit * 2;
					moreContTxtParams.topMargin = marginUnit*2;
					moreContTxtParams.bottomMargin = marginUnit;
					moreContTxtParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					moreContTxtParams.addRule(RelativeLayout.BELOW, holder.avatarView.getId());
					holder.moreContentText.setLayoutParams(moreContTxtParams);
					holder.moreContentText.setText(content);
					holder.moreContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);

					//消息删除
					LayoutParams deleteParams = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// Delete and reply are inset by nine margin units from opposite edges, so they
					// sit mirrored under the full text.
					deleteParams.leftMargin = marginUnit * 9;
					deleteParams.topMargin = marginUnit*3;
					deleteParams.bottomMargin = marginUnit;
					holder.deleteText.setPadding(0,0,0,marginUnit);
					deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					deleteParams.addRule(RelativeLayout.BELOW, holder.moreContentText.getId());
					holder.deleteText.setLayoutParams(deleteParams);
					//消息删除的点击事件
					holder.deleteText.setOnClickListener(new ItemRowClickListener(this,position,user_id));
					holder.deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);

					//消息回复
					LayoutParams replyParams = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					replyParams.rightMargin = marginUnit * 9;
					replyParams.topMargin = marginUnit*3;
					replyParams.bottomMargin = marginUnit;
					holder.replyText.setPadding(0,0,0,marginUnit);
					replyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					replyParams.addRule(RelativeLayout.BELOW, holder.moreContentText.getId());
					holder.replyText.setLayoutParams(replyParams);
					holder.replyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);


					//消息收起
					LayoutParams upArrowParams = ViewHelper.createRelativeLayoutParams(moreIconSize+marginUnit, moreIconSize+marginUnit);
					upArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					upArrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					upArrowParams.rightMargin = marginUnit*2;
					holder.arrowView.setPadding(0,0,0,marginUnit);
					holder.arrowView.setImageResource(R.drawable.iv_upmore);
					holder.arrowView.setLayoutParams(upArrowParams);

				} else {
					// Collapsed state: only the content text and a down arrow are shown.
					holder.hiddenContentLayout.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.VISIBLE);

					// The width is fixed at three base units, e.g. unitSize 100 gives a 300 pixel
					// wide text.
					LayoutParams downContTxtParams = ViewHelper.createRelativeLayoutParams(unitSize * 3, LayoutParams.WRAP_CONTENT);
					downContTxtParams.leftMargin = marginUnit * 2;
					downContTxtParams.topMargin = marginUnit / 2;
					downContTxtParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					downContTxtParams.addRule(RelativeLayout.BELOW, holder.avatarView.getId());
					holder.contentText.setLayoutParams(downContTxtParams);
					holder.contentText.setText(content);
					//最下面的字体大小
					holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,BaseApplication.offsetX);

					//下位的更多样式
					LayoutParams downArrowParams = ViewHelper.createRelativeLayoutParams(moreIconSize+marginUnit, moreIconSize+marginUnit);
					// Centered vertically here, unlike the bottom-pinned arrow in the expanded
					// state.
					downArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
					downArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					downArrowParams.rightMargin = marginUnit*2;
					holder.contentText.setPadding(0,0,0,marginUnit);
					holder.arrowView.setPadding(0,0,0,marginUnit);
					holder.arrowView.setImageResource(R.drawable.iv_downmore);
					holder.arrowView.setLayoutParams(downArrowParams);
				}

				//回复事件处理
				holder.replyText.setOnClickListener(new ItemPositionClickListener(this,position));

			}
			return convertView;
		}

		/**
		 * Caches the row's child views so getView does not search the view tree on each bind.
		 */
		class ViewHolder {
			CircleImageView avatarView;        //父控件用户头像
			TextView nameText;                 //父控件用户名称
			TextView dateText;  			       //父控件创建日期
			ImageView arrowView;    	           //父控件更多小箭头
			TextView contentText;              //父控件内容显示
			RelativeLayout hiddenContentLayout; //包含以下三个隐藏的控件的父布局
			TextView moreContentText;
			TextView deleteText;
			TextView replyText;
			CircleBgTextView readIndicator;    //是否已读红点

			public ViewHolder(View view) {
				avatarView = (CircleImageView) view.findViewById(R.id.iv_head_private_letter_id);
				nameText = (TextView) view.findViewById(R.id.tv_name_private_letter_id);
				dateText = (TextView) view.findViewById(R.id.tv_date_private_letter_id);
				arrowView = (ImageView) view.findViewById(R.id.iv_downmore_private_letter_id);
				contentText = (TextView) view.findViewById(R.id.tv_content_private_letter_id);
				hiddenContentLayout = (RelativeLayout) view.findViewById(R.id.rl_content_invisable_private_letter_id);
				moreContentText = (TextView) view.findViewById(R.id.tv_content_more_private_letter_id);
				deleteText = (TextView) view.findViewById(R.id.tv_delete_more_private_letter_id);
				replyText = (TextView) view.findViewById(R.id.tv_reply_more_private_letter_id);
				readIndicator = (CircleBgTextView) view.findViewById(R.id.iv_is_read_private_letter_id);
				view.setTag(this);
			}
		}
	}

	MessageAdapter adapter;  //消息适配器

	/**
	 * Shared backing list for the adapter; appendMessages, removeMessage and MessageHandler all
	 * change or re-bind this same instance.
	 */
	List<UserMessageModel> messages = new ArrayList<UserMessageModel>(); //消息列表

	/*
	 * 底部打印消息
	 * */

	private void showLoadMoreHint() {
		// The footer is created in initViews, so this check covers calls made before that.
		if (footerView != null) {
			footerView.setText("点击加载评论");
		}
	}

	/*
	 * 由子条目的Reply来触发
	 * 回复来自某个用户消息
	 * */

	final void replyToMessage(int position) {
		// get throws IndexOutOfBoundsException if the position is no longer in the list.
		UserMessageModel targetMessage = this.messages.get(position);

		//得到要回复消息用户的id
		targetMessage.getUser_id();

		ReplyDialog replyDialog = new ReplyDialog(this, "", "", "", "");

		replyDialog.showDialog();
	}

	/*
	 * 由子条目的Delete来触发
	 * 删除message和数据库存储的message
	 * */

	final void removeMessage(int position,int id) {
		// The list entry is removed by position, the view refreshed, and the store row deleted by
		// the local id, so position and id must refer to the same message.
		this.messages.remove(position);
		adapter.setItems(messages);
		messageManager.deleteById(id);
	}

	/*
	 * 监听了两个事件 View.OnClickListener 和 View.OnTouchListener
	 * */

	private void bindClickListeners(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	/*
	 * 添加移动适配器内容
	 * */

	private void appendMessages(List<UserMessageModel> messages) {
		// The parameter shadows the field, hence the explicit this.messages; a null or empty batch
		// leaves the list and view unchanged.
		if (messages != null && messages.size() > 0) {
			this.messages.addAll(messages);
			adapter.setItems(this.messages);
		}
	}

	/*
	 * 关闭加载状态框
	 * */

	private void dismissLoadingDialog() {
		// Checking isShowing first lets callers call this whether or not the dialog is up.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/*
	 * 获取窗口的显示大小
	 * */

	private void initSizes() {

		// Must run before initViews, because layoutViews and the footer size read these values and
		// getView uses bitmapUtils.
		screenWidth = BaseApplication.screenPixelWidth;

		smallSpacing = BaseApplication.screenHeightPx;

		screenHeight = BaseApplication.totalScreenHeight;

		unitSize = BaseApplication.gridGap;

		fontScale = (int)BaseApplication.fontSize;

		marginUnit = BaseApplication.spacing;

		paddingUnit = BaseApplication.toolbarHeight;

		// Derived sizes, truncated to int: for unitSize 100, avatarSize is 130, iconSize 110 and
		// moreIconSize 60, since 100 / 1.65 is about 60.6.
		avatarSize = (int) (unitSize * 1.3);

		iconSize = (int) (unitSize * 1.1);

		moreIconSize = (int) (unitSize / 1.65);

		bitmapUtils = new BitmapUtils(this);

		messageManager = com.pelneria.yida.database.MessageStore.getInstance(this);
	}

	/*
	 * 加载更多定义
	 * */

	final void loadMessages() {
		// isLoading is only read here, so this guard blocks a repeat call only once something else
		// has raised the flag.
		if (!isLoading) {
			//更改 Loading 状态
			footerView.setText("请稍等数据正在加载中...");
			//开启工作线程
			new Thread(new LoadMessagesTask2(this)).start();
		}
	}

	/**
	 * The Handler's no-argument constructor binds to the Looper of the thread creating the
	 * activity, so handleMessage runs there, not on the worker threads.
	 */
	MessageHandler handler = new MessageHandler(this);

	/*
	 * 静态内部类处理异步任务更新的UI
	 * 防止内存泄露，使用弱引用
	 * */

	static class MessageHandler extends Handler {
		//接收到弱引用对象实例
		WeakReference<PrivateLetterActivity> activityRef;

		MessageHandler(PrivateLetterActivity activity) {
			//创建PrivateLetterActivity对象的WeakReference实例
			this.activityRef = new WeakReference<PrivateLetterActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			//得到PrivateLetterActivity对象
			PrivateLetterActivity activity = activityRef.get();
			// The activity is held weakly; messages arriving after it was collected or while it
			// finishes are dropped instead of touching dead views.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				// Each case is chosen by msg.what; this one expects msg.obj to be a List of
				// UserMessageModel, and the unchecked cast fails at runtime otherwise.
				case 1001002:
					activity.appendMessages((List<UserMessageModel>) msg.obj);
					break;

				case 1001036:
					activity.dismissLoadingDialog();
					break;

				case 1001044:
					activity.showLoadMoreHint();
					break;

				// These two codes re-bind the current list so the ListView redraws after it was
				// changed in place.
				case 1001052:
					//刷新列表
					activity.adapter.setItems(activity.messages);
					break;

				case 1001053:
					//刷新列表
					activity.adapter.setItems(activity.messages);
					break;

			}
		}
	}

	/*
	 * 初始化布局和适配器
	 * */

	private void initViews() {

		//加载动画提示框

		loadingDialog = new com.pelneria.yida.widgets.LoadingDialog2(this);
		// The loading dialog cannot be dismissed by a tap outside it.
		loadingDialog.setCanceledOnTouchOutside(false);

		//标题栏
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_private_letter_id);
		titleText = (TextView) findViewById(R.id.tv_title_private_letter_id);
		titleIcon = (ImageView) findViewById(R.id.iv_title_title_hf_id);
		ViewHelper.setSize(titleIcon, (int) (unitSize * 2.05), (int) (unitSize / 3.6));

		//返回按钮
		backButton = (ImageView) findViewById(R.id.iv_back_title_private_letter_id);

		//底部栏
		bottomBar = (LinearLayout) findViewById(R.id.ll_readall_or_deleteall_private_letter_id);

		//底部已读
		readAllButton = (TextView) findViewById(R.id.tv_readall_private_letter_id);

		//底部删除
		deleteAllButton = (TextView) findViewById(R.id.tv_deleteall_private_letter_id);

		//消息列表
		listView = (ListView) findViewById(R.id.lv_content_private_letter_id);

		//初始化消息列表适配器
		adapter = new MessageAdapter();

		footerView = new TextView(this);

		// The footer spans the screen width minus four margin units and is one base unit tall.
		AbsListView.LayoutParams textParams = new AbsListView.LayoutParams(screenWidth - marginUnit * 4, unitSize);

		footerView.setLayoutParams(textParams);

		footerView.setText("点击加载评论");

		footerView.setTextColor(this.getResources().getColor(R.color.title_bgcolor));

		footerView.setGravity(Gravity.CENTER);

		// The footer is added before setAdapter, an order older ListView versions require for
		// header and footer views.
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);

		//ListView的item的点击事件
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		layoutViews();

		readAllButton.setOnClickListener(this);

		deleteAllButton.setOnClickListener(this);

		bindClickListeners(backButton);

		//Footer的点击事件
		footerView.setOnClickListener(new ActionClickListener2(this));

		// The first page of messages starts loading as soon as the views are wired.
		loadMessages();

	}

	/*
	 * 设置布局的大小
	 * */

	private void layoutViews() {

		ViewHelper.setSize(titleLayout, screenWidth, unitSize);

		// 返回按钮大小
		ViewHelper.setSize(backButton, unitSize, unitSize * 22 / 13);

		// 设置返回按钮的内边距
		backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);

		ViewHelper.setMargins(backButton, unitSize, unitSize, marginUnit, 10000);

		// The bottom bar is one avatarSize tall, e.g. 130 for a unitSize of 100.
		ViewHelper.setSize(bottomBar, screenWidth, avatarSize);

		ViewHelper.setSize(listView, screenWidth, LayoutParams.MATCH_PARENT);

		ViewHelper.setMargins(listView, 0, 0, 0, 0);

		ViewHelper.getViewDrawingCache(readAllButton);
		ViewHelper.getViewDrawingCache(deleteAllButton);
		//标题字体大小
		ViewHelper.setTextSizeValue(titleText,BaseApplication.offsetY);
	}

	/*
	 * 全部已读
	 * */

	private void readAllMessages() {
		//判断是否有数据需要更新
		if (this.messages != null && this.messages.size() > 0) {
			// Mark-all-read runs only when the list is non-empty, no update or load is flagged,
			// and the dialog is not already showing; a showing dialog skips the request silently,
			// while the busy flags show a toast.
			if (!isUpdating) {
				if (!isLoading) {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						//得到等待进度对话框
						loadingDialog.showLoading();
						//开启异步任务
						new Thread(new MarkAllReadTask(this)).start();
					}
				} else {
					MsgUtils.showToastMessage("数据正在加载中,请稍等后点击全部已读",this, 9);
				}
			} else {
				MsgUtils.showToastMessage("正在更新中",this, 9);
			}
		}
	}

	/*
	 * 删除所有消息
	 * */

	private void deleteAllMessages() {

		//判断是否有数据需要删除
		if (this.messages != null && this.messages.size() > 0) {
			// Same guard order as readAllMessages, but checked against isDeleting and starting
			// DeleteMessageTask instead.
			if (!isDeleting) {
				if (!isLoading) {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						//得到等待进度对话框
						loadingDialog.showLoading();
						//开启异步任务
						new Thread(new DeleteMessageTask(this)).start();
					}
				} else {
					MsgUtils.showToastMessage("数据正在加载中，请稍等后点击删除",this,9);
				}
			} else {
				MsgUtils.showToastMessage("正在删除中",this,9);
			}
		}
	}

	/*
	 * 退出当前Activity
	 * */

	private void closeActivity() {
		finish();
	}

	/*
	 * 按键监听
	 * */

	@Override
	public void onClick(View v) {
		// Dispatches by view id; the back button, read-all and delete-all buttons all register
		// this activity as their click listener.
		switch (v.getId()) {
			case R.id.iv_back_title_private_letter_id:
				closeActivity();
				break;
			case R.id.tv_readall_private_letter_id:
				readAllMessages();
				break;
			case R.id.tv_deleteall_private_letter_id:
				deleteAllMessages();
				break;
		}
	}

	/*
	 * 创建方法
	 * */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initViews, whose findViewById calls need the inflated
		// layout, and initSizes must come before it for the dimensions.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.private_letter_layout);
		initSizes();
		initViews();

	}
}

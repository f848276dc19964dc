/*
 * Builds a vertically scrolling profile panel: a white LinearLayout holding a brand header, a
 * horizontal list of brands, a grey block of basic-info rows, navigation rows and a settings
 * button, all sized from BaseApplication.gridGap. The brand and basic-info headers register this
 * view as their UserInfoLayout listener, and onItemClick passes what they report on to
 * onItemSelected. The other rows and the brand adapter each get their own click listener object
 * built with this view. onTouchEvent lets the ScrollView scroll as usual and also asks the
 * listener for a scroll: direction -1 on upward drags, and 1 on downward drags made at the top.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.adapters.BrandInfoAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MyNewScrollView extends ScrollView implements
		UserInfoLayout.OnUserInfoClickListener {
	private static String TAG = "Multi0ViewGroup";

	public interface MyNewScrollViewListener {
		void onScrollRequest(int direction);

		void onItemSelected(String userId);
		
		void onStartActivity(Intent intent, String status);

	}

	private int dragDistance = 0;

	private int touchSlop = 0;
	private int width;
	private int panelHeight;

	/**
	 * Public and static, so a change applies to every instance; it is compared with the vertical
	 * velocity in pixels per second at ACTION_UP.
	 */
	public static int flingThreshold = 600;
	private int padding;
	private int margin;
	private int smallItemHeight;
	private int itemHeight;

	private int itemMargin;

	private LinearLayout contentLayout;

	public UserInfoLayout orderUIL;
	public UserInfoLayout questionUIL;

	public UserInfoLayout attentionUIL;
	public UserInfoLayout messUIL;
	
	public UserInfoLayout serviceUIL;

	public UserInfoLayout findUIL;

	public UserInfoLayout userinfoUIL;

	public UserInfoLayout jobUIL;
	public UserInfoLayout infoUIL;
	public UserInfoLayout mailUIL;
	public UserInfoLayout phoneUIL;
	public UserInfoLayout homeUIL;

	public TextView settingButton;

	private int sectionColor;

	private int settingTextSize;

	/**
	 * Starts as an estimate from the fixed row heights and is replaced by the measured content
	 * height on each touch down once that height is positive.
	 */
	private int contentHeight;
	
	private RecyclerView recyclerView;
	private BrandInfoAdapter adapter;
	private LinearLayoutManager layoutManager;

	/**
	 * May be null; each callback checks it before calling.
	 */
	MyNewScrollViewListener listener;
	private float initialY = 0;
	private float lastY = 0;
	
	/**
	 * Obtained lazily on the first event of a gesture and recycled at ACTION_UP.
	 */
	private VelocityTracker velocityTracker = null;

	private int scrollPosition = 0;
	private int scrollStep = 0;

	Context context;

	
	/**
	 * width is applied to the content layout and to every row, and height is kept as panelHeight;
	 * the listener must be set separately through setMyNewScrollViewListener.
	 */
	public MyNewScrollView(Context context, int width, int height, int padding, int margin) {
		super(context);

		this.context = context;

		this.width = width;
		this.panelHeight = height;
		this.padding = padding;
		this.margin = margin;

        initSizes();
        buildContent();
	}

	private void initSizes() {
		sectionColor = 0xfff9f9f9;

		// For example, gridGap 90 gives small rows of 73 (73.8 truncated), regular rows of 120 and
		// setting text of 30.
		smallItemHeight = (int) (0.82f * BaseApplication.gridGap);
		itemHeight = (4 * BaseApplication.gridGap) / 3;

		settingTextSize = BaseApplication.gridGap / 3;

		itemMargin = BaseApplication.spacing;

		// Eight regular rows, four small rows and two margins; with gridGap 90 and spacing 10 this
		// is 960 + 292 + 20 = 1272.
		contentHeight = itemHeight + itemMargin + itemHeight + itemMargin + itemHeight
				+ smallItemHeight * 4 + itemHeight * 5;
	}

	private void buildContent() {

		// 内容布局
		ViewGroup.LayoutParams params1;
		contentLayout = new LinearLayout(context);
		// The content is as wide as the given width and as tall as its rows, and that height is
		// what the ScrollView scrolls through.
		params1 = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(params1);
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(contentLayout);

		attentionUIL = new UserInfoLayout(context, width, itemHeight, "关注的品牌", "",
				11);
		ViewHelper.setLinearLayoutParams(attentionUIL, width,
				itemHeight);
		attentionUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(attentionUIL);

		attentionUIL.setUserInfoLayoutListener(this);
		
		// 建立RecyclerView控件；
		recyclerView = new RecyclerView(context);
		// The brand list takes the height of one regular row, with itemMargin above and below it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, itemHeight);
		params.topMargin = itemMargin;
		params.bottomMargin = itemMargin;
		recyclerView.setLayoutParams(params);

		// 设置RecyclerView的布局管理；
		layoutManager = new LinearLayoutManager(context);

		// 设置布局方向
		layoutManager.a(0);
		recyclerView.setLayoutManager(layoutManager);

		// The adapter starts with placeholder models, so the row has items before real data
		// arrives.
		adapter = new BrandInfoAdapter(context,
				getNomalSamLikes());
		recyclerView.setAdapter(adapter);

		contentLayout.addView(recyclerView);

		adapter.setListener(new NewOtherBoxSelectCallback(this));

		userinfoUIL = new UserInfoLayout(context, width, itemHeight,
				"基本信息", "修改", 11);

		ViewHelper.setLinearLayoutParams(userinfoUIL, width, itemHeight);
		userinfoUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(userinfoUIL);

		userinfoUIL.setUserInfoLayoutListener(this);
		
		phoneUIL = new UserInfoLayout(context, width, smallItemHeight,
				"手机号", "", 0);
		ViewHelper.setLinearLayoutParams(phoneUIL, width,
				smallItemHeight);
		phoneUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(phoneUIL);

		mailUIL = new UserInfoLayout(context, width, smallItemHeight,
				"邮箱", "", 0);
		ViewHelper.setLinearLayoutParams(mailUIL, width,
				smallItemHeight);
		mailUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(mailUIL);

		jobUIL = new UserInfoLayout(context, width, smallItemHeight,
				"职业", "", 0);
		ViewHelper.setLinearLayoutParams(jobUIL, width,
				smallItemHeight);
		jobUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(jobUIL);

		homeUIL = new UserInfoLayout(context, width, smallItemHeight,
				"所在地", "", 0);
		ViewHelper.setLinearLayoutParams(homeUIL, width,
				smallItemHeight);
		homeUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(homeUIL);

		infoUIL = new UserInfoLayout(context, width, itemHeight, "简介",
				"", 14);
		// Only the intro row wraps its content, with itemHeight as its minimum, so longer text can
		// make it taller.
		ViewHelper.setLinearLayoutParams(infoUIL, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		infoUIL.setMinimumHeight(itemHeight);

		infoUIL.setBackgroundColor(sectionColor);
		this.contentLayout.addView(infoUIL);

		orderUIL = new UserInfoLayout(context, width, itemHeight,
				"我的订单", "", 12);
		ViewHelper.setLinearLayoutParams(orderUIL, width, itemHeight);
		orderUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(orderUIL);
		
		orderUIL.setOnClickListener(new MyOrderClickListener(this));

		questionUIL = new UserInfoLayout(context, width, itemHeight,
				"我的问答", "", 12);
		ViewHelper.setLinearLayoutParams(questionUIL, width, itemHeight);
		questionUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(questionUIL);
		questionUIL.setOnClickListener(new MyQuestionClickListener(this));

		findUIL = new UserInfoLayout(context, width, itemHeight,
				"找朋友", "", 12);
		ViewHelper.setLinearLayoutParams(findUIL, width, itemHeight);
		findUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(findUIL);
		findUIL.setOnClickListener(new FindFriendClickListener(this));

		messUIL = new UserInfoLayout(context, width, itemHeight,
				"我的信箱", "", 12);
		ViewHelper.setLinearLayoutParams(messUIL, width, itemHeight);
		messUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(messUIL);
		
		messUIL.setOnClickListener(new MyInboxClickListener(this));

		serviceUIL = new UserInfoLayout(context, width, itemHeight,
				"联系客服", "", 15);
		ViewHelper.setLinearLayoutParams(serviceUIL, width, itemHeight);
		serviceUIL.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(serviceUIL);
		
		serviceUIL.setOnClickListener(new CustomerServiceClickListener(this));

		settingButton = new TextView(context);
		ViewHelper.setLinearLayoutParams(settingButton, width,
				itemHeight);
		settingButton.setGravity(Gravity.CENTER);
		settingButton.setText("设置");
		settingButton.setTextColor(0xff333333);
		ViewHelper.setTextSizeValue(settingButton, settingTextSize);
		settingButton.setBackgroundColor(Color.WHITE);
		this.contentLayout.addView(settingButton);
		
		settingButton.setOnClickListener(new SettingsClickListener(this));

		setText();

		ViewConfiguration config = ViewConfiguration.get(this.getContext());
		touchSlop = config.getScaledTouchSlop();
	}

	/**
	 * Builds three placeholder models, each with an empty user id, used until setUpdataAttBrand
	 * replaces them.
	 */
	private List<AtteBrandInfoModel> getNomalSamLikes() {

		List<AtteBrandInfoModel> nomalModels = new ArrayList<AtteBrandInfoModel>();

		for (int i = 0; i < 3; i++) {

			AtteBrandInfoModel oneModel = new AtteBrandInfoModel();
			oneModel.setUser_id("");

			nomalModels.add(oneModel);
		}

		return nomalModels;

	}

	// UIL的点击代理
	@Override
	public void onItemClick(View view, String descriptionCmd) {
		// The string reported by the UserInfoLayout is passed through unchanged as the selected
		// id.
		if (this.listener != null) {
			this.listener.onItemSelected(descriptionCmd);
		}
	}

	/**
	 * The getters return the row views built in buildContent, so callers can fill in their values.
	 */
	public UserInfoLayout getAttentionUIL() {
		return attentionUIL;
	}

	public UserInfoLayout getFindUIL() {
		return findUIL;
	}

	public UserInfoLayout getHomeUIL() {
		return homeUIL;
	}

	public UserInfoLayout getInfoUIL() {
		return infoUIL;
	}

	public UserInfoLayout getJobUIL() {
		return jobUIL;
	}

	public UserInfoLayout getMailUIL() {
		return mailUIL;
	}

	public UserInfoLayout getMessUIL() {
		return messUIL;
	}

	public UserInfoLayout getOrderUIL() {
		return orderUIL;
	}

	public UserInfoLayout getPhoneUIL() {
		return phoneUIL;
	}

	public UserInfoLayout getUserinfoUIL() {
		return userinfoUIL;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i(TAG, "--- onTouchEvent--> ");

		// A new tracker is obtained whenever none exists, which is on the first event after the
		// previous ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		// The ScrollView handles the event first, so its own scrolling and flinging happen as
		// usual; the code below only adds listener requests, and the method returns true whatever
		// super returned.
		super.onTouchEvent(event);

		event.getX();
		float yPosition = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Before the first measure this is 0, and the estimate from initSizes is kept.
			int curNeedH = contentLayout.getMeasuredHeight();

			if (curNeedH > 0) {
				this.contentHeight = curNeedH;
				Log.i("msg", "needH down" + contentHeight);
			}
			this.lastY = yPosition;
			break;

		case MotionEvent.ACTION_MOVE:

			// Positive when the finger moved up since the last event: lastY 500 and y 480 give 20,
			// which asks for -1. A downward step asks for 1 only when the view is already scrolled
			// to the top.
			int tId = (int) (lastY - yPosition);
			int scrollY = getScrollY();

			int endY = scrollY + tId;
			Log.i("msg", "needH down" + contentHeight + "ph" + panelHeight);

			if (tId > 0) {
				// 上滑
				if (this.listener != null) {
					this.listener.onScrollRequest(-1);
				}
				
			} else {
				if (tId < 0) {
					// 下滑且已在顶部
					if (scrollY == 0) {
						if (this.listener != null) {
							this.listener.onScrollRequest(1);
						}
					}
				}
			}

			Log.i("msg", "sy" + scrollY + "detaY" + tId + "disy" + endY);

			this.lastY = yPosition;

			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;

			velocityTracker.computeCurrentVelocity(1000);

			final int initialVelocity = (int) (velocityTracker.getYVelocity());

			if (initialVelocity > MyNewScrollView.flingThreshold
					&& this.scrollPosition > 0
					&& initialVelocity <= 0) {
				if (this.listener != null) {
					this.listener.onScrollRequest(-1);
				}
			}

			// Recycled and cleared so the next gesture obtains a fresh tracker.
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}

			dragDistance = 0;
			break;

		case MotionEvent.ACTION_CANCEL:
			dragDistance = 0;
			break;
		}

		return true;
	}

	/**
	 * The setters only replace the field; the view already added to the content layout stays where
	 * it is.
	 */
	public void setAttentionUIL(UserInfoLayout attentionUIL) {
		this.attentionUIL = attentionUIL;
	}

	public void setFindUIL(UserInfoLayout findUIL) {
		this.findUIL = findUIL;
	}

	public void setHomeUIL(UserInfoLayout homeUIL) {
		this.homeUIL = homeUIL;
	}

	public void setInfoUIL(UserInfoLayout infoUIL) {
		this.infoUIL = infoUIL;
	}

	public void setJobUIL(UserInfoLayout jobUIL) {
		this.jobUIL = jobUIL;
	}

	public void setMailUIL(UserInfoLayout mailUIL) {
		this.mailUIL = mailUIL;
	}

	public void setMessUIL(UserInfoLayout messUIL) {
		this.messUIL = messUIL;
	}

	/**
	 * Nothing reaches the owner, neither scroll requests nor item selections, until this is set.
	 */
	public void setMyNewScrollViewListener(
			MyNewScrollViewListener myNewScrollViewListener) {
		this.listener = myNewScrollViewListener;
	}

	public void setOrderUIL(UserInfoLayout orderUIL) {
		this.orderUIL = orderUIL;
	}

	public void setPhoneUIL(UserInfoLayout phoneUIL) {
		this.phoneUIL = phoneUIL;
	}

	public void setText() {

	}

	/**
	 * A null or empty list is ignored, so the placeholders or the last list stay shown.
	 */
	public void setUpdataAttBrand(List<AtteBrandInfoModel> attBrands) {
		if (attBrands != null && attBrands.size() > 0) {

			// 把重新获得的关注品牌更新
			adapter.setModels(attBrands);

		}
	}

	public void setUserinfoUIL(UserInfoLayout userinfoUIL) {
		this.userinfoUIL = userinfoUIL;
	}

}

/*
 * Profile screen fragment whose whole view is built in code. Sizes come from BaseApplication
 * screen metrics, and the layout stacks a scrolling header and two three-tile rows under a title
 * bar and an icon bar. Click listeners route labels and tags to openPage codes or activities.
 * onResume redraws the header from values stored in helper and starts background loaders.
 * UserInfoLoader and OtherInfoLoader write results into package fields and post message codes that
 * UiHandler applies on its own thread.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.MyPageAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AtteBrandInfoModel;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.myactivitys.CameraActivity;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleBgTextView;
import com.pelneria.yida.widgets.UserInfoHeadLayout;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseFragment {

	/**
	 * Holds the fragment weakly, so pending messages don't keep it alive; messages that arrive
	 * after it is collected or detached are dropped. The handler binds to the looper of the thread
	 * that constructs the fragment, so loader results are applied there and not on worker threads.
	 */
	static class UiHandler extends Handler {
		WeakReference<UserCenterFragment> fragmentRef;

		UiHandler(UserCenterFragment fragment) {
			fragmentRef = new WeakReference<UserCenterFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			UserCenterFragment fragment = fragmentRef.get();
			if (null != fragment && !fragment.isDetached()) {
				// 1001012 carries a UserInformationModel from UserInfoLoader, 1001054 follows
				// OtherInfoLoader filling otherInfo, and 1001052 reaches the empty onRefreshDone.
				switch (msg.what) {
				case 1001012:
					fragment.applyUserInfo((UserInformationModel) msg.obj);
					break;
				case 1001052:
					fragment.onRefreshDone();
					break;
				case 1001054:
					fragment.showOtherInfo();
					break;
				}
			}
		}
	}

	private RelativeLayout titleBar;
	private TextView titleView;
	private RelativeLayout iconBar;
	private ImageView messageIcon;
	private ImageView settingIcon;
	private CircleBgTextView badgeView;
	private FrameLayout rootLayout;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private UserInfoHeadLayout headLayout;
	private RecyclerView firstRecycler;
	private RecyclerView secondRecycler;
	private MyPageAdapter firstAdapter;
	private MyPageAdapter secondAdapter;
	private BitmapUtils imageLoader;
	/**
	 * Pixel metrics copied in initDimensions; every layout size below derives from them.
	 */
	private int screenWidth;
	private int screenHeight;
	private int itemSize;
	private int topOffset;
	private int margin;
	private int headHeight;
	/**
	 * Set by UserInfoLoader on a worker thread; once it is non-null, onResume stops reloading the
	 * profile.
	 */
	UserInformationModel userInfo;
	/**
	 * While a flag is true its loader is not started again; the shown loaders clear their flag in
	 * finally.
	 */
	boolean userInfoLoading;
	boolean otherInfoLoading;
	boolean extraInfoLoading;
	OtherInfoModel otherInfo;
	UiHandler handler = new UiHandler(this);
	List<AtteBrandInfoModel> attBrandList = new ArrayList<AtteBrandInfoModel>();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 608 is the experience activity started by dispatchMenu; result 205 opens page
		// 15, 206 opens page 16, and any other result does nothing here.
		if (requestCode == 608) {
			if (resultCode == 205) {
				openPage(15);
			}
			else if (resultCode == 206) {
				openPage(16);
				}
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

	

	/**
	 * Hands the page code to the BaseFragment listener under the name "MyClothBoxFragment"; with
	 * no listener the request is dropped.
	 */
	void openPage(int i) {
		if (null != listener) {
			listener.onActionResult(i, "MyClothBoxFragment", null);
		}
	}

	/**
	 * Matches a tile label exactly, then tracks it and opens a page or starts an activity. The
	 * experience label is matched by prefix and launched for result 608 so onActivityResult can
	 * follow up. Empty or unknown labels do nothing.
	 */
	void dispatchMenu(String p1) {
		if (ViewHelper.isEqualNonEmpty(p1, "我的问搭")) {
			trackEvent("我的问答");
			openPage(7);
		} else if (ViewHelper.isEqualNonEmpty(p1, "我的订单")) {
			trackEvent("订单");
			openPage(1);
		} else if (ViewHelper.isEqualNonEmpty(p1, "时尚日志")) {
			IntentNavigator.startFashionRecodeActivity(getActivity());
		} else if (ViewHelper.isEqualNonEmpty(p1, "专属筛选")) {
			trackEvent("专属筛选");
			IntentNavigator.startRegistNewInfoActivity(getActivity(),
					607, "nnhf");
		} else if (ViewHelper.isEqualNonEmpty(p1, "朋友圈")) {
			IntentNavigator.startFriendClubActivity(getActivity());
		} else if (!TextUtils.isEmpty(p1) && p1.startsWith("时尚经验值")) {
			Intent i = IntentNavigator.createSavoringCreditIntent(getActivity());
			this.startActivityForResult(i, 608);
		}
	}

	/**
	 * Needs an attached fragment, since it reads getActivity().getApplicationContext(); a new
	 * tracker is built for each event.
	 */
	final void trackEvent(String name) {
		new ZhugeTracker(getActivity().getApplicationContext())
				.trackMyPage(name);
	}

	/**
	 * In debugMode the full screen height is used and the bars are pushed down by dpiValue;
	 * otherwise screenHeightPx is used with no offset. The header is 61% of the width, e.g. 1080
	 * px gives (int) 658.8 = 658.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		topOffset = 0;
		if (BaseApplication.debugMode) {
			screenHeight = BaseApplication.totalScreenHeight;
			topOffset = BaseApplication.dpiValue;
		} else {
			screenHeight = BaseApplication.screenHeightPx;
		}
		itemSize = BaseApplication.gridGap;
		headHeight = (int) (screenWidth * 0.61f);
		margin = BaseApplication.spacing;
	}

	/**
	 * Puts the score on the last community tile, which loadCommunityItems makes the experience
	 * tile. Re-setting the pages makes the adapter show the change. Does nothing before
	 * createSecondRow or with an empty list.
	 */
	private void setScoreExtra(String i) {
		try {
			if (secondAdapter != null) {
				List<NewMyPageModel> models = secondAdapter.getPages();
				if (models != null && models.size() > 0) {
					NewMyPageModel model = models.get(models.size() - 1);
					if (model != null) {
						model.setExtra(i + "");
						secondAdapter.setPages(models);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the white title bar, then a transparent icon bar of the same height over it. The title
	 * fills the gap between the two icons: it sits spacing*2 + itemSize from the left and is that
	 * much narrower on each side. The title bar starts invisible.
	 */
	private void initTitleBar() {
		titleBar = new RelativeLayout(getActivity());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				screenWidth, itemSize + topOffset);
		titleBar.setLayoutParams(params);
		titleBar.setBackgroundColor(0xFFFFFFFF);
		rootLayout.addView(titleBar);
		titleView = new TextView(getActivity());
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				screenWidth - BaseApplication.spacing * 4 - itemSize * 2, itemSize);
		params1.topMargin = topOffset;
		params1.leftMargin = BaseApplication.spacing * 2 + itemSize;
		titleView.setLayoutParams(params1);
		titleView.setText("浆果小姐");
		titleView.setTextColor(0xFF666666);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize / 2);
		titleBar.addView(titleView);
		titleBar.setVisibility(View.INVISIBLE);

		iconBar = new RelativeLayout(getActivity());
		params = new FrameLayout.LayoutParams(screenWidth, itemSize
				+ topOffset);
		iconBar.setLayoutParams(params);
		rootLayout.addView(iconBar);

		messageIcon = new ImageView(getActivity());
		params1 = new RelativeLayout.LayoutParams(itemSize, itemSize);
		params1.topMargin = topOffset;
		params1.leftMargin = BaseApplication.spacing * 2;
		messageIcon.setLayoutParams(params1);
		messageIcon.setPadding(itemSize / 4, itemSize / 4, itemSize / 4,
				itemSize / 4);
		messageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		messageIcon.setImageResource(R.drawable.xiaoxi);
		iconBar.addView(messageIcon);

		settingIcon = new ImageView(getActivity());
		params1 = new RelativeLayout.LayoutParams(itemSize, itemSize);
		params1.topMargin = topOffset;
		params1.leftMargin = screenWidth - itemSize - BaseApplication.spacing * 2;
		settingIcon.setLayoutParams(params1);
		settingIcon.setPadding(itemSize / 4, itemSize / 4, itemSize / 4,
				itemSize / 4);
		settingIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		settingIcon.setImageResource(R.drawable.nsetting);
		iconBar.addView(settingIcon);

		// The badge is itemSize/6 square and is shifted back by half its size, so its centre lands
		// on the message image's padded top-left corner. E.g. itemSize 120 gives a 20 px badge
		// placed 30 - 10 = 20 px into the icon.
		badgeView = new CircleBgTextView(getActivity());
		params1 = new RelativeLayout.LayoutParams(itemSize / 6, itemSize / 6);
		params1.topMargin = topOffset + itemSize / 4 - itemSize / 12;
		params1.leftMargin = BaseApplication.spacing * 2 + itemSize / 4 - itemSize
				/ 12;
		badgeView.setLayoutParams(params1);
		iconBar.addView(badgeView);
		badgeView.setVisibility(View.INVISIBLE);
	}

	/**
	 * The scroll area leaves 1.25 item heights free, e.g. screenHeight 1920 with itemSize 120
	 * gives 1770 px. Both rows pass imageLoader to their adapters, so onCreate must already have
	 * run.
	 */
	private void buildContent() {
		FragmentActivity context = getActivity();
		scrollView = new ScrollView(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight
						- (int) (itemSize * 1.25f));
		scrollView.setLayoutParams(params);
		scrollView.setBackgroundColor(0xFFFFFFFF);
		rootLayout.addView(scrollView);
		contentLayout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(params1);
		contentLayout.setBackgroundColor(0xFFFFFFFF);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout);

		headLayout = new UserInfoHeadLayout(context, screenWidth, headHeight);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				screenWidth, headHeight);
		headLayout.setLayoutParams(params2);
		contentLayout.addView(headLayout);

		RelativeLayout view2 = createFirstRow();
		contentLayout.addView(view2);

		RelativeLayout view3 = createSecondRow();
		contentLayout.addView(view3);

		headLayout.followView.setOnClickListener(new FollowCountClickListener(
				this));
		headLayout.fansView.setOnClickListener(new FansCountClickListener(this));
		headLayout.avatar.setOnClickListener(new AvatarClickListener(this));
		headLayout.nameView.setOnClickListener(new AttBrandClickListener(this));
		headLayout.signatureView
				.setOnClickListener(new EditProfileClickListener(this));
	}

	/**
	 * Reuses the "修改" branch of onMenuAction, which tracks the event and opens page 5.
	 */
	final void openEditProfile() {
		onMenuAction(null, "修改");
	}

	/**
	 * Sizes a row for three tiles. Icons are a fifth of the width, and the side margin is the
	 * leftover width divided by 8. E.g. width 1080 gives icons of 216, a margin of (1080 - 648) /
	 * 8 = 54 and a list width of 972. The tile height is the icon plus itemSize, and the row adds
	 * itemSize/2 above.
	 */
	private RelativeLayout createFirstRow() {
		int iconSize = screenWidth / 5;
		int gridItemHeight = iconSize + itemSize;
		int sideMargin = (screenWidth - iconSize * 3) / 8;
		int gridWidth = screenWidth - sideMargin * 2;
		int gridItemWidth = gridWidth / 3;
		int topMargin = (int) BaseApplication.fontSize;

		RelativeLayout result = new RelativeLayout(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				screenWidth, itemSize / 2 + gridItemHeight);
		result.setLayoutParams(params);

		firstRecycler = new RecyclerView(getActivity());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				gridWidth, gridItemHeight);
		params2.topMargin = itemSize / 2;
		params2.leftMargin = sideMargin;
		firstRecycler.setLayoutParams(params2);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		mLayoutManager.setOrientation(0);

		firstRecycler.setLayoutManager(mLayoutManager);

		firstAdapter = new MyPageAdapter(getActivity(), imageLoader);
		firstRecycler.setAdapter(firstAdapter);
		result.addView(firstRecycler);

		firstAdapter.setOnItemClickListener(new ShortcutItemListener(this));
		loadShortcutItems();
		return result;
	}

	/**
	 * Same sizing as createFirstRow; this row holds the experience tile that setScoreExtra
	 * updates.
	 */
	private RelativeLayout createSecondRow() {
		int iconSize = screenWidth / 5;
		int gridItemHeight = iconSize + itemSize;
		int sideMargin = (screenWidth - iconSize * 3) / 8;
		int gridWidth = screenWidth - sideMargin * 2;
		int gridItemWidth = gridWidth / 3;
		int topMargin = (int) BaseApplication.fontSize;

		RelativeLayout result = new RelativeLayout(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				screenWidth, itemSize / 2 + gridItemHeight);
		result.setLayoutParams(params);

		secondRecycler = new RecyclerView(getActivity());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				gridWidth, gridItemHeight);
		params2.topMargin = itemSize / 2;
		params2.leftMargin = sideMargin;
		secondRecycler.setLayoutParams(params2);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		mLayoutManager.setOrientation(0);

		secondRecycler.setLayoutManager(mLayoutManager);

		secondAdapter = new MyPageAdapter(getActivity(), imageLoader);
		secondRecycler.setAdapter(secondAdapter);
		result.addView(secondRecycler);

		secondAdapter.setOnItemClickListener(new CommunityItemListener(this));
		loadCommunityItems();
		return result;
	}

	/**
	 * The experience tile must stay last for setScoreExtra, and each label must equal the string
	 * dispatchMenu checks.
	 */
	private void loadCommunityItems() {
		List<NewMyPageModel> models = new ArrayList<NewMyPageModel>();
		NewMyPageModel page = new NewMyPageModel();
		page.setImageId(R.drawable.wodewenda);
		page.setName("我的问搭");
		models.add(page);
		NewMyPageModel page1 = new NewMyPageModel();
		page1.setImageId(R.drawable.wodepengyouquan);
		page1.setName("朋友圈");
		models.add(page1);
		NewMyPageModel page2 = new NewMyPageModel();
		page2.setImageId(R.drawable.wodejinyanzhi);
		page2.setName("时尚经验值");
		models.add(page2);
		secondAdapter.setPages(models);
	}

	private void loadShortcutItems() {
		List<NewMyPageModel> models = new ArrayList<NewMyPageModel>();
		NewMyPageModel page = new NewMyPageModel();
		page.setImageId(R.drawable.wodedingdan);
		page.setName("我的订单");
		models.add(page);
		NewMyPageModel page1 = new NewMyPageModel();
		page1.setImageId(R.drawable.wodeshoucang);
		page1.setName("时尚日志");
		models.add(page1);
		NewMyPageModel page2 = new NewMyPageModel();
		page2.setImageId(R.drawable.wodezhuanshu);
		page2.setName("专属筛选");
		models.add(page2);
		firstAdapter.setPages(models);
	}

	private synchronized void refreshUserInfo() {
		if (null != helper) {
			if (!TextUtils.isEmpty(helper.getHeadUrl())) {
				String avatar = "";
				if (helper.getHeadUrl().contains("iyeeda")) {
					avatar = new StringBuilder(helper.getHeadUrl()).append("@")
							.append(itemSize * 2).append("w_1x.png")
							.toString();
				} else if (helper.getHeadUrl().contains("default_user_head.jpg")) {

				} else {
					avatar = helper.getHeadUrl();
				}
				if (!TextUtils.isEmpty(avatar)) {
					imageLoader.display(headLayout.avatar, avatar);
				} else {
					headLayout.avatar.setImageResource(R.drawable.iv_head_mid);
				}
			}

			if (ViewHelper.isEqualNonEmpty(helper.getGender(), "男")) {
				headLayout.genderFlag.setImageResource(R.drawable.man_flag);
			} else {
				headLayout.genderFlag.setImageResource(R.drawable.woman_flag);
			}
			if (!TextUtils.isEmpty(helper.getNickname())) {
				headLayout.setNameText(helper.getNickname());
				titleView.setText(helper.getNickname());
			}
			if (!TextUtils.isEmpty(helper.getIntroduction())){
				headLayout.setUserInfoText(helper.getIntroduction());
			}
		}
	}

	/**
	 * Sets the flag before the thread starts, so a second call during the load returns at once.
	 */
	private void loadUserInfo() {
		if (!userInfoLoading) {
			userInfoLoading = true;
			new Thread(new UserInfoLoader(this)).start();
		}
	}

	private void loadOtherInfo() {
		if (!otherInfoLoading) {
			new Thread(new OtherInfoLoader(this)).start();
		}
	}

	/**
	 * Runs after message 1001054: att_other fills the follow text, att_self the fans text, and the
	 * total score goes on the experience tile.
	 */
	private void showOtherInfo() {
		if (null != otherInfo) {
			String foll = otherInfo.getAtt_other();
			headLayout.setAttText(foll);
			String fans = otherInfo.getAtt_self();
			headLayout.setFansText(fans);
			setScoreExtra(otherInfo.getTotal_score());
		}
	}

	private void loadExtraInfo() {
		if (!extraInfoLoading) {
			new Thread(new ExtraInfoLoader(this)).start();
		}
	}

	private void onRefreshDone() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new BitmapUtils(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initDimensions must run first. buildContent comes before initTitleBar, so the bars are
		// added later and drawn over the scroll view. The icon listeners can only be set after
		// initTitleBar has created the icons.
		initDimensions();
		rootLayout = new FrameLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);

		buildContent();

		initTitleBar();

		messageIcon.setOnClickListener(new RemindClickListener(this));
		settingIcon.setOnClickListener(new SettingClickListener(this));

		return rootLayout;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!isHidden()) {
			updateBadge();
		}
	}

	@Override
	public void onResume() {
		// Each resume checks the badge, redraws the header and starts the counter and extra loads.
		// The profile fetch runs only until it has succeeded once.
		super.onResume();
		updateBadge();
		refreshUserInfo();
		loadOtherInfo();
		loadExtraInfo();
		if (null == userInfo) {
			loadUserInfo();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * The badge shows while BaseApplication.pageSize is positive. Before onCreateView, badgeView
	 * is null and only onDataChanged runs; exceptions are printed and swallowed.
	 */
	public void updateBadge() {
		try {
			if (null != badgeView) {
				if (BaseApplication.pageSize > 0) {
					badgeView.setVisibility(View.VISIBLE);
				} else {
					badgeView.setVisibility(View.INVISIBLE);
				}
			}
			onDataChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDataChanged() {

	}

	/**
	 * Dispatches on the tag in p2. "pub" and "col" start i for result 255; "attbrand", "att" and
	 * "fans" start it plainly, and the last two also track. A null i skips the launch. Text labels
	 * track and open a page code, "查看全部" does nothing, and unknown tags are ignored.
	 */
	public void onMenuAction(Intent i, String p2) {
		if (ViewHelper.isEqualNonEmpty("pub", p2)) {
			if (null != i) {
				this.startActivityForResult(i, 255);
			}
		} else if (ViewHelper.isEqualNonEmpty("col", p2)) {
			if (null != i) {
				this.startActivityForResult(i, 255);
			}
		} else {
			if (ViewHelper.isEqualNonEmpty("查看全部", p2)) {
			} else if (ViewHelper.isEqualNonEmpty("修改", p2)) {
				trackEvent("修改");
				openPage(5);
			} else if (ViewHelper.isEqualNonEmpty("找朋友", p2)) {
				trackEvent("找朋友");
				openPage(2);
			} else if (ViewHelper.isEqualNonEmpty("我的订单", p2)) {
				trackEvent("订单");
				openPage(1);
			} else if (ViewHelper.isEqualNonEmpty("我的信箱", p2)) {
				trackEvent("我的信箱");
				openPage(3);
			} else if (ViewHelper.isEqualNonEmpty("联系客服", p2)) {
				trackEvent("联系客服");
				openPage(6);
			} else if (ViewHelper.isEqualNonEmpty("我的问答", p2)) {
				trackEvent("我的问答");
				openPage(7);
			} else if (ViewHelper.isEqualNonEmpty("设置", p2)) {
				trackEvent("设置");
				openPage(4);
			} else if (ViewHelper.isEqualNonEmpty("attbrand", p2)) {
				if (null != i) {
					this.startActivity(i);
				}
			} else if (ViewHelper.isEqualNonEmpty("att", p2)) {// 关注
				trackEvent("关注");
				if (null != i) {
					this.startActivity(i);
				}
			} else if (ViewHelper.isEqualNonEmpty("fans", p2)) {// 粉丝
				trackEvent("粉丝");

				if (null != i) {
					this.startActivity(i);
				}
			} else if (ViewHelper.isEqualNonEmpty("自拍", p2)) {// 自拍
				trackEvent("上传照片");
				Intent intent = new Intent(getActivity(), CameraActivity.class);
				intent.putExtra("name", "PhotoGraphFragment");
				this.startActivityForResult(intent, 1028);
			}

		}
	}

	/**
	 * Copies only non-empty fields into helper, so blanks in the reply keep stored values, then
	 * redraws the header; a null model is ignored.
	 */
	public void applyUserInfo(UserInformationModel info) {
		if (null != info) {
			if (!TextUtils.isEmpty(info.getImage())) {
				helper.setHeadUrl(info.getImage());
			}
			if (!TextUtils.isEmpty(info.getName())) {
				helper.setNickname(info.getName());
			}
			if (!TextUtils.isEmpty(info.getIntroduce())) {
				helper.setIntroduction(info.getIntroduce());
			}
			if (!TextUtils.isEmpty(info.getStyle())) {
				helper.setStyle(info.getStyle());
			}
			if (!TextUtils.isEmpty(info.getPhone())) {
				helper.setPphone(info.getPhone());
			}
			if (!TextUtils.isEmpty(info.getMail())) {
				helper.setEmail(info.getMail());
			}
			if (!TextUtils.isEmpty(info.getErea())) {
				helper.setDistrict(info.getErea());
			}
			if (!TextUtils.isEmpty(info.getBirthday())) {
				helper.setBirthday(info.getBirthday());
			}
			if (!TextUtils.isEmpty(info.getSex())) {
				helper.setGender(info.getSex());
			}
			if (!TextUtils.isEmpty(info.getWork())) {
				helper.setWork(info.getWork());
			}
			refreshUserInfo();
		}
	}

}

/*
 * Hosts a screen with a sliding side menu and one of three content fragments. onCreate computes
 * sizes from BaseApplication metrics and builds the menu items, then inflates the layout, reads
 * the "flag" extra, binds views, applies sizes and shows the starting fragment. The menu state is
 * slideLayer's left margin: -menuOverlap when closed, menuWidth when open. dragMenu follows a
 * finger, and openMenu and closeMenu snap the margin, then animate from the old spot. Fragments
 * forward touches through onFragmentTouch. One VelocityTracker measures each gesture and is
 * recycled when the gesture ends.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.a.LeftMenuAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.fragments.PhotoGraphFragment;
import com.pelneria.yida.fragments.ShoppingFragment;
import com.pelneria.yida.fashionclub.SquareFragment;
import com.pelneria.yida.e.FragmentCallback;
import com.pelneria.yida.models.LeftMenuItemModel;
import com.pelneria.yida.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener, FragmentCallback {
	/** 逻辑变量 */
	private String initialFlag;
	private int screenWidth, screenHeight, screenDensity, unitSize;
	/**
	 * menuWidth is 73% of the screen width. menuOverlap is the 10 px by which the slide layer
	 * hangs past the left edge when closed, and it is also the width of the edge view.
	 */
	private int menuWidth, menuOverlap;
	/** 控件 */
	private RelativeLayout headerLayer, mainLayer, slideLayer, menuLayer, contentContainer;
	private View overlayView;
	private ListView menuList;
	private ImageView menuToggle;
	private TextView brandsTab,attentionTab,fansTab;
	TextView titleView;
	private CircleImageView avatarView;
	private RelativeLayout bottomLayer;
	private TextView nameView;
	/** 菜单项 */
	private List menuItems = new ArrayList();
	/** 尺寸 */
	private int headerHeight, topBarHeight, itemHeight, iconSize, iconWidth, listWidth, listHeight;
	private View dragShadow;
	/** 拖动相关 */
	private float touchStartX, touchLastX;

	private final int swipeThreshold = 100;
	/**
	 * Minimum horizontal speed, in pixels per second given the 1000 ms unit used at release, for a
	 * release to count as a fling.
	 */
	private final int velocityThreshold = 50;
	/**
	 * Upper cap passed to computeCurrentVelocity, taken from ViewConfiguration.
	 */
	private int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private LeftMenuAdapter menuAdapter;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private LinearLayout profileBar;
	PhotoGraphFragment photoFragment;
	ShoppingFragment shoppingFragment;
	SquareFragment squareFragment;

	/**
	 * Missing or empty flag gives "SquareFragment". "PhotoGraphFragment" and "ShoppingFragment"
	 * are kept. Any other non-empty value, including "SquareFragment" itself, gives
	 * "PhotoGraphFragment".
	 */
	private void readFlagExtra() {
		String flag = getIntent().getStringExtra("flag");
		if (!TextUtils.isEmpty(flag)) {
			if (flag.equals("PhotoGraphFragment")) {
				initialFlag = flag;
			} else if (flag.equals("ShoppingFragment")) {
				initialFlag = flag;
			} else {
				initialFlag = "PhotoGraphFragment";
			}
		} else {
			initialFlag = "SquareFragment";
		}
	}

	/**
	 * New margin is the laid-out left plus distance, clamped to the range from -menuOverlap to
	 * menuWidth. Example with menuWidth 788: a left of 780 moved by 20 gives 800, which is clamped
	 * to 788.
	 */
	private void dragMenu(float distance) {
		int slideMargin = slideLayer.getLeft();
		int menuMargin = menuLayer.getLeft();
		RelativeLayout.LayoutParams slps = (RelativeLayout.LayoutParams) slideLayer.getLayoutParams();
		if (slideMargin + distance < menuWidth && slideMargin + distance > -menuOverlap) {
			slps.leftMargin = (int) (slideMargin + distance);
		} else if (slideMargin + distance >= menuWidth) {
			slps.leftMargin = menuWidth;
		} else if (slideMargin + distance < -menuOverlap) {
			slps.leftMargin = -menuOverlap;
		}
		slideLayer.setLayoutParams(slps);
	}

	/**
	 * Flags only the item at selectedIndex and clears the rest, so an out-of-range index leaves
	 * none selected; the adapter is then given the list again.
	 */
	void selectMenuItem(int selectedIndex) {
		for (int i = 0; i < menuItems.size(); i++) {
			if (selectedIndex == i) {
				((LeftMenuItemModel) menuItems.get(i)).setFlag(true);
			} else {
				((LeftMenuItemModel) menuItems.get(i)).setFlag(false);
			}
		}
		menuAdapter.setItems(menuItems);
	}

	/**
	 * If a fragment with this tag is already attached it is only shown and the passed fragment is
	 * ignored; otherwise the passed fragment is added into home_main_layer under the tag.
	 */
	private void showFragment(Fragment fragment, String tagName) {
		Fragment fragReplace = fragmentManager.findFragmentByTag(tagName);
		fragmentTransaction = fragmentManager.beginTransaction();
		if (fragReplace != null) {
			fragmentTransaction.show(fragReplace);
		} else {
			fragmentTransaction.add(R.id.home_main_layer, fragment, tagName);
		}
		fragmentTransaction.commit();
	}

	/**
	 * Fragments call this with their views so that their touches also reach onTouch here.
	 */
	public void fragmentOnStart(View view) {
		view.setOnTouchListener(this);
	}

	/**
	 * On a fast release, net rightward motion opens the menu, leftward motion closes it unless it
	 * is already closed, and otherwise it is only marked closed. On a slow release, a margin past
	 * half the menu width opens it. Example with menuWidth 788: a margin of 400 is past 394, so
	 * the menu opens.
	 */
	private void handleDrag(View view, MotionEvent keyEvent) {
		float distance;
		int slideMargin;
		trackVelocity(keyEvent);
		switch (keyEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = touchLastX = keyEvent.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			dragMenu(keyEvent.getRawX() - touchStartX);
			touchStartX = keyEvent.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			VelocityTracker vt = velocityTracker;
			// Velocity is in pixels per second, capped at maxFlingVelocity.
			vt.computeCurrentVelocity(1000, maxFlingVelocity);
			// Net horizontal travel of the whole gesture: positive means the finger ended right of
			// where it started.
			distance = touchStartX - touchLastX;
			slideMargin = slideLayer.getLeft();
			if (Math.abs(vt.getXVelocity()) > velocityThreshold) {
				if (distance > 0) {
					openMenu();
				} else {
					if (distance < 0 && slideMargin != -menuOverlap) {
						BaseApplication.menuOpen = false;
						closeMenu();
					} else {
						BaseApplication.menuOpen = false;
					}
				}
			} else {
				if (slideMargin > menuWidth / 2) {
					openMenu();
				} else if (slideMargin == -menuOverlap) {
					BaseApplication.menuOpen = false;
				} else {
					BaseApplication.menuOpen = false;
					closeMenu();
				}
			}
			// Zeroing both marks the gesture as finished for onFragmentTouch.
			touchStartX = 0;
			touchLastX = 0;
			recycleVelocityTracker();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the resource text immediately followed by the count.
	 */
	private void setCountText(TextView countText, int id, int count) {
		countText.setText(new StringBuilder(getResources().getString(id)).append(count).toString());
	}

	/**
	 * Does nothing when no fragment carries the tag.
	 */
	private void removeFragment(String tagName) {
		Fragment fragRemove = fragmentManager.findFragmentByTag(tagName);
		if (fragRemove != null) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(fragRemove);
			fragmentTransaction.commit();
		}
	}

	/**
	 * Example with screenHeight 1920 and unitSize 120: headerHeight 300, itemHeight
	 * (1920-360-60)/6 = 250, listHeight 1440, iconSize 60 and iconWidth 82. The menu items are
	 * built here, before bindViews hands them to the adapter.
	 */
	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		screenDensity = (int) BaseApplication.screenDensity;
		unitSize = BaseApplication.unitSize;
		menuWidth=(int)(screenWidth*0.73f);
		menuOverlap=10;
		headerHeight = unitSize * 2 + unitSize / 2;
		topBarHeight = unitSize;
		itemHeight = (screenHeight - unitSize * 3 - unitSize / 2) / 6;
		listWidth = menuWidth - (int) (BaseApplication.marginUnit * 2);
		listHeight = screenHeight - unitSize * 4;
		iconSize = unitSize / 2;
		iconWidth = (int) (iconSize * 1.37f);
		maxFlingVelocity = ViewConfiguration.get(this).getScaledMaximumFlingVelocity();
		buildMenuItems();
	}

	/**
	 * Obtains a tracker on the first event of a gesture and feeds it every event after that.
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * Removes by tag every held fragment other than tagName; a fragment that was never added has
	 * no tag and is skipped.
	 */
	private void removeOtherFragments(String tagName) {
		for (Fragment fg : java.util.Arrays.<Fragment>asList(photoFragment, shoppingFragment, squareFragment)) {
			if (fg != null) {
				String t = fg.getTag();
				Log.i("msg", "msg" + t);
				if (!TextUtils.isEmpty(t) && !t.equals(tagName)) {
					removeFragment(t);
				}
			}
		}
	}

	private void bindViews() {
		profileBar = (LinearLayout) findViewById(R.id.home_profile);
		brandsTab = (TextView) findViewById(R.id.home_brands);
		attentionTab = (TextView) findViewById(R.id.home_attention);
		fansTab = (TextView) findViewById(R.id.home_fans);
		avatarView = (CircleImageView) findViewById(R.id.home_avatar);
		nameView = (TextView) findViewById(R.id.home_profile_name);
		fragmentManager = getSupportFragmentManager();
		headerLayer = (RelativeLayout) findViewById(R.id.home_layer);
		slideLayer = (RelativeLayout) findViewById(R.id.home_slide_layer);
		menuLayer = (RelativeLayout) findViewById(R.id.home_menu_layer);
		overlayView = findViewById(R.id.home_edge_line);
		mainLayer = (RelativeLayout) findViewById(R.id.home_main_layer);
		bottomLayer = (RelativeLayout) findViewById(R.id.home_bottom_layer);
		contentContainer = (RelativeLayout) findViewById(R.id.main_contanier);
		titleView = (TextView) findViewById(R.id.tv_title);
		menuToggle = (ImageView) findViewById(R.id.btn_left);
		dragShadow = findViewById(R.id.home_overlay);
		menuList = (ListView) findViewById(R.id.home_menu_list);
		// The adapter receives the same list object that buildMenuItems and selectMenuItem change.
		menuAdapter = new LeftMenuAdapter(this, menuItems);
		menuList.setAdapter(menuAdapter);
		applyLayoutParams();
		setCountText(brandsTab, R.string.shufang, 0);
		setCountText(attentionTab, R.string.home_attention, 10);
		setCountText(fansTab, R.string.home_fans, 10);
		attentionTab.setOnClickListener(this);
		fansTab.setOnClickListener(this);
		brandsTab.setOnClickListener(this);
		photoFragment = new PhotoGraphFragment();
		shoppingFragment = new ShoppingFragment();
		squareFragment = new SquareFragment();
		// Shows the fragment chosen by readFlagExtra and sets the matching title.
		if (initialFlag.equals("PhotoGraphFragment")) {
			showFragment(photoFragment, "PhotoGraphFragment");
			titleView.setText(getResources().getString(R.string.main_mh_ql));
		} else if (initialFlag.equals("ShoppingFragment")) {
			showFragment(shoppingFragment, "ShoppingFragment");
			titleView.setText(getResources().getString(R.string.main_swgw));
		} else {
			showFragment(squareFragment, "SquareFragment");
			titleView.setText(getResources().getString(R.string.main_bqjx));
		}
		shoppingFragment.setCallback(this);
		menuToggle.setOnClickListener(this);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Builds seven items in display order. The third has an empty name and is the only one that
	 * starts selected.
	 */
	private void buildMenuItems() {
		menuItems.clear();
		LeftMenuItemModel itemOne = new LeftMenuItemModel();
		itemOne.setName(getResources().getString(R.string.main_mh_ql));
		itemOne.setFlag(false);
		menuItems.add(itemOne);
		LeftMenuItemModel itemTwo = new LeftMenuItemModel();
		itemTwo.setName(getResources().getString(R.string.main_swgw));
		itemTwo.setFlag(false);
		menuItems.add(itemTwo);
		LeftMenuItemModel itemThree = new LeftMenuItemModel();
		itemThree.setName("");
		itemThree.setFlag(true);
		menuItems.add(itemThree);
		LeftMenuItemModel itemFour = new LeftMenuItemModel();
		itemFour.setName(getResources().getString(R.string.main_bqjx));
		itemFour.setFlag(false);
		menuItems.add(itemFour);
		LeftMenuItemModel itemFive = new LeftMenuItemModel();
		itemFive.setName(getResources().getString(R.string.main_xxzx));
		itemFive.setFlag(false);
		menuItems.add(itemFive);
		LeftMenuItemModel itemSix = new LeftMenuItemModel();
		itemSix.setName(getResources().getString(R.string.main_jrwm));
		itemSix.setFlag(false);
		menuItems.add(itemSix);
		LeftMenuItemModel itemEight = new LeftMenuItemModel();
		itemEight.setName(getResources().getString(R.string.main_jryd));
		itemEight.setFlag(false);
		menuItems.add(itemEight);
	}

	/**
	 * Sets the slide layer's starting margin to -menuOverlap, which is the closed position that
	 * openMenu, closeMenu and the onClick toggle compare against.
	 */
	private void applyLayoutParams() {
		ViewGroup.LayoutParams nlps = headerLayer.getLayoutParams();
		nlps.width = screenWidth * 2;
		headerLayer.setLayoutParams(nlps);

		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) slideLayer.getLayoutParams();
		// The slide layer is menuOverlap wider than the screen so the part hidden past the left
		// edge is made up for.
		lps.width = screenWidth + menuOverlap;
		lps.leftMargin = -menuOverlap;
		slideLayer.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
		lps.width = menuOverlap;
		overlayView.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) profileBar.getLayoutParams();
		lps.height = topBarHeight;
		profileBar.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) mainLayer.getLayoutParams();
		lps.width = screenWidth;
		lps.height = screenHeight;
		mainLayer.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) menuLayer.getLayoutParams();
		lps.width = menuWidth;
		menuLayer.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) menuList.getLayoutParams();
		lps.width = listWidth;
		lps.height = listHeight;
		menuList.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) bottomLayer.getLayoutParams();
		lps.height = headerHeight;
		bottomLayer.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
		lps.height = headerHeight / 2;
		lps.width = headerHeight / 2;
		avatarView.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
		lps.height = unitSize;
		contentContainer.setLayoutParams(lps);

		lps = (RelativeLayout.LayoutParams) menuToggle.getLayoutParams();
		lps.height = iconSize;
		lps.width = iconWidth;
		lps.leftMargin = (int) BaseApplication.marginUnit * 2;
		menuToggle.setLayoutParams(lps);

	}

	private void initPlaceholder() {

	}

	/**
	 * Nulling the field makes trackVelocity obtain a fresh tracker for the next gesture.
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * The margin jumps to menuWidth at once, and the animation translates from the old position
	 * back to zero offset. Duration is |distance|*200/menuWidth ms in integer math. Example: from
	 * -10 with menuWidth 788, distance -798 gives 202 ms.
	 */
	private void openMenu() {
		int slideMargin = slideLayer.getLeft();
		int distance = slideMargin - menuWidth;
		RelativeLayout.LayoutParams slps = (RelativeLayout.LayoutParams) slideLayer.getLayoutParams();
		slps.leftMargin = menuWidth;
		slideLayer.setLayoutParams(slps);
		long duration = Math.abs((distance) * 100 * 2 / menuWidth);
		final TranslateAnimation mAnimation = new TranslateAnimation(distance, 0, 0, 0);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setDuration(duration);
		slideLayer.startAnimation(mAnimation);
		mAnimation.setAnimationListener(new MenuOpenAnimationListener(this));
	}

	/**
	 * Jumps to the closed margin and animates from an offset of the old left. Duration is
	 * |slideMargin|*200/menuWidth ms, so from fully open (788) it is 200 ms.
	 */
	final void closeMenu() {
		int slideMargin = slideLayer.getLeft();
		RelativeLayout.LayoutParams slps = (RelativeLayout.LayoutParams) slideLayer.getLayoutParams();
		slps.leftMargin = -menuOverlap;
		slideLayer.setLayoutParams(slps);
		long duration = Math.abs((slideMargin) * 100 * 2 / menuWidth);
		final TranslateAnimation mAnimation = new TranslateAnimation(slideMargin, 0, 0, 0);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setDuration(duration);
		slideLayer.startAnimation(mAnimation);
		mAnimation.setAnimationListener(new MenuCloseAnimationListener(this));
	}

	private void openAttention() {
		Intent attention = new Intent(HomeActivity.this, AttentionPGActivity.class);
		startActivity(attention);
	}

	private void openFans() {
		Intent fans = new Intent(HomeActivity.this, FansPGActivity.class);
		startActivity(fans);
	}

	private void openBrands() {
		Intent brans = new Intent(HomeActivity.this, BrandsPGActivity.class);
		startActivity(brans);
	}

	/**
	 * If no gesture is in progress, both positions are seeded from this event, so a forwarded
	 * gesture whose first event is a move still measures from there.
	 */
	@Override
	public void onFragmentTouch(MotionEvent mvEvent) {
		Log.i("msg", "mv" + mvEvent.getAction() + "ri" + touchStartX + "st" + touchLastX);
		if (touchStartX == 0 && touchLastX == 0) {
			touchLastX = touchStartX = mvEvent.getRawX();
		}
		handleDrag(slideLayer, mvEvent);
	}

	@Override
	public void onFragmentAction(String actionId, boolean skip, int checkIndex) {

	}

	/**
	 * Calls performClick for each touch and returns false, so the event is never consumed and
	 * normal handling continues.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent mvEvent) {
		boolean p = false;
		v.performClick();
		switch (v.getId()) {
		case R.id.home_overlay:
			v.performClick();
			break;
		}
		Log.i("msg", new StringBuilder("ok").append(p).toString());
		return p;
	}

	@Override
	public void onFragmentResult(String fTag, Intent returnIntent) {
	}

	/**
	 * The menu button toggles: a negative left (the closed -menuOverlap position) opens the menu,
	 * and anything else closes it.
	 */
	@Override
	public void onClick(View v) {
		Log.i("msg", "okclick"+ v.getId());
		switch (v.getId()) {
		case R.id.home_attention:
			openAttention();
			break;
		case R.id.home_fans:
			openFans();
			break;
		case R.id.home_brands:
			openBrands();
			break;
		case R.id.btn_left:
			Log.i("msg", "ok" + slideLayer.getLeft());
			if (slideLayer.getLeft() < 0) {
				openMenu();
			} else {
				closeMenu();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: sizes and menu items before the layout is bound, and the flag before
	 * bindViews picks the first fragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readScreenMetrics();
		setContentView(R.layout.activity_home);
		readFlagExtra();
		bindViews();
		initPlaceholder();
	}

	/**
	 * Back finishes this activity, ends the process with System.exit(0), and reports the key as
	 * handled; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isLastKey;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.exit(0);
			isLastKey = true;
			return isLastKey;
		} else {
			isLastKey = HomeActivity.super.onKeyDown(keyCode, event);
			return isLastKey;
		}
	}

	/**
	 * These overrides only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

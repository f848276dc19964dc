/*
 * Builds a bar of five equal tabs in code, each a RelativeLayout holding an icon above a text
 * label, sized from BaseApplication's screen width and grid unit. initViews computes the dimension
 * fields first and then reads them into layout params, so that order must stay. Selection is kept
 * as one view id in checkedId. Each set*Checked method moves it to one tab and reloads all five
 * icons through setIcons, so only that tab's slot differs from a shared set. A badge on the mine
 * tab is toggled by setShowCbTv and setDismissCbTv.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class MyRadioGroup extends LinearLayout {
	/**
	 * Holds the view id of the selected tab (101 to 105), or 0 before any set*Checked call; 0 is
	 * never a tab id, so it means no selection.
	 */
	private int checkedId;
	private Context context;

	public RelativeLayout streetTab;
	public RelativeLayout matchTab;
	public RelativeLayout askTab;
	public RelativeLayout exclusiveTab;
	public RelativeLayout mineTab;

	private ImageView streetIcon;
	private TextView streetLabel;
	private ImageView matchIcon;
	private TextView matchLabel;
	private ImageView askIcon;
	private TextView askLabel;
	private ImageView exclusiveIcon;
	private TextView exclusiveLabel;
	private ImageView mineIcon;
	/**
	 * Added over the mine tab; it stays hidden until setShowCbTv is called.
	 */
	private CircleBgTextView badgeView;
	private TextView mineLabel;

	private int layoutHeight;

	// 屏幕与尺寸
	private int screenWidth;
	/**
	 * Grid unit in pixels; every vertical size below is a fraction of it.
	 */
	private int unit;

	// 底栏尺寸
	private int tabWidth;
	private int tabHeight;
	private int iconSize;
	private int iconTopMargin;
	private int labelHeight;
	private int labelTopMargin;
	private float labelTextSize;
	private int textColor;
	// 徽章
	private int badgeSize;
	private int badgeTopMargin;
	private int badgeLeftMargin;

	public MyRadioGroup(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyRadioGroup(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.context = context;
		initViews();
	}

	public MyRadioGroup(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initViews();
	}

	/** 初始化尺寸 */
	private void initDimensions() {
		// 获取屏幕尺寸与刻度
		screenWidth = BaseApplication.screenPixelWidth;
		unit = BaseApplication.gridGap;
		// 获取底栏尺寸
		tabHeight = (int) (unit * 1.25);
		// Integer division, so a 1080 px screen gives 216 per tab; up to 4 leftover pixels stay
		// unused at the end of the row.
		tabWidth = screenWidth / 5;
		iconSize = (int) (unit * 0.7);
		labelHeight = (int) (unit * 0.3);
		// Centers the icon-plus-label block vertically, e.g. unit 100 gives tabHeight 125,
		// iconSize 70, labelHeight 30, so the top margin is (125 - 70 - 30) / 2 = 12 and the label
		// starts at 82.
		iconTopMargin = (tabHeight - iconSize - labelHeight) / 2;
		labelTopMargin = iconTopMargin + iconSize;
		// Text fills 80% of the label box, e.g. 30 px gives 24 px; it is applied as pixels, not
		// sp.
		labelTextSize = labelHeight * 0.8F;
		textColor = getResources().getColor(R.color.black_ff333333);
		// 获取提醒徽章尺寸
		layoutHeight = tabHeight;
		// Badge diameter is half the space left beside the icon, and its left margin puts its
		// center on the icon's right edge. With unit 100 and width 1080, badgeSize is 27, the top
		// margin is 13, and the left margin is 73 + 70 - 13 = 130, while the icon's right edge is
		// 143.
		badgeSize = (tabHeight - iconSize) / 2;
		badgeTopMargin = badgeSize / 2;
		badgeLeftMargin = (tabWidth - iconSize) / 2 + iconSize - badgeSize / 2;
	}

	/**
	 * Parameters map to slots in an order that differs from left-to-right: address to street,
	 * collocation to match, ask to ask, shop to exclusive, persInfo to mine. Every set*Checked
	 * call depends on this order.
	 */
	private void setIcons(int address, int collocation, int ask, int shop,
			int persInfo) {
		streetIcon.setImageResource(address);
		matchIcon.setImageResource(collocation);
		askIcon.setImageResource(ask);
		exclusiveIcon.setImageResource(shop);
		mineIcon.setImageResource(persInfo);
	}

	/** 初始化控件 */
	private void initViews() {
		// 初始化底栏尺寸
		initDimensions();
		// 专属tab
		exclusiveTab = new RelativeLayout(context);
		// Tabs are added in the order exclusive, street, match, ask, mine, so exclusive is
		// leftmost in the default horizontal orientation. The hand-set ids 101 to 105 are what
		// checkedId stores.
		exclusiveTab.setId(104);
		LinearLayout.LayoutParams tabParam1 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		exclusiveTab.setLayoutParams(tabParam1);
		addView(exclusiveTab);
		// 专属icon
		exclusiveIcon = new ImageView(context);
		RelativeLayout.LayoutParams shopIconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		// Centered horizontally, and the top margin pushes the icon down so that the icon and
		// label together sit centered in the tab.
		shopIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shopIconLp.topMargin = iconTopMargin;
		exclusiveIcon.setLayoutParams(shopIconLp);
		exclusiveIcon.setScaleType(ScaleType.FIT_CENTER);
		exclusiveIcon.setImageResource(R.drawable.collocation_normal);
		exclusiveTab.addView(exclusiveIcon);
		// 专属文字
		exclusiveLabel = new TextView(context);
		// The label spans the full tab width, so Gravity.CENTER centers the text without a layout
		// rule; its top margin places it directly under the icon.
		RelativeLayout.LayoutParams shopLabelLp = new RelativeLayout.LayoutParams(tabWidth, labelHeight);
		shopLabelLp.topMargin = labelTopMargin;
		exclusiveLabel.setLayoutParams(shopLabelLp);
		exclusiveLabel.setGravity(Gravity.CENTER);
		exclusiveLabel.setText("专属");
		exclusiveLabel.setTextColor(textColor);
		// Pixel units are needed because labelTextSize is already in pixels; plain setTextSize
		// would scale it again as sp.
		exclusiveLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		exclusiveTab.addView(exclusiveLabel);
		// 逛街tab
		streetTab = new RelativeLayout(context);
		streetTab.setId(101);
		LinearLayout.LayoutParams tabParam2 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		streetTab.setLayoutParams(tabParam2);
		addView(streetTab);
		// 逛街icon
		streetIcon = new ImageView(context);
		RelativeLayout.LayoutParams supplyIconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		supplyIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		supplyIconLp.topMargin = iconTopMargin;
		streetIcon.setLayoutParams(supplyIconLp);
		streetIcon.setScaleType(ScaleType.FIT_CENTER);
		streetIcon.setImageResource(R.drawable.xiaogongjv);
		streetTab.addView(streetIcon);
		// 逛街文字
		streetLabel = new TextView(context);
		RelativeLayout.LayoutParams supplyLabelLp = new RelativeLayout.LayoutParams(tabWidth, labelHeight);
		supplyLabelLp.topMargin = labelTopMargin;
		streetLabel.setLayoutParams(supplyLabelLp);
		streetLabel.setGravity(Gravity.CENTER);
		streetLabel.setText("逛街");
		streetLabel.setTextColor(textColor);
		streetLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		streetTab.addView(streetLabel);
		// 搭配tab
		matchTab = new RelativeLayout(context);
		matchTab.setId(102);
		LinearLayout.LayoutParams tabParam3 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		matchTab.setLayoutParams(tabParam3);
		addView(matchTab);
		// 搭配icon
		matchIcon = new ImageView(context);
		RelativeLayout.LayoutParams matchIconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		matchIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		matchIconLp.topMargin = iconTopMargin;
		matchIcon.setLayoutParams(matchIconLp);
		matchIcon.setScaleType(ScaleType.FIT_CENTER);
		matchIcon.setImageResource(R.drawable.buy_nomal);
		matchTab.addView(matchIcon);
		// 搭配文字
		matchLabel = new TextView(context);
		RelativeLayout.LayoutParams matchLabelLp = new RelativeLayout.LayoutParams(tabWidth, labelHeight);
		matchLabelLp.topMargin = labelTopMargin;
		matchLabel.setLayoutParams(matchLabelLp);
		matchLabel.setGravity(Gravity.CENTER);
		matchLabel.setText("搭配");
		matchLabel.setTextColor(textColor);
		matchLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		matchTab.addView(matchLabel);
		// 问搭tab
		askTab = new RelativeLayout(context);
		askTab.setId(103);
		LinearLayout.LayoutParams tabParam4 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		askTab.setLayoutParams(tabParam4);
		addView(askTab);
		// 问搭icon
		askIcon = new ImageView(context);
		RelativeLayout.LayoutParams askIconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		askIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		askIconLp.topMargin = iconTopMargin;
		askIcon.setLayoutParams(askIconLp);
		askIcon.setScaleType(ScaleType.FIT_CENTER);
		askIcon.setImageResource(R.drawable.wendapei);
		askTab.addView(askIcon);
		// 问搭文字
		askLabel = new TextView(context);
		RelativeLayout.LayoutParams askLabelLp = new RelativeLayout.LayoutParams(tabWidth, labelHeight);
		askLabelLp.topMargin = labelTopMargin;
		askLabel.setLayoutParams(askLabelLp);
		askLabel.setGravity(Gravity.CENTER);
		askLabel.setText("问搭");
		askLabel.setTextColor(textColor);
		askLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		askTab.addView(askLabel);
		// 我的tab
		mineTab = new RelativeLayout(context);
		mineTab.setId(105);
		LinearLayout.LayoutParams tabParam5 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		mineTab.setLayoutParams(tabParam5);
		addView(mineTab);
		// 我的icon
		mineIcon = new ImageView(context);
		RelativeLayout.LayoutParams mineIconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
		mineIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mineIconLp.topMargin = iconTopMargin;
		mineIcon.setLayoutParams(mineIconLp);
		mineIcon.setScaleType(ScaleType.FIT_CENTER);
		mineIcon.setImageResource(R.drawable.mine_normal);
		mineTab.addView(mineIcon);
		// 我的文字
		mineLabel = new TextView(context);
		RelativeLayout.LayoutParams mineLabelLp = new RelativeLayout.LayoutParams(tabWidth, labelHeight);
		mineLabelLp.topMargin = labelTopMargin;
		mineLabel.setLayoutParams(mineLabelLp);
		mineLabel.setGravity(Gravity.CENTER);
		mineLabel.setText("我的一搭");
		mineLabel.setTextColor(textColor);
		mineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		mineTab.addView(mineLabel);
		// 未读
		badgeView = new CircleBgTextView(context);
		// Added last to the mine tab, so it draws above the icon and label; the margins come from
		// initDimensions.
		RelativeLayout.LayoutParams badgeLp = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
		badgeLp.leftMargin = badgeLeftMargin;
		badgeLp.topMargin = badgeTopMargin;
		badgeView.setLayoutParams(badgeLp);
		mineTab.addView(badgeView);
		badgeView.setVisibility(View.INVISIBLE);
	}

	/**
	 * True only when checkId is nonzero and equals the current selection, so passing 0 never
	 * counts as selected even before any tab is chosen.
	 */
	public boolean isIdChecked(int checkId) {
		if (checkId == 0) {
			return false;
		}

		if (checkId != checkedId) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Hides the badge; it keeps its place, since it is set INVISIBLE rather than GONE.
	 */
	public void setDismissCbTv() {
		if (badgeView != null) {
			badgeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Selects the street tab. Icons reload only when the selection changes, or on the very first
	 * selection; calling it again while street is selected does nothing. Any exception is printed
	 * and swallowed.
	 */
	public void setFstChecked(boolean isClick) {
		try {
			if (streetTab != null) {
				int thId = streetTab.getId();
				if (checkedId == 0) {
					checkedId = thId;
					// The street slot gets bot_icon_12, and the other slots get the shared 02, 03,
					// 04, 01, 05.
					setIcons(R.drawable.bot_icon_12, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				} else if (checkedId != thId) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_12, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the exclusive tab, with the same change-only rule; its shop slot gets bot_icon_11.
	 */
	public void setFthChecked(boolean isClick) {
		try {
			if (exclusiveTab != null) {
				int thId = exclusiveTab.getId();
				if (checkedId == 0) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_11,
							R.drawable.bot_icon_05);
				} else if (checkedId != thId) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_11,
							R.drawable.bot_icon_05);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the mine tab, with the same change-only rule; its persInfo slot gets bot_icon_15.
	 */
	public void setFveChecked(boolean isClick) {
		try {
			if (mineTab != null) {
				int thId = mineTab.getId();
				if (checkedId == 0) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_15);
				} else if (checkedId != thId) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_15);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Selects the match tab, with the same change-only rule; its collocation slot gets
	 * bot_icon_13.
	 */
	public void setSedChecked(boolean isClick) {
		try {
			if (matchTab != null) {
				int thId = matchTab.getId();
				if (checkedId == 0) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_13,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				} else if (checkedId != thId) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_13,
							R.drawable.bot_icon_04, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the badge on the mine tab.
	 */
	public void setShowCbTv() {
		if (badgeView != null) {
			badgeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Selects the ask tab, with the same change-only rule; its ask slot gets bot_icon_14.
	 */
	public void setTidChecked(boolean isClick) {
		try {
			if (askTab != null) {
				int thId = askTab.getId();
				if (checkedId == 0) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_14, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				} else if (checkedId != thId) {
					checkedId = thId;
					setIcons(R.drawable.bot_icon_02, R.drawable.bot_icon_03,
							R.drawable.bot_icon_14, R.drawable.bot_icon_01,
							R.drawable.bot_icon_05);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Presents a bottom sheet that slides up over 400 ms on creation and slides back down before it is
 * dismissed. The type given to the constructor picks the variant. For type 0 or 2 the filter panel
 * (all / de / body) is hidden, and type 2 also hides the album row; for any other type the panel
 * shows with "all" marked. Tapping a filter label selects it exclusively by showing only its icon
 * and colouring its label. Tapping the 相册, 我的收藏 or 创作 row reports that name, and for type 1 the
 * tag of the visible icon, to TopicSelectListener. The background, the cancel row and the back key
 * all call animateOut, and its listener performs the actual dismiss.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

/**
 * 话题选图对话框，从底部滑入，可选择图片来源（相册、我的收藏、创作）
 */
public class TopicPicDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

	private Context context;
	private RelativeLayout rootLayout;
	private RoundRelativeLayout picLayout;
	
	private TextView allLabel;
	private TextView deLabel;
	private TextView bodyLabel;
	private ImageView allIcon;
	private ImageView deIcon;
	private ImageView bodyIcon;
	private RoundLinearLayout listLayout;
	private TextView clothTab;
	private TextView albumTab;
	private TextView createTab;
	private RoundLinearLayout cancelLayout;
	private TextView cancelText;
	private TextView picTitle;
	
	
	private TopicSelectListener callback;

	private int gap;
	private int screenWidth;
	private int screenHeight;
	private int baseSpacing;
	private int baseSize;
	private int margin;
	private int padding;
	private int slideDistance;
	private int titleHeight;
	private int listHeight;
	private int titleBarHeight;

	private int itemSize;
	private int selectedColor;
	private int unselectedColor;

	
	private Window window = null;
	private int type;

	public interface TopicSelectListener {
		void onTypeChosen(String type, String tag);

	}
	
	/**
	 * Leaves type at 0, so this form hides the filter panel and always reports an empty tag.
	 */
	public TopicPicDialog(Context context) {
		super(context, R.style.MyDialogbg);
		this.context = context;
		initValues();
	}
	
	public TopicPicDialog(Context context, int i) {
		super(context, R.style.MyDialogbg);
		this.context = context;
		type = i;
		initValues();
	}
	
	private void bindClick(View itemView) {
		itemView.setOnClickListener(this);
	}
	
	private void initValues() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		baseSpacing = BaseApplication.totalScreenHeight;
		baseSize = BaseApplication.gridGap;
		margin = (int) BaseApplication.fontSize;
		padding = BaseApplication.spacing;
		gap = BaseApplication.toolbarHeight;
		itemSize = baseSize;
		titleHeight = itemSize * 3;
		// The list holds three rows plus 2 px.
		listHeight = itemSize * 3 + 2;
		
		titleBarHeight = itemSize / 2 + gap * 2;
		// Example: with itemSize 100 and gap 20, titleBarHeight is 50 + 40 = 90 and slideDistance
		// is 800 + 90 = 890. That is how far animateIn and animateOut translate, and how far above
		// the screen bottom the panel's top sits, less itemSize / 2.
		slideDistance = itemSize * 8 + titleBarHeight;

		// Used by the select methods: the chosen label gets selectedColor and the other two get
		// unselectedColor.
		selectedColor = context.getResources()
				.getColor(R.color.black_ff333333);
		unselectedColor = context.getResources().getColor(R.color.gray_ffcccccc);
	}
	
	private void layoutViews() {
		// Panel, title bar and list stack downward from screenHeight - slideDistance + itemSize /
		// 2. Each next top adds the previous heights and subtracts gap for the title bar, or 2 *
		// gap for the list. Example: on a 1920 px screen with the numbers above, the panel top is
		// 1920 - 890 + 50 = 1080.
		ViewHelper.setRelativeSizeAndMargins(picLayout, screenWidth
				- (padding * 2), titleHeight, padding,
				screenHeight - slideDistance + itemSize / 2);
		ViewHelper.setRelativeSizeAndMargins(allLabel, -1,
				itemSize, 10000, 10000);
		ViewHelper.setRelativeSizeAndMargins(allIcon, itemSize, itemSize,
				10000, 10000);
		// A quarter-item padding on every side leaves the image half the row size, for example 50
		// px inside a 100 px icon.
		allIcon.setPadding(itemSize / 4, itemSize / 4,
				itemSize / 4, itemSize / 4);
		ViewHelper.setRelativeSizeAndMargins(deLabel, -1,
				itemSize, 10000, 10000);
		ViewHelper.setRelativeSizeAndMargins(deIcon, itemSize, itemSize,
				10000, 10000);
		deIcon.setPadding(itemSize / 4, itemSize / 4,
				itemSize / 4, itemSize / 4);
		ViewHelper.setRelativeSizeAndMargins(bodyLabel, -1,
				itemSize, 10000, 10000);
		ViewHelper.setRelativeSizeAndMargins(bodyIcon, itemSize, itemSize,
				10000, 10000);
		bodyIcon.setPadding(itemSize / 4, itemSize / 4,
				itemSize / 4, itemSize / 4);
		ViewHelper.setRelativeSizeAndMargins(picTitle, screenWidth
				- (padding * 2), titleBarHeight, padding, screenHeight
				- slideDistance + itemSize / 2 + titleHeight - gap);
		picTitle.setBackgroundColor(0xffe5e5e5);
		ViewHelper.setRelativeSizeAndMargins(listLayout,
				screenWidth - (padding * 2), listHeight, padding,
				screenHeight - slideDistance + itemSize / 2 + titleHeight
						+ titleBarHeight - gap * 2);
		ViewHelper.setLinearLayoutSize(clothTab, ViewGroup.LayoutParams.MATCH_PARENT,
				itemSize);
		ViewHelper
				.setLinearLayoutSize(albumTab, ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
		ViewHelper.setLinearLayoutSize(createTab,
				ViewGroup.LayoutParams.MATCH_PARENT, itemSize);

		ViewHelper.setRelativeSizeAndMargins(cancelLayout, screenWidth
				- (padding * 2), itemSize, padding, itemSize / 2);
		ViewHelper.setLinearLayoutSize(cancelText,
				ViewGroup.LayoutParams.MATCH_PARENT, itemSize);
	}
	
	/**
	 * Starts rootLayout slideDistance px below its place and moves it up to rest, so the sheet
	 * rises from the screen bottom.
	 */
	private void animateIn() {
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				slideDistance, 0);
		anim.setDuration(400);
		rootLayout.startAnimation(anim);
	}

	/**
	 * The dismiss happens only in TopicDialogDismissListener, after the 400 ms slide ends.
	 */
	private void animateOut() {
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				slideDistance);
		anim.setDuration(400);
		rootLayout.startAnimation(anim);
		anim.setAnimationListener(new TopicDialogDismissListener(this));
	}

	/**
	 * Only for type 1, returns "all", "de" or "body" for the first visible icon, checked in that
	 * order. For any other type, or when no icon is shown, it returns an empty string.
	 */
	private String getSelectedType() {
		String tag = "";
		if (type == 1) {
			if (isAllChecked()) {
				tag = "all";
			} else if (isDeChecked()) {
				tag = "de";
			} else if (isBodyChecked()) {
				tag = "body";
			}
		}
		return tag;
	}
	
	public void showFullSize() {
		this.show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = screenWidth;
		params.height = screenHeight;
		getWindow().setAttributes(params);
	}
	
	public void setCallback(TopicSelectListener callback) {
		this.callback = callback;
	}
	
	public void dismissDialog() {
		this.dismiss();
	}
	
	/**
	 * Selection state lives only in icon visibility. isShown() also needs every ancestor visible
	 * and attached, so these return false before onCreate binds the views, and while picLayout is
	 * GONE.
	 */
	public boolean isAllChecked() {
		try {
			return allIcon != null && allIcon.isShown();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean isDeChecked() {
		try {
			return deIcon != null && deIcon.isShown();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	public boolean isBodyChecked() {
		try {
			return bodyIcon != null && bodyIcon.isShown();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Shows this icon, hides the other two and recolours all three labels, and does nothing if
	 * this icon is already selected. Before onCreate the null fields throw a NullPointerException,
	 * which the catch only prints.
	 */
	public void selectAll() {
		try {
			if (!isAllChecked()) {
				allIcon.setVisibility(View.VISIBLE);
				allLabel.setTextColor(selectedColor);
				deIcon.setVisibility(View.GONE);
				deLabel.setTextColor(unselectedColor);
				bodyIcon.setVisibility(View.GONE);
				bodyLabel.setTextColor(unselectedColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectDe() {
		try {
			if (!isDeChecked()) {
				allIcon.setVisibility(View.GONE);
				allLabel.setTextColor(unselectedColor);
				deIcon.setVisibility(View.VISIBLE);
				deLabel.setTextColor(selectedColor);
				bodyIcon.setVisibility(View.GONE);
				bodyLabel.setTextColor(unselectedColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectBody() {
		try {
			if (!isBodyChecked()) {
				allIcon.setVisibility(View.GONE);
				allLabel.setTextColor(unselectedColor);
				deIcon.setVisibility(View.GONE);
				deLabel.setTextColor(unselectedColor);
				bodyIcon.setVisibility(View.VISIBLE);
				bodyLabel.setTextColor(selectedColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Dispatches by view id. This works because bindClick registers this dialog on each of these
	 * views in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_root_topic_id:
			this.animateOut();
			break;
		case R.id.tv_all_topic_id:
			this.selectAll();
			break;
		case R.id.tv_de_topic_id:
			this.selectDe();
			break;
		case R.id.tv_body_topic_id:
			this.selectBody();
			break;

		// Source rows do not close the dialog; the listener gets the source name and the current
		// filter tag.
		case R.id.tv_alum_topic_id:
			if (callback != null) {
				String tag = getSelectedType();
				callback.onTypeChosen("相册", tag);
			}
			break;
		case R.id.tv_cloth_topic_id:
			if (callback != null) {
				String tag = getSelectedType();
				callback.onTypeChosen("我的收藏", tag);
			}
			break;
		case R.id.tv_creat_topic_id:
			if (callback != null) {
				String tag = getSelectedType();
				callback.onTypeChosen("创作", tag);
			}
			break;
		case R.id.rll_cancel_topic_id:
			this.animateOut();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_selected_pic_dialog_layout);
		
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root_topic_id);
		picLayout = (RoundRelativeLayout) findViewById(R.id.rrl_topic_id);

		allLabel = (TextView) findViewById(R.id.tv_all_topic_id);
		deLabel = (TextView) findViewById(R.id.tv_de_topic_id);
		bodyLabel = (TextView) findViewById(R.id.tv_body_topic_id);
		allIcon = (ImageView) findViewById(R.id.iv_all_topic_id);
		deIcon = (ImageView) findViewById(R.id.iv_de_topic_id);
		bodyIcon = (ImageView) findViewById(R.id.iv_body_topic_id);
		picTitle = (TextView) findViewById(R.id.tv_pic_topic_id);
		picTitle.setPadding(padding, 0, padding, 0);
		// Types 0 and 2 hide the filter panel; otherwise "all" starts selected. allLabel keeps the
		// colour set in the layout.
		if (type == 0 || type == 2) {
			picLayout.setVisibility(View.GONE);
		} else {
			allIcon.setVisibility(View.VISIBLE);
			deLabel.setTextColor(unselectedColor);
			deIcon.setVisibility(View.GONE);
			bodyLabel.setTextColor(unselectedColor);
			bodyIcon.setVisibility(View.GONE);
		}
		listLayout = (RoundLinearLayout) findViewById(R.id.rll_topic_id);
		clothTab = (TextView) findViewById(R.id.tv_cloth_topic_id);
		albumTab = (TextView) findViewById(R.id.tv_alum_topic_id);
		createTab = (TextView) findViewById(R.id.tv_creat_topic_id);
		// INVISIBLE keeps the album row's space, so the list keeps the three-row height that
		// listHeight assumes.
		if (type == 2) {
			albumTab.setVisibility(View.INVISIBLE);
		}
		cancelLayout = (RoundLinearLayout) findViewById(R.id.rll_cancel_topic_id);
		cancelText = (TextView) findViewById(R.id.tv_cancel_topic_id);
		
		ViewHelper.setDefaultTextSize(allLabel);
		ViewHelper.setDefaultTextSize(deLabel);
		ViewHelper.setDefaultTextSize(bodyLabel);
		ViewHelper.setDefaultTextSize(clothTab);
		ViewHelper.setDefaultTextSize(albumTab);
		ViewHelper.setDefaultTextSize(cancelText);
		ViewHelper.setDefaultTextSize(createTab);
		ViewHelper.setCaptionTextSize(picTitle);
		
		// layoutViews and animateIn need every view bound above. Clicks are wired after that.
		layoutViews();
		animateIn();

		bindClick(cancelLayout);
		bindClick(rootLayout);
		bindClick(clothTab);
		bindClick(albumTab);
		bindClick(createTab);
		bindClick(allLabel);
		bindClick(deLabel);
		bindClick(bodyLabel);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) { // 返回键：播放退出动画后关闭对话框
			System.out.println("按下了back键   onKeyDown()");
			animateOut();
			// super is bypassed for back, so closing goes through the slide-out path, not the
			// default handler.
			result = false;
		} else {
			// 如果是其他，则正常处理
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.5f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		return false;
	}
}

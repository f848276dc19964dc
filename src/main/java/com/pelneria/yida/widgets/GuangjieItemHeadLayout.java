/*
 * Builds, in code, a list header row with an overlaid avatar on the left and a text column on the
 * right, and binds it from three plain strings. Each constructor stores the context and calls
 * initViews, which runs initSizes first to turn BaseApplication.screenWidth into pixel sizes and
 * colors and then assembles the view tree. setDataToView only updates the name, the introduction
 * and the avatar. The badge, the second text in the top row and the tag column keep the state
 * initViews gave them.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class GuangjieItemHeadLayout extends LinearLayout {

	private Context context;
	private int screenWidth;
	private int screenHeight;
	private int displayScale;
	private int displayDpi;

	private int margin;
	private int padding;
	private int avatarHeight;
	private int avatarWidth;
	private int coverHeight;

	private int imageWidth;
	private int contentWidth;
	private int contentMargin;
	private int contentPadding;
	private int bodyWidth;
	private int halfAvatarSize;

	private int topPadding;
	private int bottomPadding;

	private int sideSpaceTotal;
	public ImageView avatarView;
	TextView nameText;
	ImageView badgeIcon;
	TextView subText;
	TextView introText;
	TextView tagText;
	private int maxNameWidth;
	private int iconSize;
	private int nameWidth;
	private int rightColumnWidth;
	private int offsetX;
	private int iconSideGap;
	private int nameTextSize;
	private int subTextSize;
	private int tagTextSize;
	private int levelTextSize;
	private int nameColor;
	private int subColor;
	private int textColor;
	private int tagColor;
	private int accentColor;
	private int dividerColor;
	private int highlightColor;
	private int borderColor;
	private int baseOffset;

	private BitmapUtils bitmapUtils;

	public GuangjieItemHeadLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public GuangjieItemHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public GuangjieItemHeadLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Must be assigned before initViews, because initSizes loads colors through this field and
		// every child view is built with it.
		this.context = context;
		initViews();
	}

	/**
	 * All sizes are fixed fractions of the screen width, read once. For a 1080-pixel width:
	 * avatarWidth 118, margin 32, contentWidth 898, bodyWidth 768, halfAvatarSize 59, iconSize 59,
	 * rightColumnWidth 898 - 768 = 130.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		displayScale = (int) BaseApplication.displayScale;
		displayDpi = BaseApplication.displayDpi;
		coverHeight = (int) (screenWidth * 0.16);
		avatarWidth = (int) (screenWidth * 0.11f);
		avatarHeight = avatarWidth;
		margin = (int) (screenWidth * 0.03f);
		padding = (int) (screenWidth * 0.03f);
		contentWidth = screenWidth - margin - margin - avatarWidth;
		contentMargin = margin;
		contentPadding = padding;
		bodyWidth = (int) (screenWidth * 0.712f);
		halfAvatarSize = avatarWidth / 2;

		// The name may grow to the full bodyWidth, 768 at 1080 pixels. nameWidth below is still
		// half the body minus one icon, 384 - 59 = 325.
		maxNameWidth = bodyWidth;
		iconSize = halfAvatarSize;
		nameWidth = bodyWidth / 2 - iconSize;
		imageWidth = (int) (screenWidth * 0.712f);
		sideSpaceTotal = margin + avatarWidth + margin;
		offsetX = baseOffset + halfAvatarSize;
		rightColumnWidth = contentWidth - imageWidth;
		iconSideGap = halfAvatarSize;
		nameTextSize = halfAvatarSize * 2 / 3;
		subTextSize = nameTextSize;
		// Caps the secondary size at one eighth of nameWidth. With a base of 59 * 2 / 3 = 39, the
		// product 39 * 8 = 312 fits in 325, so it stays 39.
		if (subTextSize * 8 > nameWidth) {
			subTextSize = nameWidth / 8;
		}
		tagTextSize = halfAvatarSize * 2 / 3;
		levelTextSize = tagTextSize;
		// Caps the tag and level sizes at a quarter of the right column. Here 39 * 4 = 156 exceeds
		// 130, so both become 32.
		if (tagTextSize * 4 > rightColumnWidth) {
			tagTextSize = levelTextSize = rightColumnWidth / 4;
		}

		topPadding = (int) (screenWidth * 0.04);
		bottomPadding = (int) (screenWidth * 0.04);
		accentColor = context.getResources().getColor(R.color.blue_ff64C8C8);
		dividerColor = context.getResources().getColor(R.color.gray_ffcccccc);
		highlightColor = 0xFFFF5C01;
		borderColor = context.getResources().getColor(R.color.gray_ffcccccc);
		nameColor = context.getResources().getColor(R.color.black_ff333333);
		subColor = context.getResources().getColor(R.color.gray_ff999999);
		textColor = context.getResources().getColor(R.color.black_ff333333);
		tagColor = context.getResources().getColor(R.color.gray_ffcccccc);

		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	private void initViews() {

		// Must come first, since every width, text size and color used below is zero until
		// initSizes sets it.
		initSizes();

		LinearLayout headContainer = new LinearLayout(context);
		AbsListView.LayoutParams headContainerParams = new AbsListView.LayoutParams(
				screenWidth, LayoutParams.WRAP_CONTENT);
		headContainer.setOrientation(HORIZONTAL);
		headContainer.setLayoutParams(headContainerParams);
		addView(headContainer);

		FrameLayout avatarContainer = new FrameLayout(context);
		LinearLayout.LayoutParams iconContainerLayoutParams = new LinearLayout.LayoutParams(
				avatarWidth, avatarHeight);
		iconContainerLayoutParams.leftMargin = margin;
		avatarContainer.setLayoutParams(iconContainerLayoutParams);
		headContainer.addView(avatarContainer);

		avatarView = new ImageView(context);
		FrameLayout.LayoutParams avatarViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		avatarView.setLayoutParams(avatarViewParams);
		avatarView.setScaleType(ScaleType.CENTER_CROP);
		// Placeholder until an avatar loads; setDataToView restores it when the icon is null or
		// empty.
		avatarView.setImageResource(R.drawable.ic_launcher);
		avatarContainer.addView(avatarView);
		
		// Added second, so the FrameLayout draws this overlay above the photo; reversing the two
		// addView calls would hide it.
		ImageView itemCornerView = new ImageView(context);
		FrameLayout.LayoutParams coverLayouParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		itemCornerView.setLayoutParams(coverLayouParams);
		itemCornerView.setScaleType(ScaleType.FIT_CENTER);
		itemCornerView.setImageResource(R.drawable.iv_round_over);
		avatarContainer.addView(itemCornerView);

		LinearLayout bodyContainer = new LinearLayout(context);
		LinearLayout.LayoutParams bodyContainerParams = new LinearLayout.LayoutParams(
				contentWidth, LayoutParams.WRAP_CONTENT);
		bodyContainerParams.leftMargin = contentMargin;
		bodyContainer.setOrientation(VERTICAL);
		bodyContainer.setLayoutParams(bodyContainerParams);
		headContainer.addView(bodyContainer);

		// The row is halfAvatarSize high, and its MATCH_PARENT children take that height with
		// vertically centered text.
		LinearLayout topLayout = new LinearLayout(context);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(contentWidth,
				halfAvatarSize));

		bodyContainer.addView(topLayout);

		nameText = new TextView(context);
		LinearLayout.LayoutParams nametextLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		nameText.setLayoutParams(nametextLayoutParams);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
		nameText.setGravity(Gravity.CENTER_VERTICAL);
		nameText.setMaxWidth(maxNameWidth);
		nameText.setTextColor(nameColor);
		nameText.setSingleLine(true);
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		topLayout.addView(nameText);
		
		badgeIcon = new ImageView(context);
		FrameLayout.LayoutParams iconImageViewLayoutParams = new FrameLayout.LayoutParams(
				iconSize, iconSize);

		badgeIcon.setLayoutParams(iconImageViewLayoutParams);
		badgeIcon.setScaleType(ScaleType.FIT_CENTER);
		badgeIcon.setImageResource(R.drawable.emoji_name);
		topLayout.addView(badgeIcon);
		// Hidden right after being added, and setDataToView never changes it. It only reserves
		// iconSize of space after the name.
		badgeIcon.setVisibility(View.INVISIBLE);

		// Sized to nameWidth, but nothing in this class sets its text, so it stays empty.
		subText = new TextView(context);
		LinearLayout.LayoutParams nameview2Params = new LinearLayout.LayoutParams(
				nameWidth, LayoutParams.MATCH_PARENT);
		subText.setLayoutParams(nameview2Params);
		subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
		subText.setGravity(Gravity.CENTER_VERTICAL);
		subText.setTextColor(subColor);
		subText.setSingleLine(true);
		topLayout.addView(subText);

		tagText = new TextView(context);

		LinearLayout.LayoutParams tagTextParams = new LinearLayout.LayoutParams(
				rightColumnWidth, LayoutParams.MATCH_PARENT);
		tagTextParams.gravity = Gravity.RIGHT;
		tagText.setLayoutParams(tagTextParams);
		tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
		tagText.setGravity(Gravity.CENTER_VERTICAL);
		tagText.setTextColor(tagColor);
		tagText.setSingleLine(true);
		topLayout.addView(tagText);
		// Invisible rather than gone, so the tag column still occupies rightColumnWidth.
		tagText.setVisibility(View.INVISIBLE);

		LinearLayout descContainer = new LinearLayout(context);
		LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(
				contentWidth, LayoutParams.WRAP_CONTENT);
		descContainer.setLayoutParams(descLayoutParams);
		bodyContainer.addView(descContainer);

		introText = new TextView(context);
		LinearLayout.LayoutParams introTextParams = new LinearLayout.LayoutParams(
				bodyWidth, LayoutParams.MATCH_PARENT);

		introText.setLayoutParams(introTextParams);
		introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
		introText.setGravity(Gravity.CENTER_VERTICAL);
		introText.setTextColor(subColor);
		introText.setSingleLine(true);
		introText.setEllipsize(TextUtils.TruncateAt.END);
		bodyContainer.addView(introText);

	}

	/**
	 * Any argument may be null or empty: the name falls back to "Anonymous", the introduction to a
	 * fixed placeholder, and the avatar to the launcher drawable. Every bind therefore overwrites
	 * all three views. An exception is printed and swallowed, leaving the views not yet reached as
	 * they were.
	 */
	public void setDataToView(String userName, String introduce,
			String userIcon) {
		try {
			if (!TextUtils.isEmpty(userName)) {
				nameText.setText(userName);
			} else {
				nameText.setText("Anonymous");
			}

			if (!TextUtils.isEmpty(introduce)) {
				introText.setText(introduce);
			} else {
				introText.setText("暂无介绍");
			}

			// The URL is the icon string followed by "@", avatarHeight and "w_1x.png", for example
			// icon + "@118w_1x.png" at a 1080-pixel width.
			if (!TextUtils.isEmpty(userIcon)) {
				// request the image scaled to the avatar size
				String avatarUrl = userIcon + "@" + avatarHeight + "w_1x.png";
				bitmapUtils.display(avatarView, avatarUrl);
			} else {
				avatarView.setImageResource(R.drawable.ic_launcher);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

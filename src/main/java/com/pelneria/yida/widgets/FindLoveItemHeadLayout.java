/*
 * Builds, entirely in code, a list header row with an avatar on the left and a text column on the
 * right, then fills it from a FindModel. Each constructor stores the context and calls initViews.
 * initViews first runs initSizes, which turns the screen width held in BaseApplication into pixel
 * sizes and colors, and then builds the view tree from those values. setDataToView can be called
 * again on the same instance to rebind its views to another model.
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
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.util.SystemUtils;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class FindLoveItemHeadLayout extends LinearLayout {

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
	TextView levelText;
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

	public FindLoveItemHeadLayout(Context context) {
		super(context);
		// Must be assigned before initViews, because initSizes reads colors through this field and
		// every child view is created with it.
		this.context = context;
		initViews();
	}

	public FindLoveItemHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public FindLoveItemHeadLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	/**
	 * Every size is a fixed fraction of BaseApplication.screenWidth, read once here, so all values
	 * are in pixels and a later change to that static does not resize an existing view. For a
	 * 1080-pixel width: avatarWidth 118, margin 32, contentWidth 1080 - 32 - 32 - 118 = 898,
	 * bodyWidth 768, halfAvatarSize 59.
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

		// The name is capped at half the body, 384 in the 1080 example. The level text gets that
		// half minus one icon, 384 - 59 = 325.
		maxNameWidth = bodyWidth / 2;
		iconSize = halfAvatarSize;
		nameWidth = bodyWidth / 2 - iconSize;
		imageWidth = (int) (screenWidth * 0.712f);
		sideSpaceTotal = margin + avatarWidth + margin;
		offsetX = baseOffset + halfAvatarSize;
		// The right column gets what contentWidth leaves after the body width: 898 - 768 = 130 at
		// 1080 pixels.
		rightColumnWidth = contentWidth - imageWidth;
		iconSideGap = halfAvatarSize;
		// The base text size is two thirds of half the avatar, 59 * 2 / 3 = 39 with integer
		// division. It is later applied in raw pixels through COMPLEX_UNIT_PX.
		nameTextSize = halfAvatarSize * 2 / 3;
		subTextSize = nameTextSize;
		// Caps the secondary size at one eighth of nameWidth. At 1080 pixels 39 * 8 = 312 is not
		// above 325, so the size stays 39.
		if (subTextSize * 8 > nameWidth) {
			subTextSize = nameWidth / 8;
		}
		tagTextSize = halfAvatarSize * 2 / 3;
		levelTextSize = tagTextSize;
		// The same kind of cap for the tag and level sizes, against a quarter of the right column.
		// Here 39 * 4 = 156 exceeds 130, so both become 130 / 4 = 32.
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

		// Must run first, since every width, text size and color used below is still zero until
		// initSizes has filled it.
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
		avatarView.setImageResource(R.drawable.iv_headh);
		avatarContainer.addView(avatarView);
		
		// Added after avatarView, so the FrameLayout draws this overlay on top of the photo.
		// Swapping the two addView calls would put it underneath.
		ImageView itemCornerView = new ImageView(context);
		FrameLayout.LayoutParams coverLayouParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		itemCornerView.setLayoutParams(coverLayouParams);
		itemCornerView.setScaleType(ScaleType.FIT_CENTER);
		itemCornerView.setImageResource(R.drawable.iv_round_over);
		avatarContainer.addView(itemCornerView);

		// Vertical column to the right of the avatar. It holds the top row, an empty container and
		// the introduction line, in that order.
		LinearLayout bodyContainer = new LinearLayout(context);
		LinearLayout.LayoutParams bodyContainerParams = new LinearLayout.LayoutParams(
				contentWidth, LayoutParams.WRAP_CONTENT);
		bodyContainerParams.leftMargin = contentMargin;
		bodyContainer.setOrientation(VERTICAL);
		bodyContainer.setLayoutParams(bodyContainerParams);
		headContainer.addView(bodyContainer);

		// The top row is exactly halfAvatarSize high, so its MATCH_PARENT children share that
		// height and their text is centered vertically in it.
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
		// The name grows with its text up to maxNameWidth and then ends in an ellipsis, which
		// keeps the badge directly after it.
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

		levelText = new TextView(context);
		LinearLayout.LayoutParams nameview2Params = new LinearLayout.LayoutParams(
				nameWidth, LayoutParams.MATCH_PARENT);
		levelText.setLayoutParams(nameview2Params);
		levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
		levelText.setGravity(Gravity.CENTER_VERTICAL);
		levelText.setTextColor(subColor);
		levelText.setSingleLine(true);
		topLayout.addView(levelText);

		// Invisible rather than gone, so the tag still takes rightColumnWidth in the row; nothing
		// in this class gives it text.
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
	 * A null model leaves every view unchanged. Each branch below writes a value for the name,
	 * level, introduction and avatar, so rebinding a reused view leaves no text or image from the
	 * earlier model. An exception is printed and swallowed, and any view not yet reached keeps its
	 * earlier content.
	 */
	public void setDataToView(FindModel model) {
		try {
			if (model != null) {

				model.getUser_id();
				String user_name = model.getUser_name();
				String user_icon = model.getUser_icon();
				String user_level = model.getUser_level();
				String introduce = model.getIntroduce();
				if (!TextUtils.isEmpty(user_name)) {
					nameText.setText(user_name);
				} else {
					nameText.setText("Anonymous");
				}
				
				// The level string goes through SystemUtils.parseIntSafe. Codes 4, 5, 6 and 2 each
				// show the badge with their own drawable and a fixed label, and any other value
				// hides the badge and clears the label. INVISIBLE keeps the badge's space, so the
				// level text does not shift.
				int levelType = SystemUtils.parseIntSafe(user_level);
				if (levelType == 4) {
					levelText.setText("造型师");
					badgeIcon.setVisibility(View.VISIBLE);
					badgeIcon.setImageResource(R.drawable.zaoxingshi);

				} else if (levelType == 5) {
					badgeIcon.setVisibility(View.VISIBLE);
					levelText.setText("时尚编辑");
					badgeIcon.setImageResource(R.drawable.shishangbianji);
				} else if (levelType == 6) {
					badgeIcon.setVisibility(View.VISIBLE);
					levelText.setText("设计师");
					badgeIcon.setImageResource(R.drawable.shejishi);
				}else if (levelType == 2) {
					badgeIcon.setVisibility(View.VISIBLE);
					levelText.setText("认证品牌");
					badgeIcon.setImageResource(R.drawable.renzhengpinpai);
				} else {
					badgeIcon.setVisibility(View.INVISIBLE);
					levelText.setText("");
				}

				if (!TextUtils.isEmpty(introduce)) {
					introText.setText(introduce);
				} else {
					introText.setText("暂无介绍");
				}
				
				// The URL is the icon string followed by "@", avatarHeight and "w_1x.png", for
				// example icon + "@118w_1x.png" at 1080 pixels. Without an icon, the placeholder
				// drawable replaces any photo from an earlier bind.
				if (!TextUtils.isEmpty(user_icon)) {
					// request the image scaled to the avatar size
					String avatarUrl = user_icon + "@" + avatarHeight
							+ "w_1x.png";

					bitmapUtils.display(avatarView, avatarUrl);
				} else {
					avatarView.setImageResource(R.drawable.iv_headh);
				}
				

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

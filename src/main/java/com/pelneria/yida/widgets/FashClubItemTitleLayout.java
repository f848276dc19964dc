/*
 * Builds the header row of one fashion-club entry in code, with every size derived from the screen
 * width held in BaseApplication. The row holds an avatar on the left, a title line with a gender
 * icon, a time line under it, and a badge on the right. Every constructor runs buildViews, which
 * first calls loadDimensions so the layout params have values. setTitleInfoText then fills in the
 * title, formats a timestamp as elapsed time and picks the gender icon.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;

/**
 * 时尚圈单个item的标题部分：头像、标题、性别、徽章和时间
 */
public class FashClubItemTitleLayout extends RelativeLayout {

	private Context context;
	public TextView titleText;
	public TextView timeText;

	public ImageView badgeImage;
	public ImageView headImage;
	public ImageView genderImage;

	private int screenWidth;
	private int screenHeight;

	private int margin;
	private int gap;//中间布局的间距
	private int unitSize;//原点所在的正方形布局的边长

	/*头像 */
	private int headWidth;/*头像的边长*/
	private int headHeight;/*头像的边长*/
	private int headTopMargin;/*头像的topMargin*/
	private int headLeftMargin;/*头像的leftMargin*/

	/*badge 徽章*/
	private int badgeWidth;
	private int badgeHeight;
	private int badgeTopMargin;
	private int badgeLeftMargin;

	/*标题部分*/
	private int contentWidth;/*标题布局的长度*/
	private int contentHeight;
	private int contentTopMargin;
	private int contentLeftMargin;

	private int titleMaxWidth;/*标题的最大长度*/
	private int titleHeight;/*标题的高度*/
	private int genderHeight;/*用于显示男女的图片高度*/
	private int genderWidth;

	/*时间部分*/
	private int timeWidth;
	private int timeHeight;
	private int timeTopMargin;
	private int timeLeftMargin;

	private int titleTextSize;
	private int timeTextSize;

	private int titleColor;
	private int timeColor;

	public FashClubItemTitleLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		buildViews();
	}

	public FashClubItemTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		buildViews();
	}

	public FashClubItemTitleLayout(Context context) {
		super(context);
		this.context = context;
		buildViews();
	}

	/**
	 * Sizes are fractions of unitSize, which is 16% of the screen width. At 1080 px, unitSize is
	 * 172, the avatar 115 at top 28 and the badge 91 at top 40, with title and time rows of 57
	 * each at tops 28 and 85. The fractions centre both avatar and badge at half of unitSize
	 * (0.165+0.67/2 and 0.235+0.53/2 both equal 0.5), and the two rows together span the avatar's
	 * height.
	 */
	private void loadDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		margin = BaseApplication.gridGap;
		gap = BaseApplication.spacing;
		unitSize = (int) (screenWidth * 0.16);//原点布局的边长

		headWidth = (int) (unitSize * 0.67f);
		headHeight = headWidth;
		headTopMargin = (int) (unitSize * 0.165f);
		headLeftMargin = gap * 2;

		badgeWidth = (int) (unitSize * 0.53f);
		badgeHeight = (int) (unitSize * 0.53f);
		badgeTopMargin = (int) (unitSize * 0.235f);
		// Puts the badge's right edge 2*gap from the screen's right edge, mirroring the avatar's
		// left margin.
		badgeLeftMargin = screenWidth - gap * 2 - badgeHeight;

		contentHeight = (int) (unitSize * 0.335f);
		contentLeftMargin = headLeftMargin + headWidth + gap;
		// The title and time rows fill the width between the avatar plus one gap and the badge.
		contentWidth = badgeLeftMargin - contentLeftMargin;
		contentTopMargin = (int) (unitSize * 0.165f);

		genderWidth = (int) (unitSize * 0.335f);
		genderHeight = (int) (unitSize * 0.335f);
		titleHeight = (int) (unitSize * 0.335f);
		// Reserves room for the gender icon and a gap, so a long title is ellipsized before it can
		// push the icon out of the row.
		titleMaxWidth = contentWidth - genderWidth - gap;

		timeWidth = badgeLeftMargin - contentLeftMargin;
		timeHeight = (int) (unitSize * 0.335f);
		timeTopMargin = contentTopMargin + contentHeight;
		timeLeftMargin = headLeftMargin + headWidth + gap;

		titleTextSize = (int) (unitSize * 0.22f);
		timeTextSize = (int) (unitSize * 0.19f);

		titleColor = 0xff64C8C8;
		timeColor = context.getResources().getColor(R.color.gray_ff999999);
	}

	/**
	 * loadDimensions must come first: every LayoutParams below reads the fields it sets, and
	 * without it all sizes would stay 0.
	 */
	private void buildViews() {
		loadDimensions();
		/*头像区域*/
		headImage = new ImageView(context);
		RelativeLayout.LayoutParams lpHeadImageView = new RelativeLayout.LayoutParams(
				headWidth, headWidth);
		lpHeadImageView.topMargin = headTopMargin;
		lpHeadImageView.leftMargin = headLeftMargin;
		headImage.setLayoutParams(lpHeadImageView);
		headImage.setScaleType(ScaleType.CENTER_CROP);
		headImage.setImageResource(R.drawable.iv_headh);
		addView(headImage);

		/*标题 和 性别男女*/

		LinearLayout titleLayout = new LinearLayout(context);
		// Title and gender icon share a LinearLayout, horizontal by default, so the icon sits
		// right after the wrap-content title.
		RelativeLayout.LayoutParams lpTitleLayout = new RelativeLayout.LayoutParams(
				contentWidth, contentHeight);
		lpTitleLayout.topMargin = contentTopMargin;
		lpTitleLayout.leftMargin = contentLeftMargin;
		titleLayout.setLayoutParams(lpTitleLayout);
		addView(titleLayout);

		titleText = new TextView(context);
		LinearLayout.LayoutParams lpTitleText = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		titleText.setLayoutParams(lpTitleText);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		titleText.setMaxWidth(titleMaxWidth);
		titleText.setTextColor(titleColor);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TruncateAt.END);
		titleText.setText("Animout");
		titleLayout.addView(titleText);

		genderImage = new ImageView(context);
		LinearLayout.LayoutParams lpGenderImageView = new LinearLayout.LayoutParams(
				genderWidth, genderHeight);
		genderImage.setLayoutParams(lpGenderImageView);
		genderImage.setScaleType(ScaleType.FIT_CENTER);
		genderImage.setImageResource(R.drawable.emoji_name);
		titleLayout.addView(genderImage);

		/*徽章*/

		badgeImage = new ImageView(context);
		RelativeLayout.LayoutParams lpBadgeImageView = new RelativeLayout.LayoutParams(
				badgeWidth, badgeHeight);
		lpBadgeImageView.topMargin = badgeTopMargin;
		lpBadgeImageView.leftMargin = badgeLeftMargin;
		badgeImage.setLayoutParams(lpBadgeImageView);
		badgeImage.setScaleType(ScaleType.FIT_CENTER);
		addView(badgeImage);

		/*时间显示区域*/

		timeText = new TextView(context);
		RelativeLayout.LayoutParams lpTimeText = new RelativeLayout.LayoutParams(
				timeWidth, timeHeight);
		lpTimeText.topMargin = timeTopMargin;
		lpTimeText.leftMargin = timeLeftMargin;
		timeText.setLayoutParams(lpTimeText);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
		timeText.setGravity(Gravity.CENTER_VERTICAL);
		timeText.setTextColor(timeColor);
		timeText.setText("一小时前");
		addView(timeText);
	}

	/**
	 * Avatar side length in px; width and height are equal.
	 */
	public int getHeadH() {
		return headWidth;
	}

	/**
	 * An empty time keeps the current time text. Otherwise the time is parsed as milliseconds,
	 * divided by 1000 and formatted as elapsed time by SystemUtils. Any gender other than the one
	 * fixed string, null included, shows female_flag.
	 */
	public void setTitleInfoText(String title, String time, String badge,
			String gender) {
		titleText.setText(title);
		if (!TextUtils.isEmpty(time)) {
			//时间戳转换成要显示的时间
			String timeAgo = SystemUtils.formatTimeAgo(SystemUtils.secondsSince(SystemUtils.parseLongSafe(time) / 1000L));
			timeText.setText(timeAgo);
		}
		if (ViewHelper.isEqualNonEmpty(gender, "\u7537")) {//男
			genderImage.setImageResource(R.drawable.male_flag);
		} else {
			genderImage.setImageResource(R.drawable.female_flag);
		}

	}
}

/*
 * Builds a floating buy button near the bottom-right of an area bounded by maxRight and maxBottom.
 * The button is either a circle-bounded text view or an image, and its sizes come from static
 * BaseApplication values read in initSizes before it is created. handleTouch drags the view it is
 * given by rewriting its layout margins while canMove is true. It turns a press with little travel
 * into a click, which is reported to the BuyMoveLayoutListener together with the button type.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

/**
 * 
 * @ClassName: BuyMoveLayout
 * @Description: 可拖动的悬浮购买按钮
 */
@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
public class BuyMoveLayout extends FrameLayout {

	private Context context;
	private MyTextViewWithCircleBound textButton;
	private ImageView imageButton;

	private int screenWidth;// 屏幕总宽
	private int screenHeight; // 屏幕总高
	private int buttonUnit;// 按钮单位尺寸
	private int buttonType;// 按钮类型
	private int buttonSize;// 按钮尺寸
	private String text;// 按钮文字
	private int imageResId;// 图片资源
	private int padding;// 留白空间
	// False in every constructor except the full one, and while false handleTouch ignores every
	// event, so taps produce no click either.
	private boolean canMove;// 是否可移动
	private int maxRight, maxBottom;// 最右、最底距离

	private BuyMoveLayoutListener listener;
	private float lastRawX, lastRawY;
	private float downRawX, downRawY;

	public BuyMoveLayout(Context context) {
		super(context);
		initView(context);
	}

	public BuyMoveLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BuyMoveLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	// Only this constructor sets the fields, and it does so before initView reads them. The others
	// build a type-0 text button with null text and bounds of 0, which gives negative margins.
	public BuyMoveLayout(Context context, boolean canMove, int maxRight, int maxBottom, int buttonType, String text,
			int imageResId) {
		super(context);
		this.canMove = canMove;
		this.maxRight = maxRight;
		this.maxBottom = maxBottom;
		this.buttonType = buttonType;
		this.text = text;
		this.imageResId = imageResId;
		initView(context);
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		buttonUnit = BaseApplication.gridGap;
		padding = BaseApplication.spacing;

		// One and a half grid units; for example, a gridGap of 40 gives a 60 px square button.
		buttonSize = buttonUnit + buttonUnit / 2;
	}

	private void initView(Context context) {
		try {
			this.context = context;
			initSizes();
			if (buttonType == 0) {
				textButton = new MyTextViewWithCircleBound(context);
				textButton.setColorPaint(0xffd0a471);
				LayoutParams layoutParams = new LayoutParams(buttonSize, buttonSize);
				// Starts two paddings in from the bottom-right corner; for example, maxRight 1080,
				// padding 20 and size 60 give leftMargin 980.
				layoutParams.leftMargin = maxRight - (padding * 2) - buttonSize;
				layoutParams.topMargin = maxBottom - (padding * 2) - buttonSize;
				textButton.setLayoutParams(layoutParams);
				textButton.setText(text);
				textButton.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
				textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
				textButton.setGravity(Gravity.CENTER);

				addView(textButton);
				textButton.setOnTouchListener(new BuyMoveTouchListener(this));
			} else {
				imageButton = new ImageView(context);

				LayoutParams layoutParams = new LayoutParams(buttonSize, buttonUnit + buttonUnit / 2);

				layoutParams.leftMargin = maxRight - (padding * 2) - buttonSize;
				layoutParams.topMargin = maxBottom - (padding * 2) - buttonSize;
				imageButton.setLayoutParams(layoutParams);
				imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageButton.setImageResource(imageResId);

				addView(imageButton);
				imageButton.setOnTouchListener(new BuyMoveTouchListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Works in raw screen coordinates: each MOVE shifts the view's current bounds by the distance
	// since the previous event and clamps them inside 0..maxRight and 0..maxBottom.
	final void handleTouch(View view, MotionEvent event) {
		try {
			if (!canMove) {
				return;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downRawX = lastRawX = event.getRawX();
				downRawY = lastRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float rawX = event.getRawX();
				final float rawY = event.getRawY();

				final float x = rawX - lastRawX;
				final float y = rawY - lastRawY;

				int top = view.getTop();
				int left = view.getLeft();
				int bottom = view.getBottom();
				int right = view.getRight();

				top = (int) (top + y);
				left = (int) (left + x);
				bottom = (int) (bottom + y);
				right = (int) (right + x);

				if (top < 0) {
					top = 0;
					bottom = buttonSize + top;
				}
				if (left < 0) {
					left = 0;
					right = buttonSize + left;
				}
				// The right and bottom limits are applied last. For example, left 1000 plus a move
				// of 50 gives right 1110, which exceeds maxRight 1080, so right becomes 1080 and
				// left 1020.
				if (right > maxRight) {
					right = maxRight;
					left = maxRight - buttonSize;
				}
				if (bottom > maxBottom) {
					bottom = maxBottom;
					top = maxBottom - buttonSize;
				}

				// Fails only when the area is smaller than the button, and then the view stays
				// where it is for this event.
				if (left >= 0 && top >= 0 && right <= maxRight && bottom <= maxBottom) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
					layoutParams.setMargins(left, top, right, bottom);
					view.requestLayout();
				}

				// Updated even when the move was rejected, so the next delta is measured from this
				// event.
				lastRawX = rawX;
				lastRawY = rawY;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Compares the last MOVE position, not the UP position, so a press with no MOVE
				// events counts as zero travel.
				float moveXDistance = lastRawX - downRawX;
				float moveYDistance = lastRawY - downRawY;
				// The tap threshold is max(5, padding) px per axis. For example, with padding 12,
				// moving 8 px across and 3 px down still counts as a click.
				int offLimit = 5;
				if (padding > offLimit) {
					offLimit = padding;
				}
				if (Math.abs(moveXDistance) < offLimit && Math.abs(moveYDistance) < offLimit) {
					notifyClick();
				}
				downRawX = lastRawX = 0;
				downRawY = lastRawY = 0;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Dropped when ViewHelper.isRapidTap400() reports true or no listener is set. Otherwise the
	// listener receives buttonType, which is 0 for the text button.
	private void notifyClick() {
		if (ViewHelper.isRapidTap400()) {
			return;
		}
		if (listener != null) {
			listener.onButtonClick(buttonType);
		}
	}

	public void setBuyMoveLayoutListener(BuyMoveLayoutListener listener) {
		this.listener = listener;
	}

	// Only the text variant has a label, so for the image variant this does nothing.
	public void setBuyTv(String buyTv) {
		if (textButton != null) {
			textButton.setText(buyTv);
		}
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	public interface BuyMoveLayoutListener {
		void onButtonClick(int type);
		
	}

}

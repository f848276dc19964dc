/*
 * Builds a camera control panel that fills the bottom quarter of the screen. The panel has a top
 * row of two icon buttons split by a short divider, a line under that row, and a row with a
 * centred shutter between cancel and photo buttons. A text row with retake and confirm lies over
 * the button row. Each constructor calls initSizes, which derives all sizes from static
 * BaseApplication values and then calls initViews; initViews creates the views and finishes with
 * bindClickListeners. setShowType switches between the capture controls and the review controls,
 * and setClickListener forwards a type string to the CameraBtmLayoutListener.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class CameraBtmLayout extends RelativeLayout {

	private Context context;
	private int screenWidth;
	private int screenHeight;

	private int margin;
	private int button_size;
	private int bottom_height;
	private int icon_height;
	private int row_width;
	private int row_gap;
	private int sideButtonWidth;
	private int buttonSizeAlt;
	private int rowGapAlt;

	private LinearLayout topRow;
	private LinearLayout buttonRow;
	private LinearLayout textRow;

	ImageView faceOffButton, cameraChangeButton, cameraButton, photoButton, cancelButton;
	TextView retakeText, confirmText;
	View divider, dividerLeft;

	private CameraBtmLayoutListener listener;

	public CameraBtmLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSizes(context);
	}

	public CameraBtmLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes(context);
	}

	public CameraBtmLayout(Context context) {
		super(context);
		initSizes(context);
	}

	private void initViews() {
		RelativeLayout rlBottom = new RelativeLayout(context);
		// The top margin of the remaining height pins the panel to the bottom. For example,
		// screenHeight 1920 gives a 480 px panel starting at 1440. It matches the screen bottom
		// only when this layout starts at the top of the screen.
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(screenWidth, bottom_height);
		bottomParams.topMargin = screenHeight - bottom_height;
		rlBottom.setLayoutParams(bottomParams);
		rlBottom.setBackgroundColor(0xf0ffffff);// 半透明白色底色
		addView(rlBottom);

		topRow = new LinearLayout(context);
		RelativeLayout.LayoutParams topRowParams = new RelativeLayout.LayoutParams(row_width, icon_height);
		topRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topRow.setLayoutParams(topRowParams);
		rlBottom.addView(topRow);

		faceOffButton = new ImageView(context);
		// Each top icon takes half of row_width, with the 1 px divider between them. A quarter of
		// icon_height of padding above and below leaves the image half the row height.
		LinearLayout.LayoutParams faceOffParams = new LinearLayout.LayoutParams(row_width / 2, icon_height);
		faceOffButton.setLayoutParams(faceOffParams);
		faceOffButton.setImageResource(R.drawable.faceoff);
		faceOffButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		faceOffButton.setPadding(0, icon_height / 4, 0, icon_height / 4);
		topRow.addView(faceOffButton);

		dividerLeft = new View(context);
		LinearLayout.LayoutParams dividerParamsLeft = new LinearLayout.LayoutParams(1, icon_height / 2);
		dividerParamsLeft.gravity = Gravity.CENTER_VERTICAL;
		dividerLeft.setLayoutParams(dividerParamsLeft);
		dividerLeft.setBackgroundColor(getResources().getColor(R.color.yellow_FFD0A471));
		topRow.addView(dividerLeft);

		cameraChangeButton = new ImageView(context);
		LinearLayout.LayoutParams cameraChangeParams = new LinearLayout.LayoutParams(row_width / 2, icon_height);
		cameraChangeButton.setLayoutParams(cameraChangeParams);
		cameraChangeButton.setImageResource(R.drawable.facecamerachange);
		cameraChangeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cameraChangeButton.setPadding(0, icon_height / 4, 0, icon_height / 4);
		topRow.addView(cameraChangeButton);

		divider = new View(context);
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(row_width, 1);
		dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Placed directly under topRow, which is icon_height tall.
		dividerParams.topMargin = icon_height;
		divider.setLayoutParams(dividerParams);
		divider.setBackgroundColor(getResources().getColor(R.color.yellow_FFD0A471));
		rlBottom.addView(divider);

		buttonRow = new LinearLayout(context);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(screenWidth, button_size);
		// Starts row_gap below the top row. The cancel, shutter and photo widths add up to the
		// screen width, less up to a pixel lost to rounding; for example, 442 + 196 + 442 = 1080.
		buttonParams.topMargin = icon_height + row_gap;
		buttonRow.setLayoutParams(buttonParams);
		rlBottom.addView(buttonRow);

		cancelButton = new ImageView(context);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(sideButtonWidth, button_size);
		cancelButton.setLayoutParams(cancelParams);
		cancelButton.setImageResource(R.drawable.facecancel);
		cancelButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cancelButton.setPadding(0, button_size / 4, 0, button_size / 4);
		buttonRow.addView(cancelButton);

		cameraButton = new ImageView(context);
		LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(button_size, button_size);
		cameraButton.setLayoutParams(cameraParams);
		cameraButton.setImageResource(R.drawable.facecamera);
		cameraButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		buttonRow.addView(cameraButton);

		photoButton = new ImageView(context);
		LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(sideButtonWidth, button_size);
		photoButton.setLayoutParams(photoParams);
		photoButton.setImageResource(R.drawable.facephoto);
		photoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		photoButton.setPadding(0, button_size / 4, 0, button_size / 4);
		buttonRow.addView(photoButton);

		textRow = new LinearLayout(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(screenWidth, button_size);
		// Same position as buttonRow, and added after it, so the text row is drawn on top of the
		// button row.
		textParams.topMargin = icon_height + row_gap;
		textRow.setLayoutParams(textParams);
		rlBottom.addView(textRow);

		retakeText = new TextView(context);
		LinearLayout.LayoutParams retakeParams = new LinearLayout.LayoutParams(sideButtonWidth, button_size);
		retakeText.setLayoutParams(retakeParams);
		retakeText.setText("重拍");
		retakeText.setGravity(Gravity.CENTER);
		retakeText.setTextColor(getResources().getColor(R.color.yellow_FFD0A471));
		retakeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		textRow.addView(retakeText);

		confirmText = new TextView(context);
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(sideButtonWidth, button_size);
		// A leftMargin of button_size skips the shutter's column. This puts confirm over the photo
		// button's slot and retake over the cancel slot.
		confirmParams.leftMargin = button_size;
		confirmText.setLayoutParams(confirmParams);
		confirmText.setText("确定");
		confirmText.setGravity(Gravity.CENTER);
		confirmText.setTextColor(getResources().getColor(R.color.yellow_FFD0A471));
		confirmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		textRow.addView(confirmText);
		
		bindClickListeners();
	}

	/**
	 * Sizes are fractions of the panel height. For example, screenHeight 1920 gives bottom_height
	 * 480, icon_height 115, button_size 196 and row_gap 84. These values must be set before
	 * initViews, which is called last.
	 */
	private void initSizes(Context context) {
		this.context = context;

		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		margin = BaseApplication.spacing;

		bottom_height = (int) (screenHeight * 0.25f);
		icon_height = (int) (bottom_height * 0.24f);
		row_width = screenWidth - margin * 4;
		button_size = (int) (bottom_height * 0.41f);
		row_gap = (int) (bottom_height * 0.175f);

		buttonSizeAlt = button_size;
		rowGapAlt = row_gap;
		// Splits the width left beside the shutter into two side slots; for example, (1080 - 196)
		// / 2 = 442.
		sideButtonWidth = (screenWidth - button_size) / 2;

		initViews();
	}

	/**
	 * Each view gets its own listener object bound to this layout. This runs once, at the end of
	 * initViews.
	 */
	private void bindClickListeners() {
		faceOffButton.setOnClickListener(new LightClickListener(this));
		cameraChangeButton.setOnClickListener(new CameraBtmClickListener(this));
		photoButton.setOnClickListener(new CameraButtonClickListener(this));
		cameraButton.setOnClickListener(new CameraBtnClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		retakeText.setOnClickListener(new ResetClickListener(this));
		confirmText.setOnClickListener(new OkClickListener(this));
	}

	/**
	 * Passes the type string on to the listener, and drops it when no listener is set.
	 */
	final void setClickListener(String type) {
		if (listener != null) {
			listener.onSelected(type);
		}
	}

	public void setCameraBtmLayoutListener(CameraBtmLayoutListener listener) {
		this.listener = listener;
	}

	/**
	 * Type 0 shows cancel and photo. Any other value shows retake and confirm and dims the
	 * shutter, top row and divider to 0.4 alpha. Cancel and photo become INVISIBLE rather than
	 * GONE, so they keep their width and the shutter stays centred. Type 0 does not reset alpha,
	 * so the dimming stays after a later switch back.
	 */
	public void setShowType(int type) {
		if (type == 0) {
			retakeText.setVisibility(View.GONE);
			confirmText.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			photoButton.setVisibility(View.VISIBLE);
		} else {
			retakeText.setVisibility(View.VISIBLE);
			confirmText.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
			photoButton.setVisibility(View.INVISIBLE);
			cameraButton.setAlpha(0.4f);
			topRow.setAlpha(0.4f);
			divider.setAlpha(0.4f);
		}
	}

	public interface CameraBtmLayoutListener {
		void onSelected(String index);
	}

}

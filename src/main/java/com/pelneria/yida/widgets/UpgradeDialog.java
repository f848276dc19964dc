/*
 * Shows a message dialog with a scrollable body and two buttons, sized from BaseApplication's
 * shared metrics. The constructor stores the message and computes the sizes. onCreate inflates the
 * layout, binds the views, applies the sizes and then sets the text, so the message appears only
 * after the dialog is first shown. Confirm calls UpgradeListener.onConfirm(1) before dismissing,
 * while cancel and the back key dismiss without calling the listener. No animation is played.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

/**
 *版本更新对话框
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {
	private Context context;
	
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;

	private TextView confirmButton;
	private TextView cancelButton;
	private TextView titleText;

	private TextView contentText;

	private int screenWidth;
	private int screenHeight;
	
	private int baseSpacing;
	private int baseSize;
	private int margin;
	private int padding;
	private int gap;
	private int itemHeight;
	private int halfSize;
	private int dialogWidth;
	private int contentHeight;
	private int titleHeight;
	private int largeSize;

	private UpgradeListener callback;

	private String message;
	
	private Window window = null;
	
	public interface UpgradeListener {
		public void onConfirm(int tag);
	}

	public UpgradeDialog(Context context, String message) {
		super(context, R.style.RegDialog);
		this.context = context;
		this.message = message;
		initValues();
	}
	
	private void initValues() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		baseSpacing = BaseApplication.totalScreenHeight;
		baseSize = BaseApplication.gridGap;
		margin = (int) BaseApplication.fontSize;
		padding = BaseApplication.spacing;
		gap = BaseApplication.toolbarHeight;
		// Example: with baseSize 100 on a 1080 px wide screen, itemHeight is 110, halfSize 50 and
		// dialogWidth 864. contentHeight is 75, since 100 / 1.32 is truncated, titleHeight is 110
		// and largeSize is 379.
		itemHeight = (int) (baseSize * 1.1);
		halfSize = baseSize / 2;
		dialogWidth = (int) (screenWidth / 1.25);
		contentHeight = (int) (baseSize / 1.32);
		titleHeight = (int) (baseSize *1.1);
		largeSize = (int) (baseSize *3.79);
	}
	
	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_upgrade_dialog_id);
		titleText = (TextView) findViewById(R.id.tv_title_center_upgrade_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_text_upgrade_dialog_id);
		contentText = (TextView) findViewById(R.id.tv_text_upgrade_dialog_id);
		// Lets long message text scroll inside contentText, because its area has a fixed height.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmButton = (TextView) findViewById(R.id.tv_upgrade_upgrade_dialog_id);
		cancelButton = (TextView) findViewById(R.id.tv_cancle_upgrade_dialog_id);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	private void layoutViews() {
		// The cast requires rootLayout's parent to hand out FrameLayout params; any other parent
		// type makes it throw ClassCastException.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
		// Example: with screenHeight 1920 and contentHeight 75, the dialog is 1035 px tall.
		params.height = screenHeight / 2 + contentHeight;
		params.width = dialogWidth;
		rootLayout.setLayoutParams(params);

		ViewHelper.setRelativeLayoutSize(titleText, dialogWidth, baseSize);
		// The content area is the dialog's width less 4 padding, and its height less two baseSize
		// rows (the title and the buttons) and 3 padding. Example: with padding 10, it is 1035 -
		// 200 - 30 = 805 px tall.
		ViewHelper.setRelativeLayoutSize(contentLayout, dialogWidth - padding * 4,
				screenHeight / 2 + contentHeight - baseSize * 2  - padding * 3);
		ViewHelper.setRelativeMargins(contentLayout, padding * 2, 0, padding * 2, 0);
		ViewHelper.setRelativeMargins(contentText, 0, padding, 0, padding);
		// Each button is half the width less 3 padding, which equals its side margins (2p outside,
		// p inside). The two buttons therefore fill dialogWidth exactly.
		ViewHelper.setRelativeLayoutSize(cancelButton, dialogWidth / 2 - 3  * padding, baseSize);
		ViewHelper.setRelativeMargins(cancelButton, padding * 2, padding * 2, padding, padding);

		ViewHelper.setRelativeLayoutSize(confirmButton, dialogWidth / 2 - 3  * padding, baseSize);
		ViewHelper.setRelativeMargins(confirmButton, padding, padding * 2, padding * 2, padding);
		ViewHelper.setTextSizeValue(contentText, BaseApplication.scaleY);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(confirmButton, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(cancelButton, BaseApplication.offsetX);
	}
	
	private void closeOnAction() {
		this.dismissDialog();
	}
	
	public void showDialog() {
		this.show();
	}
	
	public void setCallback(UpgradeListener callback) {
		this.callback = callback;
	}
	
	public void dismissDialog() {
		this.dismiss();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_upgrade_upgrade_dialog_id:
			// The listener runs before dismissal, always with the tag 1.
			if (callback != null) {
				callback.onConfirm(1);
			}
			closeOnAction();
			break;
		case R.id.tv_cancle_upgrade_dialog_id:
			closeOnAction();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_dialog_layout);
		bindViews();
		layoutViews();
		// Set after bindViews, which is when contentText is first bound.
		contentText.setText(message);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		 if ((keyCode == KeyEvent.KEYCODE_BACK)) {   //返回键：关闭对话框
             dismissDialog();
            // Closes right away with no animation, and bypasses the default back handling.
            result = false;
        } else {
             //如果是其他，则正常处理
            result = super.onKeyDown(keyCode, event);
        }

        return result;
	}
}

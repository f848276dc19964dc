/*
 * Shows a dialog with a title row and one centred row for each option string, fading in on
 * creation and fading out before it closes. The constructor works out every size from
 * BaseApplication's shared metrics in initValues. onCreate then adds the rows to the layout's list
 * container and positions the scroll view with those sizes. A click on the title or an option goes
 * to the OptionListener with the tag "title" or "item" and the text, and these listeners do not
 * close the dialog themselves. A tap that no row handles, or the back key, plays the 400 ms
 * fade-out, and OptionDialogDismissListener dismisses the dialog when it ends.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框：标题加若干选项，点击后回调所选内容
 */
public class OptionListDialog extends Dialog implements View.OnTouchListener {

	private Context context;
	private RelativeLayout rootLayout;
	private ScrollView scrollView;
	private RoundLinearLayout listLayout;
	/**
	 * Package-private so the title and item click listeners can read it directly; while it is
	 * null, their clicks are ignored.
	 */
	OptionListener callback;
	private int gap;
	private int screenWidth;
	private int screenHeight;
	private int baseSpacing;
	private int baseSize;
	private int margin;
	private int padding;
	private int itemHeight;
	private int listHeight;
	private int dialogWidth;
	private int topOffset;
	private int leftOffset;
	private TextView titleView;
	private int darkColor;
	private int grayColor;

	private Window window = null;

	private List<String> items = new ArrayList<String>();
	String title;

	public interface OptionListener {
		void onOptionPicked(String tag, String option);
	}

	public OptionListDialog(Context context, String title, List<String> os) {
		super(context, R.style.MyDialogbg);
		this.context = context;
		this.title = title;
		// Must not be null, because initValues calls size() on it right away.
		items = os;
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
		int count = items.size();
		int maxHeight = screenHeight * 2 / 3;
		itemHeight = baseSize;
		dialogWidth = (int) (screenWidth * 0.9f);
		// One extra baseSize is counted for the title row. Example: with 5 items and baseSize 100,
		// this gives 600; on a 1200 px screen maxHeight is 800, so 600 stands. With an empty list
		// only the title's 100 remains.
		listHeight = count * itemHeight + baseSize;
		if (listHeight > maxHeight) {
			listHeight = maxHeight;
		}
		// Uses the capped height, so in the example above the list is centred with (1200 - 600) /
		// 2 = 300 above it.
		topOffset = (screenHeight - listHeight) / 2;
		leftOffset = (screenWidth - dialogWidth) / 2;
		darkColor = context.getResources()
				.getColor(R.color.black_ff333333);
		grayColor = context.getResources().getColor(R.color.gray_ffcccccc);
	}

	private void layoutList() {
		ViewHelper.setRelativeSizeAndMargins(scrollView, dialogWidth,
				listHeight, leftOffset, topOffset);
	}

	private void fadeIn() {
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(400);
		rootLayout.startAnimation(anim);
	}

	/**
	 * Dismissal waits for the animation to end, through OptionDialogDismissListener, so the dialog
	 * stays on screen for the 400 ms.
	 */
	public void fadeOut() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(400);
		rootLayout.startAnimation(anim);
		anim.setAnimationListener(new OptionDialogDismissListener(this));
	}

	public void setCallback(OptionListener callback) {
		this.callback = callback;
	}

	/**
	 * Shows the dialog first, then sets the window's width and height to the stored screen size.
	 */
	public void showSized() {
		this.show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = screenWidth;
		params.height = screenHeight;
		getWindow().setAttributes(params);
	}

	public void dismissDialog() {
		this.dismiss();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vselected_dialog_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root_vsted_id);
		scrollView = (ScrollView) findViewById(R.id.sv_root_vsted_id);
		listLayout = (RoundLinearLayout) findViewById(R.id.ll_root_vsted_id);
		// The title row uses itemHeight, which matches the extra baseSize already counted in
		// listHeight.
		titleView = new TextView(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
		titleView.setLayoutParams(titleParams);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(0xff333333);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		listLayout.addView(titleView);
		titleView.setOnClickListener(new OptionTitleClickListener(this));

		// Each option gets a 1 px divider above it, then a row whose text is captured in its own
		// OptionItemClickListener.
		for (int i = 0; i < items.size(); i++) {
			View divider = new View(context);
			divider.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			divider.setBackgroundColor(0xffe5e5e5);
			listLayout.addView(divider);
			String item = items.get(i);
			TextView itemView = new TextView(context);
			itemView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			itemView.setText(item);
			itemView.setTextColor(0xff64c8c8);
			itemView.setGravity(Gravity.CENTER);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			listLayout.addView(itemView);
			itemView.setOnClickListener(new OptionItemClickListener(this, item));
		}
		// Needs scrollView, which is bound above, and the sizes from initValues.
		layoutList();
		// Rows consume their own clicks, so only taps that no row handles reach this fade-out
		// handler.
		rootLayout.setOnClickListener(new OptionDialogCloseListener(this));
		fadeIn();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) { // 返回键：淡出后关闭对话框
			System.out.println("按下了back键   onKeyDown()");
			fadeOut();
			// super is bypassed for back, so the dialog closes through the fade-out path instead
			// of the default handler.
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Dims the touched view to half opacity while it is pressed and restores it on release or
	 * cancel. Returning false lets click listeners still fire.
	 */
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

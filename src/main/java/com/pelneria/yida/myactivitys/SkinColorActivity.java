/*
 * Shows twelve color swatches in four rows and returns the chosen color to the caller. Tapping a
 * swatch finishes with result code 110, putting that swatch's hex string, such as "#fffaf7", in
 * the "color" extra. The back button finishes without setting a result here. onCreate first asks
 * ViewHelper for a fullscreen status bar and falls back to a translucent one, then inflates the
 * layout, reads sizes from BaseApplication, and binds and sizes the views.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class SkinColorActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener
{
	private int screenWidth;
	private int screenHeight;
	private int screenDensityWidth;
	private int gap;
	private int offset;
	private int statusBarHeight;
	private int statusBarOffset;
	private int spacingSmall;
	/**
	 * Base height of each swatch row, derived from gap in loadScreenMetrics.
	 */
	private int colorLineWidth;
	/**
	 * True when the fullscreen status bar was enabled; when false, onCreate applied the
	 * translucent one instead.
	 */
	private boolean hasAddTransparencyStatusFrame;

	private RelativeLayout titleBar;
	private ImageView backButton;
	/**
	 * Clickable swatch views; onClick maps each one's id to a single color string.
	 */
	private ImageView FFAF7;
	private ImageView FFF6EF;
	private ImageView FFEFDF;
	private ImageView FFEACB;
	private ImageView FFE2C0;
	private ImageView FEDCB9;
	private ImageView FFD5BC;
	private ImageView EDBF9D;
	private ImageView E2AE86;
	private ImageView D29E79;
	private ImageView C68F70;

	private ImageView B8866D;
	private TextView titleText;
	private LinearLayout ll1;
	private LinearLayout ll2;
	private LinearLayout ll3;
	private LinearLayout ll4;

	private SkinColorActivityHandler handler = new SkinColorActivityHandler(
			this);

	/**
	 * load width and height of screen
	 */
	private void loadScreenMetrics()
	{
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		// All values are read from BaseApplication, so they must be set there before this screen
		// is created.
		screenDensityWidth = BaseApplication.totalScreenHeight;
		gap = BaseApplication.gridGap;
		statusBarHeight = (int) BaseApplication.fontSize;
		statusBarOffset = BaseApplication.spacing;
		offset = BaseApplication.toolbarHeight;
		// Width divided by 13.5 and truncated, e.g. 1080 px gives 80.
		spacingSmall = (int) (screenWidth / 13.5);
		// gap times 3.29, truncated, e.g. gap 100 gives 329.
		colorLineWidth = (int) (gap * 3.29);

	}

	/**
	 * init views
	 */
	private void bindViews()
	{
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_skin_color_id);
		titleText = (TextView) findViewById(R.id.tv_title_skin_color_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_skin_color_id);
		ll1 = (LinearLayout) findViewById(R.id.ll_first_line_skin_color_id);
		ll2 = (LinearLayout) findViewById(R.id.ll_second_line_skin_color_id);
		ll3 = (LinearLayout) findViewById(R.id.ll_third_line_skin_color_id);
		ll4 = (LinearLayout) findViewById(R.id.ll_fouth_line_skin_color_id);
		FFAF7 = (ImageView) findViewById(R.id.iv_fffaf7);
		FFF6EF = (ImageView) findViewById(R.id.iv_fff6ef);

		FFEFDF = (ImageView) findViewById(R.id.iv_ffefdf);
		FFEACB = (ImageView) findViewById(R.id.iv_ffeacb);
		FFE2C0 = (ImageView) findViewById(R.id.iv_ffe2c0);
		FEDCB9 = (ImageView) findViewById(R.id.iv_fedcb9);
		FFD5BC = (ImageView) findViewById(R.id.iv_ffd5bc);

		EDBF9D = (ImageView) findViewById(R.id.iv_edbf9d);
		E2AE86 = (ImageView) findViewById(R.id.iv_e2ae86);
		D29E79 = (ImageView) findViewById(R.id.iv_d29e79);
		C68F70 = (ImageView) findViewById(R.id.iv_c68f70);
		B8866D = (ImageView) findViewById(R.id.iv_b8866d);

		// Every swatch shares this activity as click listener, so onClick tells them apart by view
		// id.
		FFAF7.setOnClickListener(SkinColorActivity.this);
		FFF6EF.setOnClickListener(SkinColorActivity.this);
		FFEFDF.setOnClickListener(SkinColorActivity.this);
		FFEACB.setOnClickListener(SkinColorActivity.this);
		FFE2C0.setOnClickListener(SkinColorActivity.this);
		FEDCB9.setOnClickListener(SkinColorActivity.this);
		FFD5BC.setOnClickListener(SkinColorActivity.this);
		EDBF9D.setOnClickListener(SkinColorActivity.this);
		E2AE86.setOnClickListener(SkinColorActivity.this);
		D29E79.setOnClickListener(SkinColorActivity.this);
		C68F70.setOnClickListener(SkinColorActivity.this);
		B8866D.setOnClickListener(SkinColorActivity.this);
		/*
		 * layout
		 */
		layoutViews();
		// listener
		backButton.setOnClickListener(this);
	}

	private void layoutViews()
	{
		// Title bar spans the screen width and is gap pixels high.
		ViewHelper.setRelativeLayoutSize(titleBar,
				screenWidth, gap);
		// Each row is one pixel taller than colorLineWidth, e.g. 330 px when gap is 100.
		ViewHelper.setRelativeLayoutSize(ll1, screenWidth,
				colorLineWidth + 1);
		ViewHelper.setRelativeLayoutSize(ll2, screenWidth,
				colorLineWidth + 1);
		ViewHelper.setRelativeLayoutSize(ll3, screenWidth,
				colorLineWidth + 1);
		ViewHelper.setRelativeLayoutSize(ll4, screenWidth,
				colorLineWidth + 1);

		ViewHelper.setRelativeLayoutSize(backButton, gap,
				gap);
		// The margins are applied after the back button is sized gap by gap.
		ViewHelper.setRelativeSizeAndMargins(backButton, gap,
				gap, statusBarOffset, 10000);

		// A fifth of gap on each side, e.g. 20 px for gap 100, insets the icon inside its square.
		backButton.setPadding(gap / 5, gap / 5, gap / 5, gap / 5);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
	}

	/**
	 * close this activity
	 */
	private void closeActivity()
	{
		finish();
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		// Back closes the screen without calling setResult.
		case R.id.iv_back_title_skin_color_id:
		{
			closeActivity();
			break;
		}
		case R.id.iv_fffaf7:
		{
			// The intent only carries the extra; setResult hands it to the caller's
			// onActivityResult once finish completes.
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#fffaf7");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_fff6ef:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#fff6ef");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_ffefdf:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#ffefdf");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_ffeacb:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#ffeacb");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_ffe2c0:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#ffe2c0");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_fedcb9:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#fedcb9");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_ffd5bc:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#ffd5bc");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_edbf9d:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#edbf9d");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_e2ae86:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#e2ae86");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_d29e79:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#d29e79");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_c68f70:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#c68f70");
			setResult(110, intent);
			finish();
			break;
		}
		case R.id.iv_b8866d:
		{
			intent = new Intent(SkinColorActivity.this,
					PersionalImfActivity.class);
			intent.putExtra("color", "#b8866d");
			setResult(110, intent);
			finish();
			break;
		}
		default:
		{
			break;
		}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Returns whether the fullscreen status bar was applied, so the translucent variant is
		// tried only as a fallback.
		hasAddTransparencyStatusFrame = ViewHelper.enableFullscreenStatusBar(this);
		if (!hasAddTransparencyStatusFrame)
		{
			ViewHelper.enableTranslucentStatusBar(this);
		}

		// Inflated before bindViews, which looks up the views and sizes them immediately.
		setContentView(R.layout.skin_color_layout);

		loadScreenMetrics();
		bindViews();
	}

	@Override
	protected void onDestroy()
	{

		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false leaves every touch event unconsumed.
		return false;
	}

	@Override
	protected void onPause()
	{

		super.onPause();
	}

	@Override
	protected void onResume()
	{

		super.onResume();

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	static class SkinColorActivityHandler
			extends Handler
	{
		WeakReference<SkinColorActivity> activityRef;

		SkinColorActivityHandler(SkinColorActivity activity)
		{
			activityRef = new WeakReference<SkinColorActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			// Resolves the activity but handles no message code.
			SkinColorActivity a = activityRef.get();
		}
	}

}

/*
 * Builds an about screen with a title bar, a back button, a logo, body text, a version label, an
 * error strip and a hidden CardLayout overlay, all sized from screen metrics held in
 * BaseApplication. onCreate runs initConfig first because it fills the size fields that initViews
 * and layoutViews read. The back button and the error view's goBack close the activity, while the
 * error view's goNextPage and onError open ErrorActivity. When the card layout reports a new
 * model, the activity shows a toast and hides the overlay again.
 */
package com.pelneria.yida.myactivitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CardLayout;
import com.pelneria.yida.widgets.ErrorView;

import java.lang.ref.WeakReference;

public class AboutUsActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, CardLayout.CardLayoutListener
{
	private int screenWidth;
	private int screenHeight;
	private int density;
	private int unitSize;
	private int textPadding;
	private int iconSize;
	private int spacing;
	private int smallTextSize;
	private int logoSize;

	private RelativeLayout titleLayout;
	private ImageView backButton;
	private ImageView logoView;
	private TextView titleView;
	private TextView contentView;
	private TextView versionView;
	private ErrorView errorView;
	private CardLayout cardLayout;
	private RelativeLayout imageLayout;
	
	private AboutUsHandler handler = new AboutUsHandler(this);
	private boolean permissionGranted;

	@SuppressLint("NewApi")
	private void initConfig()
	{
		// Tries the fullscreen status bar first and falls back to a translucent status bar only
		// when that call returns false.
		permissionGranted = ViewHelper.enableFullscreenStatusBar(this);
		if (!permissionGranted)
		{
			ViewHelper.enableTranslucentStatusBar(this);
		}
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		density = BaseApplication.totalScreenHeight;
		unitSize = BaseApplication.gridGap;
		textPadding = (int) BaseApplication.fontSize;
		iconSize = BaseApplication.spacing;
		
		spacing = BaseApplication.toolbarHeight;
		
		// For example, on a 1080-pixel-wide screen this gives 80 and logoSize gives 600, both
		// truncated by the int cast.
		smallTextSize = (int) (screenWidth / 13.5);
		logoSize = (int) (screenWidth / 1.8);
	}

	private void initViews()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_about_us_id);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_image_about_us_id);
		
		// The card overlay is full width and nine grid units tall, and the same size goes to both
		// the constructor and the layout params.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,
				unitSize * 9);
		cardLayout = new CardLayout(this, screenWidth, unitSize * 9);
		cardLayout.setBackgroundColor(getResources().getColor(
				R.color.translucence));
		cardLayout.setLayoutParams(params);
		cardLayout.setCardLayoutListener(this);
		// Starts hidden, and onCardModelChanged hides it again after each reported model.
		cardLayout.setVisibility(View.INVISIBLE);
		imageLayout.addView(cardLayout);
		
		titleView = (TextView) findViewById(R.id.tv_title_about_us_id);
		contentView = (TextView) findViewById(R.id.tv_text_about_us_id);
		logoView = (ImageView) findViewById(R.id.iv_logo_about_us_id);
		versionView = (TextView) findViewById(R.id.tv_version_about_us_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_about_us_id);
		errorView = (ErrorView) findViewById(R.id.ev_about_us_id);

		// Sizing runs only after every findViewById above, because layoutViews dereferences each
		// of those views.
		layoutViews();
		logoView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// A full-width swipe on the error view reports onError, which opens ErrorActivity.
		errorView
				.setErrorViewListener(new ErrorView.OnErrorListener()
				{
					public void goBack()
					{
						closeActivity();
					}
					public void goNextPage()
					{
						openErrorPage();
					}
					@Override
					public void onError()
					{
						goNextPage();
					}
				});
	}

	private void layoutViews()
	{
		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, unitSize);
		// The logo box is one third of the screen width wide and logoSize tall.
		ViewHelper.setRelativeLayoutSize(logoView, screenWidth / 3, logoSize);

		ViewHelper.setRelativeLayoutSize(backButton, unitSize, unitSize);
		// A quarter-unit padding on every side leaves the icon half the button's size; for
		// example, with unitSize 120 the padding is 30 and the icon area is 60.
		backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4,
				unitSize / 4);
		ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize,
				iconSize, 10000);
		
		// The version label's second margin is logoSize, the same value used for the logo's
		// height.
		ViewHelper.setRelativeMargins(versionView,
				10000, logoSize,
				10000, 10000);
		
		// The error view gets one full-width row of unitSize height, the same as the title bar.
		ViewHelper.setRelativeLayoutSize(errorView, screenWidth, unitSize);

		// Title and body text sizes come from shared BaseApplication values, so they scale
		// together with the other screens that read them.
		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(contentView, BaseApplication.offsetX); 
		ViewHelper.setTextSizeValue(versionView, BaseApplication.offsetX);
	}

	final void openErrorPage()
	{
		// Starts ErrorActivity without finishing this one, so pressing back returns here.
		Intent intent = new Intent(this, ErrorActivity.class);
		startActivity(intent);
	}

	private void closeActivity()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initConfig must run before initViews because layout sizes read the fields it sets, and
		// setContentView sits between them so that findViewById can find the views.
		initConfig();
		setContentView(R.layout.about_us_layout);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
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

	static class AboutUsHandler extends Handler
	{
		/**
		 * Holds the activity weakly, so a pending message does not keep a finished activity in
		 * memory.
		 */
		WeakReference<AboutUsActivity> activityRef;

		AboutUsHandler(AboutUsActivity activity)
		{
			activityRef = new WeakReference<AboutUsActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			AboutUsActivity activity = activityRef.get();
		}
	}

	@Override
	public void onClick(View view)
	{
		// Dispatches on the view id, and the back button finishes the activity.
		switch (view.getId())
		{
		case R.id.iv_back_title_about_us_id:
			closeActivity();
			break;
		}
	}

	@Override
	public void onCardModelChanged(NewAskForCardModel nacm)
	{
		// Shows the new model's toString for the long toast duration, then hides the overlay.
		Toast.makeText(this, "nacm" + nacm.toString(), Toast.LENGTH_LONG).show();
		cardLayout.setVisibility(View.INVISIBLE);
	}
}

/*
 * Shows a result screen for a photo and its score, remark and style. onCreate first copies screen
 * metrics and creates the bitmap loader, then inflates the layout, reads the launching intent into
 * fields and preferences, and binds and sizes the views. layoutViews sizes a photo frame to 72% of
 * the screen width at a 3:4 width-to-height ratio. It also offsets a second, larger image so that
 * the point given by the x and y extras, as percentages, sits on the frame's centre. Clicks close
 * the screen, share a screen-sized capture of the scroll view, or leave through finishWithResult,
 * which picks the exit from the page name and the source.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.WxShareHelper;
import com.lidroid.xutils.BitmapUtils;

public class HeadResultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Launch source. readIntentExtras replaces a missing or empty extra with the text "null", so
	 * after onCreate it is never null.
	 */
	private String from;
	private RelativeLayout rootLayout,headerLayout,contentLayout;
	private ScrollView scrollView;
	
	private LinearLayout infoPanel;
	private ImageView backButton,photoView,photoImage;
	private TextView captionView,shareButton,tipText,remarkText,styleText,homeButton,scoreText;
	private View leftBar,rightBar,topLine,bottomBar;
	
	/**
	 * Copied from BaseApplication by readScreenMetrics; screenDensity and marginUnit are truncated
	 * to int.
	 */
	private int screenWidth,screenHeight,screenDensity,unitSize;
	private int marginUnit;
	
	private ChatPreferences settings;
	private BitmapUtils bitmapLoader;

	private String pageName,remark,style,shopCode,imagePath;
	
	/**
	 * Percent positions (read as value/100) of the point to centre in the frame; with the default
	 * 0, the image's top-left corner lands on the frame centre.
	 */
	private float touchX,touchY;
	
	LoadingDialog loadingDialog ;
	String extraText ;
	private HeadResultHandler handler = new HeadResultHandler(this);
	/**
	 * Extras are read by the keys "name", "from", "path", "rmark", "style" and "scode", so a
	 * sender must use exactly these; each opening also stores visitor "no" and the style in
	 * preferences.
	 */
	private void readIntentExtras()
	{
		pageName=getIntent().getStringExtra("name");
		from=getIntent().getStringExtra("from");
		if(TextUtils.isEmpty(from))
		{
			from="null";
		}
		imagePath=getIntent().getStringExtra("path");
		remark=getIntent().getStringExtra("rmark");
		style=getIntent().getStringExtra("style");
		shopCode=getIntent().getStringExtra("scode");
	
		touchX=getIntent().getFloatExtra("x", 0);
		touchY=getIntent().getFloatExtra("y", 0);
		
		settings=new ChatPreferences(this);
		settings.setVisitor("no");
		settings.setStyle(style);
	}
	
	/**
	 * Only positive sizes are applied, so 0 or -1 keeps the current dimension; the view's params
	 * must be RelativeLayout params or the cast throws.
	 */
	private void setViewSize(View view,int width, int height)
	{
		RelativeLayout.LayoutParams lps=(RelativeLayout.LayoutParams)view.getLayoutParams();
		if(width>0)
		{
			lps.width=width;
		}
		if(height>0)
		{
			lps.height=height;
		}
		view.setLayoutParams(lps);
	}
	
	/**
	 * Only the "WLC" page finishes other screens: it first finishes the camera activity held in
	 * BaseApplication.cameraRef, if still present. It then either just finishes when from is
	 * "shopping", or opens NewHomeActivity with fragTag set to backFragFlag. Any other page sets
	 * result code 200 and finishes.
	 */
	@SuppressWarnings("deprecation")
	private void finishWithResult(String backFragFlag)
	{
		if(pageName.equals("WLC"))
		{
			if(BaseApplication.cameraRef!=null)
			{
				CameraActivity cm=(CameraActivity) BaseApplication.cameraRef.get();
				if(cm!=null)
				{
					cm.finish();
				}
			}
			if(!TextUtils.isEmpty(from)&&from.equals("shopping"))
			{
				settings.setVisitor("no");
				finish();
			}else {
				Intent backIntent=new Intent(HeadResultActivity.this, NewHomeActivity.class);
				backIntent.putExtra("fragTag", backFragFlag);
				startActivity(backIntent);
				finish();
				
			}
		}else {
			setResult(200);
			finish();
		}
	}

	/**
	 * Runs before setContentView in onCreate; layoutViews and bindViews depend on these sizes and
	 * on bitmapLoader.
	 */
	private void readScreenMetrics(){
		screenWidth=BaseApplication.screenWidth;
		screenHeight=BaseApplication.screenHeight;
		screenDensity=(int) BaseApplication.screenDensity;
		unitSize=BaseApplication.unitSize;
		marginUnit=(int)BaseApplication.marginUnit;
		
		bitmapLoader=new BitmapUtils(this);
		
	}
	/**
	 * Opens AddTagActivity with the image url and a "dirction" value of 1.
	 */
	final void openAddTag(String imgUrl)
	{
		Intent addIntent=new Intent(HeadResultActivity.this, AddTagActivity.class);
		addIntent.putExtra("url", imgUrl);
		addIntent.putExtra("dirction", 1);
		startActivity(addIntent);
	}
	/**
	 * pageName is dereferenced here, so the "name" extra must be present. Texts and the photo are
	 * filled only for the "WLC" and "ChangeStyleActivity" pages. The photo loads only when a path
	 * was given.
	 */
	private void bindViews(){
		loadingDialog=new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		
		rootLayout=(RelativeLayout)findViewById(R.id.head_result_layout);
		headerLayout=(RelativeLayout)findViewById(R.id.head_result_bar);
		backButton=(ImageView)findViewById(R.id.head_result_back);

		captionView=(TextView)findViewById(R.id.head_result_name);
		shareButton=(TextView)findViewById(R.id.head_result_share);
		scrollView=(ScrollView)findViewById(R.id.head_result_scroll);
		contentLayout=(RelativeLayout)findViewById(R.id.head_result_content);
		photoImage=(ImageView)findViewById(R.id.head_result_photo);
		tipText=(TextView)findViewById(R.id.head_result_tip);
		leftBar=(View)findViewById(R.id.head_result_left);
		rightBar=(View)findViewById(R.id.head_result_right);
		topLine=(View)findViewById(R.id.head_result_top);
		bottomBar=(View)findViewById(R.id.head_result_bottom);
		scoreText=(TextView)findViewById(R.id.head_result_scorer);
		photoView=(ImageView) findViewById(R.id.head_result_head);
		remarkText=(TextView)findViewById(R.id.head_result_remark);
		styleText=(TextView)findViewById(R.id.head_result_style);
		infoPanel=(LinearLayout) findViewById(R.id.head_result_info);
		homeButton=(TextView)findViewById(R.id.fr_home);
		
		layoutViews();
		
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		if(pageName.equals("WLC")||pageName.equals("ChangeStyleActivity"))
		{
			// The score line is the resource text, then shopCode, then the unit character.
			scoreText.setText(new StringBuilder(getResources().getString(R.string.head_result_goal)).append(shopCode).append("分").toString());
			remarkText.setText(remark);
			tipText.setText("");
			styleText.setText(style);
			if(!TextUtils.isEmpty(imagePath))
			{
				bitmapLoader.display(photoView, imagePath);
			}
		}
	
	}
	/**
	 * Example with screenWidth 1080: photoWidth 777, photoHeight 1036 and photoLeft 151, so the
	 * frame centre is x 539 and y unitSize+518.
	 */
	private void layoutViews(){
		
		ViewGroup.LayoutParams rlps=rootLayout.getLayoutParams();
		// Root, scroll view and content are all twice the screen in each dimension; the share
		// capture later crops back to one screen.
		rlps.width=screenWidth*2;
		rlps.height=screenHeight*2;
		rootLayout.setLayoutParams(rlps);
		
		setViewSize(headerLayout, screenWidth, unitSize);
		ViewHelper.setSize(backButton, unitSize, unitSize*22/13);
		backButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		
		ViewHelper.setMargins(shareButton, 10000, 10000, BaseApplication.sideMargin, 10000);
		
		int photoWidth=(int)(screenWidth*0.72f);
		int photoHeight=photoWidth*4/3;
		int photoLeft=(screenWidth-photoWidth)/2;
		int tipWidth=(int)(photoWidth*0.31f);
		int remarkWidth=(int)(photoWidth*0.29f);
		
		int horLineWidth=(int)(photoWidth*0.51f);
		int horLineLeft=(screenWidth-horLineWidth)/2;
		int infoPanelTop=unitSize+photoHeight;
		
		ViewHelper.setSize(scrollView,screenWidth*2, screenHeight*2);
		ViewHelper.setSize(contentLayout, screenWidth*2, screenHeight*2);
		ViewHelper.setSizeAndMargins(photoImage, photoWidth, photoHeight, photoLeft, unitSize);
		
		int pictureCenterX=photoWidth/2+photoLeft;
		int pictureCenterY=unitSize+photoHeight/2;
		// With touchX 50 and touchY 50 at width 1080, the image is 1080 by 1440; mivLeft is
		// 539-540 = -1 and mivTop is centreY-720, so the image's middle sits on the frame centre.
		int mivLeft=pictureCenterX-(int)(touchX/100*screenWidth);
		int mivTop=pictureCenterY-(int)(touchY/100*screenWidth*4/3);
		Log.i("msg", "t"+mivTop+"l"+mivLeft+"cx"+pictureCenterX+"cy"+pictureCenterY);
		
		ViewHelper.setSizeAndMargins(tipText, tipWidth, tipWidth, (screenWidth-tipWidth)/2, 10000);
		// Both side bars are as wide as the margin beside the photo and span the screen height;
		// the right one starts at screenWidth-photoLeft-5.
		ViewHelper.setSizeAndMargins(leftBar, photoLeft, screenHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(rightBar, photoLeft, screenHeight, screenWidth-photoLeft-5, 10000);
		ViewHelper.setSizeAndMargins(topLine, screenWidth, unitSize, 10000, 10000);
		// The bottom bar starts at infoPanelTop, directly under the photo frame.
		ViewHelper.setSizeAndMargins(bottomBar, screenWidth, screenHeight, 10000, infoPanelTop);
		
		int remarkTextWidth=(int)(screenWidth*0.92f);
		int remarkTextLeft=(int)(screenWidth*0.04f);
	
		ViewHelper.setSizeAndMargins(scoreText, screenWidth, -1, 10000, unitSize/2);
		// The remark sits under the photo and is at least 29% of the photo width tall.
		ViewHelper.setSizeAndMargins(remarkText, remarkTextWidth, -1, remarkTextLeft, unitSize+photoHeight);
		remarkText.setMinHeight(remarkWidth);
		ViewHelper.setSizeAndMargins(styleText, horLineWidth, unitSize, horLineLeft, -unitSize/3);
		ViewHelper.setSizeAndMargins(photoView, screenWidth, screenWidth*4/3, mivLeft, mivTop);
		
		//文字尺寸
		ViewHelper.setTextSizeValue(tipText, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(remarkText, BaseApplication.textSizeNormal);
		ViewHelper.setTextSizeValue(styleText, BaseApplication.textSizeNormal);
		ViewHelper.setTextSizeValue(scoreText, BaseApplication.textSizeTitle);
		ViewHelper.setTextSizeValue(captionView, BaseApplication.textSizeTitle);
		
		ViewHelper.setTextSizeValue(homeButton, BaseApplication.textSizeNormal);
		ViewHelper.setTextSizeValue(shareButton,  BaseApplication.textSizeNormal);
		// The info panel takes the last unitSize of the screen height.
		ViewHelper.setSizeAndMargins(infoPanel, screenWidth, unitSize, 10000, screenHeight-unitSize);
		ViewHelper.setSizeAndMargins(homeButton, screenWidth, unitSize, 10000, 10000);
	
	}
	
	private void closeActivity(){
		HeadResultActivity.this.finish();
	}

	/**
	 * The share case captures the scroll view, crops its top-left screenWidth by screenHeight area
	 * to match the visible screen, and passes it to the share helper with 1. It then clears and
	 * turns off the scroll view's drawing cache. The home case leaves through finishWithResult
	 * with "HomeFragment".
	 */
	@Override
	public void onClick(View v) {
		Bitmap bit;
		switch (v.getId()) {
		case R.id.head_result_back:
			closeActivity();
			break;
		case R.id.back_btn:
			closeActivity();
			break;
		case R.id.head_result_share:
			bit=BitmapUtils2.cropToRect(ViewHelper.captureViewBitmap(scrollView), new Rect(0, 0, screenWidth, screenHeight), new RectF(0, 0, screenWidth, screenHeight));
			WxShareHelper.getInstance(this).shareBitmap(bit, 1);
			
			scrollView.destroyDrawingCache();
			scrollView.setDrawingCacheEnabled(false);
			break;
		case R.id.fr_home:
			finishWithResult("HomeFragment");
			break;
		default:
			break;
		}
	}
	/**
	 * Order matters: metrics before layout, and extras before bindViews, which reads pageName,
	 * remark, style, shopCode and imagePath.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readScreenMetrics();
		setContentView(R.layout.activity_head_result);
		readIntentExtras();
		bindViews();
	}

    /**
     * The lifecycle overrides below only delegate to the superclass.
     */
    @Override 
    protected void onStart() { 
            super.onStart(); 
    } 

    @Override 
    protected void onResume() { 
            super.onResume(); 
    } 


    @Override 
    protected void onPause() { 
            super.onPause(); 
    } 

    @Override 
    protected void onStop() { 
            super.onStop(); 
    } 
	protected void onDestroy() {
		super.onDestroy();
	}
}

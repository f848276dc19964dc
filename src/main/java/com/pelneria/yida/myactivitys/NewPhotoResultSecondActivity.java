/*
 * Shows the result of a face scan: a round head image, a style line and remark from HeadReg2Model,
 * and, for the "woman" type, a horizontal strip of up to three images. onCreate reads the intent
 * extras, copies screen-based sizes from BaseApplication, binds and lays out the views, fills the
 * text, then starts a head-image animation chain that ends in showResultUi. shareBitmap is shared
 * state: HeadImageLoadCallback fills it when the head image loads, shareImage reads it or falls
 * back to the launcher icon, and closing the screen clears it. The enter and restart controls go
 * through navigateAfterResult, which picks a route from the "name" extra.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ImageGridAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.ShareDialog3;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照结果页：展示脸部扫描得到的穿衣风格
 */
public class NewPhotoResultSecondActivity extends BaseActivity implements
		OnClickListener ,OnTouchListener
		
		
		{


	/**
	 * Non-empty image URLs from headModel in the order 1, 2, 3, so it holds 0 to 3 entries. It
	 * must be built before initViews hands it to ImageGridAdapter2.
	 */
	private List<String> imageUrls;

	
	private int headSize;// 头像尺寸
	/**
	 * Set in initScreenSize to 1.6 times the card width. It is used as the image strip's height in
	 * the "woman" layout.
	 */
	private int cardHeight;// 风格推荐卡片高度

	
	private int screenWidth;
	private int screenHeight;
	private int contentWidth;
	private int unitSize;
	private int density;
	private int margin;
	private int padding;

	private ImageGridAdapter2 styleAdapter;

	// views

	
	
	private ImageView backButton;// 返回按钮
	private ImageView shareButton;// 分享按钮

	private View lineView;// 分割线

	private CircleImageView headImage;// 头像
	
	private MyTextViewWithBound uploadView;
	

	ImageView enterIcon;// 进入图标
	
	
	
	MyTextViewWithBound restartView;
	TextView enterView;
	
	

	TextView styleView;// 推荐风格信息
	private TextView styleLabel;// 风格标签
	TextView styleInfoView;// 风格详情

	TextView introView;// 引语/说明
	TextView shareTextView;// 分享

	private RelativeLayout rootLayout;// 根布局
	private RelativeLayout titleLayout;// 标题布局
	private ScrollView scrollView;// 滚动视图

	RecyclerView styleRecycler;// 推荐风格缩略图

	private BitmapUtils bitmapUtils;

	/**
	 * Holds this activity only weakly, so queued messages do not keep a finished activity alive.
	 */
	private ActivityWeakHandler uiHandler = new ActivityWeakHandler(this);
	
	
	private double animOffset;//动画偏移尺寸
	
	private ShareDialog3 sharePopup;
	
	/**
	 * Stays null when the "hrm" extra is missing; every reader checks for null first.
	 */
	HeadReg2Model headModel;
	
	
	
	/**
	 * An RGB_565 copy of the loaded head image, or the launcher icon decoded on the first share.
	 * It is cleared in finishAndRecycle and onDestroy.
	 */
	private Bitmap shareBitmap ;
	
	
	/**
	 * Never null after readIntentExtras, which replaces an empty value with "DEF".
	 * navigateAfterResult calls equals on it without a null check.
	 */
	private String sourceName;//是从哪个页面跳转过来
	
	
	/**
	 * When this equals "shopping", leaving the screen calls configHelper.setVisitor("no").
	 */
	private String from;
	private String productId;
	private String canBuy;
	private String goodsId;
	private String goodsType;
	/**
	 * Read from the same "product_id" key as productId, so both hold the same value.
	 */
	private String productIdExtra;

	
	
	/**
	 * Set only from a non-empty headModel type. layoutViews chooses its layout from it; if it is
	 * null, neither branch runs and those views keep their layout-file sizes.
	 */
	String gender;//扫描头像的性别
	
	
	/**
	 * Chooses a route from sourceName. "WLC" finishes the camera activity and then either just
	 * closes (from "shopping") or opens NewHomeActivity with fragTag and the forwarded extras.
	 * "ChangeStyleActivity" finishes the camera and closes. Any other value sets result 200 and
	 * closes. Every route also finishes RegisterLoginActivity.instance when it exists.
	 */
	private void navigateAfterResult(String fragTag) {
		Log.i("msg", "from neeeee"+from);
		if(sourceName.equals("WLC")){//关闭相机
			// Both the weak reference and its target may be missing, so each is checked before
			// finish.
			if(BaseApplication.cameraRef!=null){
				CameraActivity atvref = BaseApplication.cameraRef.get();
				if(atvref!=null){
					atvref.finish();
				}
			}
			
			// In the shopping case no new screen starts; this activity only finishes, so the user
			// returns to whatever lies beneath it.
			if(!TextUtils.isEmpty(from)&&from.equals("shopping")){
				configHelper.setVisitor("no");
			
				if(RegisterLoginActivity.instance!=null){
					RegisterLoginActivity.instance.finish();
				}
				finishAndRecycle();//释放资源
			}

			else{			
		
			
			Intent intent = new Intent(this, NewHomeActivity.class);

			intent.putExtra("fragTag", fragTag);
			
			// Each extra is forwarded only when it is non-empty, so NewHomeActivity sees a missing
			// key rather than an empty string.
			if(!TextUtils.isEmpty(productId)){
				intent.putExtra("product_id", productId);
			}
			if(!TextUtils.isEmpty(canBuy)){
				intent.putExtra("can_buy", canBuy);
			}
			
			if(!TextUtils.isEmpty(goodsId)){
				intent.putExtra("id", goodsId);
			}
			
			if(!TextUtils.isEmpty(goodsType)){
				intent.putExtra("type", goodsType);
			}
			// Writes "product_id" a second time with the same value read from the same key.
			if(!TextUtils.isEmpty(productIdExtra)){
				intent.putExtra("product_id", productIdExtra);
			}
			
			startActivity(intent);
            if(RegisterLoginActivity.instance!=null){
				
				RegisterLoginActivity.instance.finish();
			}
			finishAndRecycle();//释放资源
		}
		}
				
			
else{
			
			if(sourceName.equals("ChangeStyleActivity")){
				
				
				if(BaseApplication.cameraRef!=null){
					CameraActivity atvref = BaseApplication.cameraRef.get();
					if(atvref!=null){
						atvref.finish();
					}
				}
				if(RegisterLoginActivity.instance!=null){
					RegisterLoginActivity.instance.finish();
				}
				finishAndRecycle();//释放资源
			}
			else{
				
				// Result code 200 reaches a caller that started this screen for a result. It must
				// be set before finish for the caller to receive it.
				setResult(200);
				if(RegisterLoginActivity.instance!=null){
					RegisterLoginActivity.instance.finish();
				}
						finishAndRecycle();//释放资源
			}
	
		}
	
	}
	/**
	 * 初始化
	 */
	private void initScreenSize() {
		// Copies the layout units once. initViews and layoutViews read these fields, so this must
		// run before initViews.
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		contentWidth = BaseApplication.totalScreenHeight;
		unitSize = BaseApplication.gridGap;
		density = (int) BaseApplication.fontSize;
		margin = BaseApplication.spacing;
		padding = BaseApplication.toolbarHeight;
		// Example: unitSize 100 gives a 265 px head.
		headSize = (int) (unitSize * 2.65);
		animOffset = 2.73 * unitSize;
		
		// Two cards share the width left after seven spacings. Example: width 1080 and spacing 20
		// give (1080-140)/2 = 470, so cardHeight = 752.
		int cardWidth = (BaseApplication.screenPixelWidth - 4*BaseApplication.spacing - 3*BaseApplication.spacing)/2 ;

		cardHeight =  (int) (cardWidth *1.6f);

		
		// Must exist before initViews, which uses it to load the head image.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}
	private void readIntentExtras() {
		
		from = getIntent().getStringExtra("from");
		
		// May be null; every later use of headModel checks for null.
		headModel = (HeadReg2Model) this.getIntent().getSerializableExtra("hrm");
	
		sourceName = getIntent().getStringExtra("name");
        if(TextUtils.isEmpty(sourceName)){
            sourceName= "DEF";
        }
		Intent startIntent = getIntent();
		if (startIntent != null) {
			productId = startIntent.getStringExtra("product_id");
			canBuy = startIntent.getStringExtra("can_buy");
			goodsId = startIntent.getStringExtra("id");
			goodsType = startIntent.getStringExtra("type");
			
			productIdExtra = startIntent.getStringExtra("product_id");
		}
	    imageUrls = new ArrayList<String>();
	    if(headModel!=null){
	    	
	    	String imgOne = headModel.getImg_url_1();
	    	if(!TextUtils.isEmpty(imgOne)){
	    		imageUrls.add(imgOne	);
			}
	    	String imgTwo = headModel.getImg_url_2();
	    	if(!TextUtils.isEmpty(imgTwo)){
	    		imageUrls.add(imgTwo	);
			}
	    	
	    	String imgThree = headModel.getImg_url_3();
	    	if(!TextUtils.isEmpty(imgThree)){
	    		imageUrls.add(imgThree	);
			}
	    	
		    String sex = headModel.getType();
		    if(!TextUtils.isEmpty(sex)){
		    	this.gender = sex;
		    }
		    
	    
	    }
	}
	private void initViews() {
	// Binds each view, sets the head border and starts the head image load, then hides the result
	// views until the entry animation has run.
	rootLayout = (RelativeLayout) this.findViewById(R.id.rl_whole_new_photo_result_second_id);
		
		uploadView = (MyTextViewWithBound) this.findViewById(R.id.mtvb_upload_nprs_id);
		// The stroke width is 1.4% of the screen width, e.g. 15.12 px on a 1080 px screen.
		uploadView.setPaintColor(getResources().getColor(R.color.yellow_ffEAD7C2), 0.014f * screenWidth);
		
		scrollView = (ScrollView) this.findViewById(R.id.sv_nprs_id);
	
	
		titleLayout = (RelativeLayout) this.findViewById(R.id.rl_title_new_photo_resulr_second_id);
		backButton = (ImageView) this.findViewById(R.id.iv_back_new_photo_resulr_second_id);
		shareButton = (ImageView) this.findViewById(R.id.iv_share_new_photo_resulr_second_id);
		
		headImage = (CircleImageView) this.findViewById(R.id.iv_head_left_new_photo_resulr_second_id);
		headImage.setBorderColor(getResources().getColor(R.color.yellow_ffEAD7C2));
		// Integer division: margin 20 gives a 6 px border.
		headImage.setBorderWidth(this.margin/3);
		if(headModel!=null){
			String headUrl = headModel.getHead_url();
			if(!TextUtils.isEmpty(headUrl)){		
				// Loads asynchronously. Until the callback fires, shareImage falls back to the
				// launcher icon.
				bitmapUtils.display(headImage, headUrl ,  new HeadImageLoadCallback());
			}
		}
		
		// 结果视图初始不可见
		introView = (TextView) this.findViewById(R.id.tv_style1_new_photo_reslt_second_id);
		introView.setVisibility(View.INVISIBLE);
			
		styleView = (TextView) this.findViewById(R.id.tv_match_new_photo_reslt_second_id);
		styleView.setVisibility(View.INVISIBLE);
		
		styleLabel = (TextView) this.findViewById(R.id.tv_style_new_photo_reslt_second_id);
		styleLabel.setVisibility(View.INVISIBLE);
		
		styleInfoView = (TextView) this.findViewById(R.id.tv_styleinfo_new_photo_reslt_second_id);
		styleInfoView.setVisibility(View.INVISIBLE);
		
		styleRecycler = (RecyclerView) this.findViewById(R.id.rv_style_new_photo_reslt_second_id);
		styleRecycler.setVisibility(View.INVISIBLE);
		
		RecyclerView.LayoutManager manager = new LinearLayoutManager(this);

		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);

		layoutManager.setOrientation(0);
		styleRecycler.setLayoutManager(layoutManager);


		// The adapter receives the list built in readIntentExtras, so the strip shows the 0 to 3
		// scan images.
		styleAdapter = new ImageGridAdapter2(this, imageUrls);
		styleRecycler.setAdapter(styleAdapter);
		
		lineView = this.findViewById(R.id.v_line_new_photo_reslt_second_id);
		lineView.setVisibility(View.INVISIBLE);
		
		shareTextView = (TextView) this.findViewById(R.id.tv_share_new_photo_reslt_second_id);
		shareTextView.setVisibility(View.INVISIBLE);
				
		enterIcon = (ImageView) this.findViewById(R.id.iv_enter_new_photo_reslt_second_id);
		enterIcon.setVisibility(View.INVISIBLE);
		
		restartView = (MyTextViewWithBound) this.findViewById(R.id.tv_restart_new_photo_reslt_second_id);
		restartView.setPaintColor(getResources().getColor(R.color.yellow_ff806545));
		restartView.setVisibility(View.INVISIBLE);
		
		enterView = (TextView) this.findViewById(R.id.tv_enter_new_photo_reslt_second_id);
		enterView.setVisibility(View.INVISIBLE);
		

		
		// All six clickable views share onClick, which dispatches on the view id.
		enterIcon.setOnClickListener(this);
		restartView.setOnClickListener(this);
		enterView.setOnClickListener(this);
		shareTextView.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// layoutViews reads gender, so readIntentExtras must already have run.
		layoutViews();
		
		fillResultText();
	}
	
	/**
	 * 入场动画结束后调用
	 */
	protected void showResultUi() {
		// Builds a 300 ms fade with ResultAnimationEndListener. It then calls
		// StartAnimationListener.onAnimationEnd(null) directly, so that listener's step runs at
		// once instead of after some animation.
		AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
		fade.setDuration(300);
		fade.setAnimationListener(new ResultAnimationEndListener(this));
		new StartAnimationListener(this, fade).onAnimationEnd(null);
	}
	
	private void startEntryAnimation() {

		
		// The second stage: a 300 ms fade-in of the head, started when the move and scale set
		// ends. Its end calls showResultUi.
		final AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
	

		aa.setDuration(300);
		aa.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation progress_bar_animation) {
				showResultUi();
				
			}
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
		});
		
		// Passing true makes the scale and the move share one interpolator, so both run in step
		// for 1000 ms.
		AnimationSet animationSet = new AnimationSet(true);
	
	
	
	// Moves the head up from screenWidth/2 + unitSize/2 px below its place. Example: 1080 wide and
	// unitSize 100 give 590 px.
	TranslateAnimation translateXY = new TranslateAnimation(0f, 0f, screenWidth/2+unitSize-unitSize/2, 0f);               
	translateXY.setDuration(1000);
	
	// Example: headSize 265 / (540 + 100) ≈ 0.414, so the head shrinks from 1.414× to 1× about its
	// centre.
	float reverseScale = (float)(headSize/(screenWidth/2.0f+unitSize+0));  
	
	Log.i("msghcf", "scal"+reverseScale);
	ScaleAnimation scale = new ScaleAnimation(1.0f + reverseScale,1.0f, 1.0f + reverseScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	scale.setDuration(1000); 
	
	animationSet.addAnimation(scale);
	
	animationSet.addAnimation(translateXY);
	
    animationSet.setAnimationListener(new AnimationListener(){

		@Override
		public void onAnimationStart(Animation arg0) {
			
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
		
			headImage.startAnimation(aa);		
			
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
			
		}});
    	
		// Starts the chain: move and scale (1000 ms), then fade (300 ms), then showResultUi.
		headImage.startAnimation(animationSet);
	}

	/**
	 * The intro line is fixed text. styleView shows the style only when the type is "woman" and
	 * the style is non-empty; otherwise it shows "未定型". The remark is set only when it is
	 * non-empty.
	 */
	private void fillResultText() {

		if(headModel!=null){
			String jianyi = headModel.getInfo();
			
			if(TextUtils.isEmpty(jianyi)){
				
			}
			
				String style = headModel.getStyle();
				String sex = headModel.getType();
				introView.setText("扫描脸部结果，您适合的穿衣风格为");
				
				if(!TextUtils.isEmpty(style)&&"woman".equals(sex)){
					styleView.setText(style);	
				}
				else{
					styleView.setText("未定型");
				}
				
			
			
			String info = headModel.getRemark();
					
			if(!TextUtils.isEmpty(info)){
				styleInfoView.setText(info);
			}
			}

	}
	/**
	 * LAYOUT
	 */
	private void layoutViews() {
		
		
	
		// Insets the upload frame by one margin on each side of the screen.
		ViewHelper.setRelativeLayoutSize(uploadView, screenWidth-2*margin, screenHeight-2*margin);
		ViewHelper.setRelativeMargins(uploadView, margin, margin, 10000, 10000);
		
		// The scroll area is the screen height minus two units and four margins.
		ViewHelper.setRelativeSizeAndMargins(scrollView, screenWidth, screenHeight - 2* unitSize - 4*margin, 10000,2* margin);
	
		
		ViewHelper.setLinearSizeAndMargins(titleLayout, screenWidth- 4*margin, unitSize, 10000,10000);
		ViewHelper.setRelativeLayoutSize(backButton, unitSize, unitSize);
		backButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		
		ViewHelper.setRelativeLayoutSize(shareButton, unitSize, unitSize);
		shareButton.setPadding(unitSize/4, unitSize/4, unitSize/4, unitSize/4);
		
		ViewHelper.setLinearSizeAndMargins(headImage, headSize, headSize, 10000, 10000);
		ViewHelper.setLinearSizeAndMargins(introView, screenWidth-4*margin, RelativeLayout.LayoutParams.MATCH_PARENT, 10000, unitSize/4);
		
		ViewHelper.setLinearSizeAndMargins(styleView, screenWidth-4*margin, RelativeLayout.LayoutParams.MATCH_PARENT, 10000, 1 * margin);
		
		// Two buttons share the width left after seven margins. Example: 1080 and 20 give 470.
		int enterRestartWidth = (int) (screenWidth-4*margin-3*margin)/2;
		float textSize = BaseApplication.offsetX;
		// Caps the text so nine characters fit in a button. With a width of 470, integer division
		// gives 52.
		if(textSize*9>enterRestartWidth){
			textSize = enterRestartWidth/9;
		}
		
		if(!TextUtils.isEmpty(gender)){
			if(gender.equals("woman")){
				
		ViewHelper.setLinearSizeAndMargins(styleLabel, screenWidth-4*margin, unitSize, 10000,10000);	
		// The style label is hidden in both branches.
		styleLabel.setVisibility(View.GONE);
		ViewHelper.setLinearSizeAndMargins(styleRecycler, screenWidth-4*margin, cardHeight, 10000, (int)(unitSize/2));
		
		ViewHelper.setLinearSizeAndMargins(styleInfoView, screenWidth-4*margin, RelativeLayout.LayoutParams.MATCH_PARENT, 10000, 1 * margin);
		ViewHelper.setLinearSizeAndMargins(lineView, screenWidth-8*margin, (int) (1 ),10000, unitSize/4);
		
		ViewHelper.setRelativeLayoutSize(enterView, enterRestartWidth, unitSize);
		ViewHelper.setRelativeMargins(enterView, 3*margin, 10000, 10000, 10000);
		
		
		ViewHelper.setRelativeLayoutSize(restartView, enterRestartWidth, unitSize);
		// Places restart to the right of enter. Example: 470 + 80 = 550 px from the left.
		ViewHelper.setRelativeMargins(restartView, enterRestartWidth+4*margin, 10000, 10000, 10000);
		}
			else{
				
				
				
				// For other types the image strip collapses to 1 px and is removed, enter stays
				// hidden, and restart is centred and relabelled "随便逛逛". Example: (1080-470)/2 =
				// 305.
				ViewHelper.setLinearSizeAndMargins(styleLabel, screenWidth-4*margin, (int) (1 ), 10000,10000);	
				styleLabel.setVisibility(View.GONE);
				ViewHelper.setLinearSizeAndMargins(styleRecycler, screenWidth, (int) (1 ), 10000, unitSize/2);
				styleRecycler.setVisibility(View.GONE);
				
				ViewHelper.setLinearSizeAndMargins(styleInfoView, screenWidth-4*margin, screenWidth/2, 10000, 10000);
				ViewHelper.setLinearSizeAndMargins(lineView, screenWidth-8*margin, (int) (1 ),10000, unitSize/5);
				
				ViewHelper.setRelativeLayoutSize(enterView, enterRestartWidth, unitSize);
				ViewHelper.setRelativeMargins(enterView, 3*margin, 10000, 10000, 10000);
				
				enterView.setVisibility(View.INVISIBLE);
				
				ViewHelper.setRelativeLayoutSize(restartView, enterRestartWidth, unitSize);
				ViewHelper.setRelativeMargins(restartView, (screenWidth-enterRestartWidth)/2, 10000, 10000, 10000);
				restartView.setText("随便逛逛");
				
				}
	
		}
		
	
		
		// This part applies whatever the gender; the text sizes come from BaseApplication values.
		ViewHelper.setRelativeSizeAndMargins(shareTextView, screenWidth, unitSize, 10000, unitSize/4);
		ViewHelper.setRelativeLayoutSize(enterIcon, 5*4*margin, unitSize-margin);
		ViewHelper.setRelativeMargins(enterIcon, 10000, unitSize/4, 10000, 10000);
		
		
		ViewHelper.setTextSizeValue(styleView,BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(styleLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(shareTextView,BaseApplication.offsetY);
		
		ViewHelper.setTextSizeValue(introView,BaseApplication.scaleY);
		ViewHelper.setTextSizeValue(styleInfoView,BaseApplication.offsetX);
		
		ViewHelper.setTextSizeValue(restartView,textSize);
		
		ViewHelper.setTextSizeValue(enterView,textSize);
		
	}

	/**
	 * Drops the reference to the share bitmap so it can be collected, then finishes. The back
	 * button, back key and every navigation route close through here.
	 */
	private void finishAndRecycle() {

		

		try {
			if (shareBitmap != null) {
				shareBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}


	/**
	 * Reuses the head copy if it has loaded; otherwise it decodes the launcher icon once and
	 * caches it. Each call builds a new ShareDialog3.
	 */
	public void shareImage(){//分享

			
		if(shareBitmap==null){
			shareBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
		}
		
		sharePopup = new ShareDialog3(this,shareBitmap);

		sharePopup.display();
	
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back_new_photo_resulr_second_id:
			// The back button clears visitor mode for the shopping flow before closing, the same
			// as the back key.
			if(!TextUtils.isEmpty(from)&&from.equals("shopping")){
				configHelper.setVisitor("no");
			}
			finishAndRecycle();
			break;
		case R.id.iv_share_new_photo_resulr_second_id:
			shareImage();
			break;
			
			case R.id.iv_enter_new_photo_reslt_second_id:

			// navigateAfterResult already finishes RegisterLoginActivity.instance; the check that
			// follows repeats this.
			navigateAfterResult("HomeFragment");//带进入标志进入首页
			if(RegisterLoginActivity.instance!=null){
				
				RegisterLoginActivity.instance.finish();
			}
				break;
				
			case R.id.tv_share_new_photo_reslt_second_id:
				shareImage();
				break;
				
			case R.id.tv_restart_new_photo_reslt_second_id:
				
				navigateAfterResult("HomeFragment");//带进入标志进入首页
				if(RegisterLoginActivity.instance!=null){
					
					RegisterLoginActivity.instance.finish();
				}
				break;
				
			case R.id.tv_enter_new_photo_reslt_second_id:
				
				navigateAfterResult("HomeFragment");//带进入标志进入首页
				if(RegisterLoginActivity.instance!=null){
					
					RegisterLoginActivity.instance.finish();
				}
				break;
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		// Order matters: the extras fill gender, headModel and imageUrls, and the sizes and
		// bitmapUtils are set before the views use them. The animation starts only once the views
		// are laid out.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_photo_result_second_layout);
		readIntentExtras();//读取intent
		initScreenSize();//初始化尺寸常量
		initViews();
		startEntryAnimation();
		
	}

	@Override
	protected void onDestroy() {
		if (shareBitmap != null) {
			shareBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		// The back key behaves like the back button. The method returns false for every key, so
		// the event is reported as not handled.
		case KeyEvent.KEYCODE_BACK:
			if(!TextUtils.isEmpty(from)&&from.equals("shopping")){
				configHelper.setVisitor("no");
			}
			finishAndRecycle();
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	/**
	 * Static, so it holds no implicit outer reference. handleMessage does nothing if the activity
	 * has already been collected.
	 */
	static class ActivityWeakHandler extends Handler {

		// 持有弱引用,GC回收时会被回收掉.
		WeakReference<NewPhotoResultSecondActivity> activityRef;
		ActivityWeakHandler(NewPhotoResultSecondActivity activity) {
			activityRef = new WeakReference<NewPhotoResultSecondActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NewPhotoResultSecondActivity activity = activityRef.get();
			if (activity != null) {
				
				switch (msg.what) {

				}
			}
		}
	}
	
	/**
	 * Lets the default callback display the image, then stores an immutable RGB_565 copy for
	 * sharing, separate from the bitmap shown in the view.
	 */
	public class HeadImageLoadCallback extends DefaultBitmapLoadCallBack<CircleImageView> {
		   @Override
		    public void onLoadCompleted(CircleImageView container, String uri,
		            Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
	    
		        super.onLoadCompleted(container, uri, bitmap, config, from);
		        shareBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
		       
		    }
	}
	

	
	
}

/*
 * Shows one garment's detail screen, with behaviour chosen by the "flag" extra. From
 * SigleMatchFragment it fetches the full detail model by id and can hand the chosen item back to
 * the caller. From HomeFragment it shows the passed image at once and fetches price, pickup and
 * info data plus two related lists. Loads and requests run on new threads guarded by boolean
 * flags. The parse methods turn JSON strings into models and post message codes to the handler
 * field, while bindDetailView, bindUnitInfo and the refresh methods copy loaded models into the
 * views. onCreate must read the extras and compute the sizes before the layout is inflated and
 * sized.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.RelevantAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.models.RelevantMatchModel;
import com.pelneria.yida.models.RelevantMatchZuModel;
import com.pelneria.yida.models.SigleDressUnitModel;
import com.pelneria.yida.widgets.BuyDialog;
import com.pelneria.yida.widgets.MyMoreLineBgView;
import com.pelneria.yida.widgets.RelevantViewpage;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.ShoppingPopup;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sizes every view in pixels from BaseApplication metrics, so all dimension fields must be set
 * before layoutAll runs.
 */
public class SigleDressDetailActivity extends BaseActivity implements View.OnClickListener {
	private int screenWidth;
	private int screenHeight;
	private String pageTitle;
	private RelativeLayout headerLayout;
	private TextView titleText;
	private ImageView backButton;
	private ImageView captureButton;
	private ScrollView scrollView;
	private LinearLayout tabLayout;
	private RelativeLayout imageLayout;
	private ImageView pickupButton;
	private TextView pickupCountText;
	private RelativeLayout captureLayout;
	private RelativeLayout infoLayout;
	private TextView itemName;
	private ImageView buyButton;
	private TextView oldPriceText;
	private BitmapUtils imageLoader;
	private int titleHeight;
	private int margin;
	private int padding;
	/**
	 * Title width left between the back and capture buttons, minus four paddings.
	 */
	private int contentWidth;
	private int innerWidth;
	/**
	 * Height of the box holding the main image, 57.3 percent of the screen height.
	 */
	private int imageAreaHeight;
	/**
	 * Side of the square main image; the same number is also written into the requested image URL
	 * suffix.
	 */
	private int imageSize;
	private RelativeLayout buyLayout;
	private RelativeLayout confirmLayout;
	private String sourceFlag;
	/**
	 * While true, loadDetailById starts no new detail thread.
	 */
	boolean detailLoaded;
	private String sourceType;
	private LinearLayout leftInfoLayout;
	private ImageView collectBtn;
	private LinearLayout rightInfoLayout;
	private ImageView mindBtn;
	private TextView footLeftTv1;
	private int gap;
	private TextView footLeftTv2;
	private TextView footRightTv;
	private int lineHeight;
	private PollyItemDetailModel detailModel;
	SigleDressUnitModel unitModel;
	private LinearLayout relatedContainer;
	private RelevantViewpage topPager;
	private RelevantViewpage bottomPager;
	private RelevantAdapter topAdapter;
	private RelevantAdapter bottomAdapter;
	MyMoreLineBgView topLineBg;
	MyMoreLineBgView bottomLineBg;
	private String imageParam;
	boolean matchLoaded;
	private TextView relatedTitleTop;
	private TextView relatedTitleBottom;
	/**
	 * Full URL last passed to the image loader by bindDetailView, kept as the key that onDestroy
	 * evicts from the memory cache.
	 */
	private String cachedImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras come first because initViews branches on sourceFlag and sourceType and uses
		// itemId and imageParam.
		readIntentExtras();
		initPlaceholder();
		initDimensions();
		setContentView(2130903178);
		// initViews needs both the inflated layout and the sizes from initDimensions.
		initViews();
	}

	@Override
	protected void onDestroy() {
		Log.i("msg","wo need clear");
        // Only bindDetailView sets cachedImageUrl, so a HomeFragment launch, which displays
        // imageParam directly, evicts nothing here.
        if (!TextUtils.isEmpty(cachedImageUrl)&&imageLoader != null) {
			imageLoader.clearMemoryCache(cachedImageUrl);
		}
		mainImage = null;
		if(bitmap!=null){
			if(bitmap.isRecycled()){
				bitmap=null;
			}
            
            Log.i("msg","clear ok");
		}
		super.onDestroy();
	}

	private void readIntentExtras(){
		Intent intent=getIntent();
		pageTitle=intent.getStringExtra("title");
		sourceFlag=intent.getStringExtra("flag");
		itemId=intent.getStringExtra("id");
		sourceType=intent.getStringExtra("mysys");
		imageParam =intent.getStringExtra("image");
		// A missing "mysys" extra defaults to "sys", so the later sourceType.equals calls never
		// meet null.
		if(TextUtils.isEmpty(sourceType)){
			sourceType="sys";
		}
	}

	private void initPlaceholder(){

	}
	/**
	 * 初始化尺寸
	 */
	private void initDimensions(){
		screenWidth=BaseApplication.screenWidth;
		screenHeight=BaseApplication.screenHeight;
		margin=BaseApplication.titleBarHeight;
		padding=BaseApplication.spacing;
		lineHeight=BaseApplication.spacing;
		titleHeight=margin;
		// With a 1080 px wide screen, a 120 px title bar and 20 px spacing, contentWidth =
		// 1080-240-80 = 760 and innerWidth = 1040.
		contentWidth=screenWidth-2*titleHeight-4*padding;
		innerWidth=screenWidth-2*padding;
		imageAreaHeight=(int) (screenHeight*0.573f);
		// imageSize starts at 1040-120 = 920; on a 1920 px screen imageAreaHeight is 1100, so it
		// stays 920, but on a 1280 px screen the area is 733 and imageSize drops to 733-120 = 613,
		// keeping the square inside its box.
		imageSize=innerWidth-margin;
		if(imageSize>imageAreaHeight){
			imageSize =imageAreaHeight- margin;
		}
		gap=margin;
		imageLoader=new BitmapUtils(this, 4,true);
	}
	/**
	 * 初始化布局
	 */
	private void initViews(){
		headerLayout=(RelativeLayout) findViewById(R.id.title_layout);
		infoLayout=(RelativeLayout) findViewById(R.id.title_layout_sub);
		tabLayout=(LinearLayout) findViewById(R.id.title_layout_place);
		backButton=(ImageView) findViewById(R.id.btn_back);
		titleText=(TextView) findViewById(R.id.title_title);
		scrollView=(ScrollView) findViewById(R.id.body_layout);
		imageLayout=(RelativeLayout) findViewById(R.id.body_iv_layout);
		mainImage=(ImageView) findViewById(R.id.body_iv);
		pickupButton=(ImageView) findViewById(R.id.body_collect);
		pickupCountText=(TextView) findViewById(R.id.body_collectt_num);
		captureLayout=(RelativeLayout) findViewById(R.id.detail_capture_layout);
		itemName=(TextView) findViewById(R.id.body_price);
		buyButton=(ImageView) findViewById(R.id.body_buy);
		oldPriceText=(TextView) findViewById(R.id.body_old_price);
		buyLayout=(RelativeLayout) findViewById(R.id.detail_buy_layout);
		leftInfoLayout=(LinearLayout) findViewById(R.id.detail_buy_layout_1);
		confirmLayout=(RelativeLayout) findViewById(R.id.selected);
		rightInfoLayout=(LinearLayout) findViewById(R.id.selected_layout_1);
		collectBtn=(ImageView) findViewById(R.id.detail_buy_layout_1_1_img);
		mindBtn=(ImageView) findViewById(R.id.selected_layout_1_1_img);
		footLeftTv1=(TextView) findViewById(R.id.detail_buy_layout_1_1_text);
		footLeftTv2=(TextView) findViewById(R.id.detail_buy_layout_2_text);
		footRightTv=(TextView) findViewById(R.id.selected_layout_2_text);
		infoText =(TextView) findViewById(R.id.body_cannot);
		captureButton=(ImageView) findViewById(R.id.ii);
		// Stays invisible for the screen's whole life, though layoutAll still sets its text size.
		oldPriceText.setVisibility(View.INVISIBLE);
		relatedContainer =(LinearLayout) findViewById(R.id.related_magrins_lr);
		topPager=(RelevantViewpage) findViewById(R.id.related_magrins_up_pager);
		
		topAdapter=new RelevantAdapter(this, 1);
		topPager.setAdapter(topAdapter);
		topLineBg = (MyMoreLineBgView) findViewById(R.id.related_magrins_up_view);
		relatedTitleTop=(TextView) findViewById(R.id.related_magrins_up_tv);
		bottomPager=(RelevantViewpage) findViewById(R.id.related_magrins_down_pager);
		
		bottomAdapter=new RelevantAdapter(this, 0);
		bottomPager.setAdapter(bottomAdapter);
		
		bottomLineBg = (MyMoreLineBgView) findViewById(R.id.related_magrins_down_view);
		relatedTitleBottom=(TextView) findViewById(R.id.related_magrins_down_tv);

		//初始化尺寸
		layoutAll();
		//设置监听
		captureButton.setOnClickListener(this);
		pickupButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		buyButton.setOnTouchListener(this);
		buyButton.setOnClickListener(this);
		confirmLayout.setOnTouchListener(this);
		confirmLayout.setOnClickListener(this);
		// Only the two known flags trigger any loading; a missing or other flag leaves the screen
		// sized but empty.
		if(!TextUtils.isEmpty(sourceFlag)){
			// Picking mode hides the related lists, capture and pickup views and fetches the
			// detail model by id. In "mysys" mode the buy row shows the collected state and gets
			// no listeners; otherwise setTitleOrEnabled gets false here and true later from
			// bindDetailView.
			if(sourceFlag.equals("SigleMatchFragment")){
				tabLayout.setVisibility(View.VISIBLE);
				relatedContainer.setVisibility(View.GONE);
				captureButton.setVisibility(View.GONE);
				pickupButton.setVisibility(View.GONE);
				pickupCountText.setVisibility(View.GONE);
				if(sourceType.equals("mysys")){
					showCollectedState();
				}else{
					setTitleOrEnabled(buyLayout, false);
					buyLayout.setOnTouchListener(this);
					buyLayout.setOnClickListener(this);
				}

				loadDetailById(itemId);

			}else if(sourceFlag.equals("HomeFragment")){
				if(!TextUtils.isEmpty(imageParam)){
					String pUrl =imageParam;
					pUrl+="@"+imageSize+"w_1x.png";
					Log.i("msg", "picimage"+imageParam);
					imageLoader.display(mainImage, pUrl);
				}else{
					Log.i("msg", "id is nulll"+	itemId);
				}
				tabLayout.setVisibility(View.INVISIBLE);
				captureButton.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(itemId)){
					loadSecondaryInfo(itemId);
					loadRelatedItems();
					loadMatchItems();
				}else{
					Log.i("msg", "id is nulll"+	itemId);
				}
			}
		}
		// These listeners are attached after the branch, so every mode gets them, even when the
		// related container is hidden.
		topPager.setOnPageChangeListener(new TopPageChangeListener(this));
		topAdapter.setOnItemClickListener(new TopAdapterCallback(this));
		bottomAdapter.setOnItemClickListener(new BottomAdapterCallback(this));
		bottomPager.setOnPageChangeListener(new BottomPageChangeListener(this));
	}
	/**
	 * 对象伸缩
	 */
	private void layoutAll(){
		ViewHelper.setSize(headerLayout, screenWidth, titleHeight);
		ViewHelper.setSize(tabLayout, screenWidth, gap);
		
		ViewHelper.setSize(backButton, margin, margin*22/13);
		ViewHelper.setSizeAndMargins(backButton, titleHeight, titleHeight,padding, 10000);

		// A quarter-margin padding on each side, 30 px at margin 120, keeps the icon smaller than
		// its touch area.
		backButton.setPadding(margin/4, margin/4, margin/4, margin/4);
		
		ViewHelper.setSize(captureButton, titleHeight, titleHeight);
		ViewHelper.setMargins(captureButton, 10000, 10000, padding, 10000);
		
		ViewHelper.setSize(titleText, contentWidth, titleHeight);
		ViewHelper.setSizeAndMargins(scrollView, -1, -1, 10000, padding);
		ViewHelper.setSizeAndMargins(imageLayout, innerWidth, imageAreaHeight,10000, 10000);
		ViewHelper.setSizeAndMargins(mainImage, imageSize, imageSize, 10000, 10000);

		ViewHelper.setSize(pickupButton, margin, margin);
        pickupButton.setPadding(margin/5, margin/5, margin/5, margin/5);
        ViewHelper.setSize(pickupCountText, margin, -1);
        ViewHelper.setMargins(pickupCountText, 10000, 10000, 10000,-margin/5);
        
		ViewHelper.setSizeAndMargins(infoLayout, innerWidth,gap, 10000, 10000);
		ViewHelper.setSizeAndMargins(itemName, 0, 0, padding, 10000);
		
		ViewHelper.setSizeAndMargins(buyButton, margin, margin,10000, 10000);

		ViewHelper.setSizeAndMargins(buyLayout, innerWidth/2, gap, 10000, 10000);
		ViewHelper.setSizeAndMargins(confirmLayout, innerWidth/2, gap, 10000, 10000);
		// Footer rows and icons are gap minus two paddings tall, 80 px with gap 120 and padding
		// 20. The footer text sizes below are 0.6 and 0.3 of that value, 48 px and 24 px.
		ViewHelper.setSizeAndMargins(leftInfoLayout, 0, gap-2*padding,10000, 10000);
		ViewHelper.setSizeAndMargins(rightInfoLayout, 0, gap-2*padding,10000, 10000);

		ViewHelper.setSizeAndMargins(collectBtn, gap-2*padding, gap-2*padding, 
				10000, 10000);
		
		ViewHelper.setSizeAndMargins(mindBtn, gap-2*padding, gap-2*padding, 
				10000, 10000);
		
		ViewHelper.setSizeAndMargins(footLeftTv1, 0, 0, 
				padding, 10000);

		ViewHelper.setSizeAndMargins(footRightTv,0, 0, 
				padding, 10000);
		// The default minimum info height fills the space below the title and image:
		// 1920-240-1100+40 = 620 px on the example screen. Browse mode instead uses one and a half
		// margins, 180 px at margin 120.
		int dInfoH=screenHeight-margin*2-imageAreaHeight+2*padding;
		if(!TextUtils.isEmpty(sourceFlag)&&sourceFlag.equals("HomeFragment")){
			dInfoH =margin+margin/2;
		}
		ViewHelper.setSizeAndMargins(infoText, innerWidth-2*padding, -1, 
				10000, padding);
		infoText.setMinHeight(dInfoH);

		ViewHelper.setSize(relatedContainer, innerWidth, -1);
		// lineWidth = (int)(1080*0.0056) = 6, so the top pager is (1040-6-2)/2 = 516 px plus 2,
		// and the bottom pager is four thirds of that, 688 px plus 2.
		int lineWidth=(int)(screenWidth*0.0056f);
		int topPagerH=( innerWidth-lineWidth-2)/2;
		int bottomPagerH=(topPagerH*4)/3;

		ViewHelper.setSize(topPager, innerWidth, topPagerH+2);
		ViewHelper.setSize(topLineBg, innerWidth, lineHeight);
		ViewHelper.setSize(relatedTitleTop, innerWidth, margin);
		ViewHelper.setSize(bottomPager, innerWidth, bottomPagerH+2);
		ViewHelper.setSize(bottomLineBg, innerWidth, lineHeight);
		ViewHelper.setSize(relatedTitleBottom, innerWidth, margin);

		// Text sizes are raw pixels derived from titleHeight, so they follow the measured title
		// bar rather than screen density.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleHeight*0.36f);
		itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (titleHeight/2));
		oldPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (titleHeight/3));
		footLeftTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gap-2*padding)*0.6f);
		footRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gap-2*padding)*0.6f);
		footLeftTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gap-2*padding)*0.3f);
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.bodyTextSize);
		relatedTitleTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.bodyTextSize);
		relatedTitleBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.bodyTextSize);
		pickupCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.countTextSize);

		// setTitleText compares against contentWidth, so the title is set only after the sizes are
		// known.
		if(pageTitle!=null){
			setTitleText(pageTitle);
		}
		// The buy button stays hidden until bindUnitInfo finds a buy URL or bindDetailView finds a
		// can_buy of "yes".
		buyButton.setVisibility(View.INVISIBLE);
	}
	
	boolean relatedLoaded;

	private void loadRelatedItems(){
		// A new RelatedLoader thread starts only while relatedLoaded is false.
		if(!relatedLoaded){
			new Thread(new RelatedLoader(this)).start();
		}
	}

	private void loadMatchItems(){
		if(!matchLoaded){
			new Thread(new MatchLoader(this)).start();
		}
	}
	
	/**
	 * topMatches is what refreshTopRelated hands to the top adapter; bottomMatches plays the same
	 * part for the bottom adapter.
	 */
	List topItems=new ArrayList();
	List topMatches=new ArrayList();
    private Bitmap screenshot;
	Bitmap bitmap;
	/**
	 * Used in "mysys" picking mode: shows the off star and makes the buy row unclickable.
	 */
	final void showCollectedState(){
		collectBtn.setImageResource(R.drawable.like_star_off);
		buyLayout.setClickable(false);
	}

	/**	
	 * 加载主图数据
	 */
	private void loadDetailById(String itemId){
		if(!detailLoaded){
			new Thread(new DetailLoader(this, itemId)).start();
		}
	}
	
	boolean unitLoaded;
	boolean orderLoading;
	boolean collectLoading;
	private String buyUrl;
	/**
	 * Item ids with a collect request started; a Vector, whose methods are synchronized, so more
	 * than one thread can use it.
	 */
	Vector collectingIds=new Vector();
	private TextView infoText;
	private String selfPickup;
    private ImageView mainImage;
	private String imageName;
	private String imageUrl;
	List bottomItems=new ArrayList();
	List bottomMatches=new ArrayList();

	// 两个一组，组成左右配对的列表
	private synchronized List groupIntoPairs(List list){
		// Turns a flat list of RelevantMatchModel into rows of two. A null entry leaves its side
		// unset but the row is still added, and an empty list returns an empty list.
		List pairs=new ArrayList();
		int size=list.size();
		if(size>0){
			// The row count rounds up: 5 items give 3 rows, (0,1), (2,3) and (4), and the last row
			// has only a left model.
			int count=size/2+size%2;
			for (int row = 0; row < count; row++) {
				RelevantMatchZuModel model=new RelevantMatchZuModel();
				for (int col = 0; col < 2; col++) {
					int index=row*2+col;
					if(index<size){
						RelevantMatchModel item=(RelevantMatchModel) list.get(index);
						if(item!=null){
							if(col==0){
								model.setLeftModel(item);
							}else{
								model.setRightModel(item);
							}
						}
					}
				}
				pairs.add(model);
			}
		}
		return pairs;
	}

	private void startCollect(String itemId2, int int1, int int2) {
		// Only one collect request per item id can be started; a repeat tap while the id is listed
		// shows a toast and returns.
		if(collectingIds.contains(itemId2)){
			MsgUtils.showToastMessage("正在收藏中", this, 9);
			return;
		}
		collectingIds.add(itemId2);
		new Thread(new CollectRunnable2(this, itemId2, int1, int2)).start();
	}

	private void startMatchCollect(String itemId2, int int1, int int2) {
		// Uses the same collectingIds as startCollect, so a single collect and a match collect for
		// one id block each other.
		if(collectingIds.contains(itemId2)){
			MsgUtils.showToastMessage("正在收藏中", this, 9);
			return;
		}
		collectingIds.add(itemId2);
		new Thread(new MatchCollectRunnable(this, itemId2, int1, int2)).start();
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                releaseAndFinish();
                break;
            case R.id.ii:
                // Captures captureLayout as a bitmap for the share dialog, then destroys and
                // disables the view's drawing cache so it is not kept after sharing.
                screenshot = ViewHelper.captureViewBitmap(captureLayout);
                ShareDialog.getInstance(this).share(screenshot, 1);
                captureLayout.destroyDrawingCache();
                captureLayout.setDrawingCacheEnabled(false);
                break;
            case R.id.body_collect:
                // selfPickup is null until bindUnitInfo runs, so "no".equals fails and no collect
                // starts before unit info is bound. A "yes" value or a true unitLoaded also blocks
                // it.
                if (!TextUtils.isEmpty(itemId) && !unitLoaded) {
                    if("no".equals(selfPickup)){
                        startCollectRequest();
                    }
                }
                Log.i("msg", "isneed" + selfPickup);
                break;
            case R.id.body_buy:
                // With the shopping flag "yes", the dialog and popup are shown and return skips
                // opening buyUrl.
                if (appConfig.getShoppingFlag().equals("yes")) {
                    BuyDialog mDialog = new BuyDialog();
                    mDialog.init(getApplicationContext());
                    mDialog.show("购买");
                    ShoppingPopup mp = new ShoppingPopup(this, "shopping");
                    mp.show();
                    return;
                }
                if (!TextUtils.isEmpty(buyUrl)) {
                    openWebView(buyUrl);
                }
                break;
            case R.id.detail_buy_layout:
                startBuyRequest();
                break;
            case R.id.selected:
                confirmSelection();
                break;
        }
	}

	private void confirmSelection(){
		// Copies the detail fields onto the intent that launched this screen and returns it with
		// result code 200. With no detail model loaded, it just finishes without setting a result.
		if(detailModel!=null){
			Intent intent=getIntent();
			intent.putExtra("image", detailModel.getImage());
			intent.putExtra("item_id", detailModel.getItem_id());
			intent.putExtra("img_w", detailModel.getImg_w());
			intent.putExtra("img_h", detailModel.getImg_h());
			intent.putExtra("type", detailModel.getType());
			intent.putExtra("img_url", detailModel.getImg_url());
			setResult(200, intent);
		}
		releaseAndFinish();
	}
	
	private void releaseAndFinish(){
		// A null bitmap makes recycle throw, which is caught so finish always runs.
		try{
			bitmap.recycle();
		}catch(Exception e){
			e.printStackTrace();
		}
		finish();
	}
	String itemId;
	private void startCollectRequest(){
		// Starts a CollectTask only while collectLoading is false; otherwise it shows the same
		// in-progress toast as startCollect.
		if(!collectLoading){
			new Thread(new CollectTask(this)).start();
		}else{
			MsgUtils.showToastMessage("正在收藏中", this, 9);
		}
	}
	private void startBuyRequest(){
		String itemId=detailModel.getItem_id();
		String typeValue=detailModel.getType();
		// Needs a non-empty id and type from the loaded detail model and no order already in
		// flight.
		if(!TextUtils.isEmpty(itemId)&&!TextUtils.isEmpty(typeValue)&&!orderLoading){
			new Thread(new BuyRequestTask(this, typeValue, itemId)).start();
		}
	}
	
	private void openDetailPage(String item_id,String imageUrl,String title){
		// Opens another copy of this activity in browse mode, since the "HomeFragment" flag
		// selects that branch of initViews; an empty title falls back to a fixed label.
		Intent intent=new Intent(this, SigleDressDetailActivity.class);
		if(!TextUtils.isEmpty(title)){
			intent.putExtra("title", title);
		}else{
			intent.putExtra("title", "单品详情页");
		}
		intent.putExtra("flag","HomeFragment");
		intent.putExtra("image",imageUrl);
		intent.putExtra("id",item_id);
		startActivity(intent);
	}

	private void openMatchDetailPage(String item_id,String imageUrl,String title){
		// Same extras as openDetailPage, but the target is MatchDressDetailActivity, with its own
		// fallback title.
		Intent intent=new Intent(this, MatchDressDetailActivity.class);
		if(!TextUtils.isEmpty(title)){
			intent.putExtra("title", title);
		}else{
			intent.putExtra("title", "混搭详情页");
		}
		intent.putExtra("flag","HomeFragment");
		intent.putExtra("image",imageUrl);
		intent.putExtra("id",item_id);
		startActivity(intent);
	}
	
	final void refreshTopRelated(){
		topAdapter.setData(topMatches);
	}

	final void refreshBottomRelated(){
		bottomAdapter.setData(bottomMatches);
	}

	final void parseStatusResponse(String result) {
		try {
			JSONObject obj=new JSONObject(result);
			// A missing key or malformed JSON throws JSONException, which is caught, so no message
			// is sent.
			String status = obj.getString("status");
			// Any non-empty status other than "ok" posts 1001024; an empty status posts nothing.
			if(!TextUtils.isEmpty(status)){
				if(status.equals("ok")){
					handler.sendEmptyMessage(1001023);
				}else{
					handler.sendEmptyMessage(1001024);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void showToast(String msg){
		MsgUtils.showToastMessage(msg, this, 3);
	}
	/**
	 * Message target for the parse methods, built with this activity.
	 */
	ResultHandler2 handler=new ResultHandler2(this);
	final void parseDetail(String result){
		PollyItemDetailModel parseObject = JSON.parseObject(result, PollyItemDetailModel.class);
		// A null parse result keeps any previous detailModel and sends no message.
		if(parseObject!=null){
			detailModel = parseObject;
			Log.i("msg", "resolve"+detailModel.toString());
			handler.sendEmptyMessage(1001012);
		}
	}
	
	/**
	 * When the title measures wider than contentWidth, shrinks the text to two fifths of margin,
	 * then trims it until its width is at most twice contentWidth or ten passes have run.
	 */
	public void setTitleText(String titleText) {
		this.titleText.setText(titleText);
		float titleTvW = this.titleText.getPaint().measureText(titleText);
		
		if(titleTvW>contentWidth){
			int maxTxtSize = margin*2/5;
			this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTxtSize);
			titleTvW = this.titleText.getPaint().measureText(titleText);
			int n=0;
			
			while(titleTvW>2*contentWidth&&n<10){
				int offset = (int)(titleTvW-2*contentWidth);
				// Each pass drops offset/maxTxtSize+4 characters. With contentWidth 760 and margin
				// 120, maxTxtSize is 48, so a 1700 px text gives offset 180 and drops 180/48+4 = 7
				// characters before measuring again.
				int s2 = offset/(maxTxtSize)+4;
				int s = titleText.length();
				titleText=titleText.substring(0, s-s2);
				Log.i("msg", "txt"+titleText);
				Log.i("msg", "s"+s);
				Log.i("msg", "n"+s2);
				Log.i("msg", "offset"+offset);
				titleTvW = this.titleText.getPaint().measureText(titleText);
				Log.i("msg", "ntxtW"+titleTvW+"titleTvW"+contentWidth*2);
				n++;
			}
			// The ellipsis is added only after at least one trim; text that fits within twice
			// contentWidth after shrinking keeps its full wording.
			if(n>0){
				this.titleText.setText(titleText+"...");
			}
		}
		this.titleText.invalidate();
	}
	
	final void parseUnit(String result) {
		SigleDressUnitModel parseObject = JSON.parseObject(result, SigleDressUnitModel.class);
		// Like parseDetail, it stores the model and posts 1001044 only on a non-null parse.
		if(parseObject!=null){
			unitModel = parseObject;
			handler.sendEmptyMessage(1001044);
		}
	}
	
	public void bindUnitInfo() {
		// Fills info, pickup count and price from unitModel, with "暂无介绍" and "0" as the empty
		// defaults; the price goes into the itemName view.
		if(unitModel!=null){
			Log.i("hcfonClick","hcfonClicklike");
			String item_id = unitModel.getItem_id();
			String price = unitModel.getPrice();
			String info = unitModel.getInfo();
			String image = unitModel.getImage();
			String buy_url = unitModel.getBuy_url();
			String pickup_count = unitModel.getPickup_count();
			if(TextUtils.isEmpty(info)){
				info = "暂无介绍";
			}
			infoText.setText(info);
			if(TextUtils.isEmpty(pickup_count)){
				pickup_count = "0";
			}
			pickupCountText.setText(pickup_count);
			selfPickup = unitModel.getSelf_pickup();
			// An empty self_pickup becomes "no", which lets the collect tap in onClick go ahead;
			// "yes" swaps in the full icon and leaves collect blocked.
			if(TextUtils.isEmpty(selfPickup)){
				selfPickup = "no";
			}else{
				if(selfPickup.equals("yes")){
					pickupButton.setImageResource(R.drawable.collect_full);
				}
			}
			if(TextUtils.isEmpty(price)){
				price = "0";
			}
			itemName.setText(price);
			// Only a non-empty buy URL reveals the buy button and sets buyUrl.
			if(!TextUtils.isEmpty(buy_url)){
				buyButton.setVisibility(View.VISIBLE);
				buyUrl = buy_url;
			}
		}
	}

	private void openWebView(String buyUrl) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("URL", buyUrl);
		intent.putExtra("PARAMS", false);
		startActivity(intent);
	}
	private void loadSecondaryInfo(String path) {
		if(!unitLoaded){
			new Thread(new SecondaryLoader(this)).start();
		}
	}
	
	final void bindDetailView(){
		// Binds the detailModel stored by parseDetail: loads the main image, sets the info text
		// and sets the buy state from can_buy.
		if(detailModel!=null){
			imageUrl =detailModel.getImg_url();
			imageName =detailModel.getImage();
			Log.i("msg", imageUrl+"url="+imageName+"con"+imageSize+"w"+innerWidth+"h"+imageAreaHeight);
			
			// The URL is img_url + image + "@" + imageSize + "w_1x.png", e.g. "@920w_1x.png" for a
			// 920 px image, the same suffix browse mode uses. If either part is empty, no image is
			// requested.
			if(!TextUtils.isEmpty(imageUrl)&&!TextUtils.isEmpty(imageName)){
				
				String imgUrlb=imageName;
				String aurl="@"+imageSize+"w_1x.png";
				imgUrlb +=aurl;
				String fullUrl=imageUrl+imgUrlb;
				Log.i("msg","nurl"+fullUrl);
				// Stored so onDestroy can evict this exact key from the memory cache.
				cachedImageUrl=fullUrl;
				imageLoader.display(mainImage, fullUrl, new DetailImageCallback(this));
			}
			//介绍
			String info = detailModel.getInfo();
			infoText.setText(info);
			// Outside "mysys" mode, the buy row that got false in initViews now gets true.
			if(!sourceType.equals("mysys")){
				setTitleOrEnabled(buyLayout, true);
			}
			//可否购买
			String canBuy = detailModel.getCan_buy();
			// A can_buy of "yes" shows the price and button and takes buy_url, and "no" shows a
			// fixed not-for-sale label and hides the button. An empty or other value leaves both
			// as they were.
			if(!TextUtils.isEmpty(canBuy)){
				if(canBuy.equals("yes")){
					String price = detailModel.getPrice();
					itemName.setText(price);
					buyButton.setVisibility(View.VISIBLE);
					buyUrl = detailModel.getBuy_url();
				}else if(canBuy.equals("no")){
					itemName.setText("非卖品");
					buyButton.setVisibility(View.INVISIBLE);
				}
			}
		}
		
	}
}

/*
 * Shows a brand's profile screen: a header with avatar, name, level, slogan, follow, fan and
 * publish counts, up to three thumbnail images and a website link, above a two-column grid of
 * outfit items. onCreate sets status-bar mode, reads intent extras, computes pixel sizes, starts a
 * background profile load and then builds the views, so sizes must exist before initViews runs.
 * Worker threads report back through uiHandler, whose messages run on the main thread and call
 * refreshClothAdapter, bindOtherInfo, updateAttentionState and the refresh-end hooks. A touch
 * listener on the grid calls handleScroll to dock the header under the title bar or bring it back,
 * and tapping a thumbnail zooms it to full screen until the overlay is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClickableImageAdapter;
import com.pelneria.yida.adapters.ClothAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.models.OtherImageModel;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyAbsoluteLayout;
import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;
import com.pelneria.yida.widgets.ReplyDialog;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click target for its own buttons and as the grid adapter's item callback, so all
 * user actions are routed back into this class.
 */
public class PhotoGraphForBrandActivity extends BaseActivity implements View.OnClickListener,ClothAdapter2.ClothItemCallback {
	private BitmapUtils imageLoader;
	/**
	 * Brand id from the "id" extra; it is the target of follow, unfollow and the reply dialog.
	 */
	String brandId;
	/**
	 * "0" means the viewer does not follow the brand; any other non-empty value means they do.
	 * Empty or null is treated as not following when the button is tapped.
	 */
	String isAttention;
	private int iconSize;
	private int avatarSize;
	private int headerPadding;
	private int headerHeight;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Taken from BaseApplication.gridGap and used as the title-bar height, so most header offsets
	 * are measured in multiples of it.
	 */
	private int densityUnit;
	/**
	 * Extra top offset for header contents when the activity draws under the status bar; zero
	 * otherwise.
	 */
	private int statusBarOffset;
	private int margin;
	private int gapWidth;
	private int contentWidth;
	private int contentHeight;
	private boolean hasNavBar;

	private String userName;
	private String avatarUrl;
	private String level, slogan;
	private String attentionCount, fansCount, publishCount;
	private String websiteUrl;

	private RelativeLayout titleLayout;
	private ImageView titleIcon;
	private TextView titleText;
	private ImageView menuButton, enlargeImage;
	private ImageView backgroundImage;

	private CircleImageView avatarView;

	private TextView nameView, tagView, levelView, sloganView, urlView;
	private TextView connectView, attentionButton;
	private TextView attentionLabel, attentionCountView;
	private TextView publishLabel, publishCountView;
	private TextView fansLabel, fansCountView;

	private RecyclerView imagesRecycler;
	private ClickableImageAdapter brandImageAdapter;
	private List<OtherImageModel> brandImages;

	private ImageView webButton;
	private RelativeLayout contentLayout;
	private RelativeLayout headerLayout;
	MyAbsoluteLayout scrollLayout;
	RelativeLayout listOverlay;
	private RelativeLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyText;
	
	private LinearLayout moreInfoLayout;
	MyGridViewWithHeaderAndFooter clothGrid;
	private ClothAdapter2 clothAdapter;
	private List<ClothLayoutModel> clothList = new ArrayList<ClothLayoutModel>();
	View titleBgView;
	RelativeLayout outerTitleLayout;

	/**
	 * Message codes for UiHandler; each one selects which main-thread method a worker result
	 * triggers.
	 */
	private static final int REFRESH_FOR_ADAPTER = 1001032;
	private static final int SHOW_EMPTY_VIEW = 1001033;
	private static final int SHOW_USER_INFO = 1001012;
	private static final int REFRESH_ATTENTION_DATA = 1001054;
	private static final int ON_REFRESH_END = 1001063;
	private static final int ON_LOADMORE_END = 1001064;

	/**
	 * Parsed outfit pages keyed by page index. parseClothList merges keys 0 to size()-1 in order,
	 * so pages must be filled contiguously from 0 for all of them to appear.
	 */
	SparseArray<List<ClothLayoutModel>> clothPages = new SparseArray<List<ClothLayoutModel>>();
	/**
	 * Created during field initialisation on the main thread, so it is bound to the main looper
	 * and its messages run on the UI thread.
	 */
	UiHandler uiHandler = new UiHandler(this);

	FrameLayout enlargeLayout;
	/**
	 * Saved by startEnlargeAnimation so shrinkEnlargedImage can play the zoom in reverse back to
	 * the thumbnail.
	 */
	private float enlargeScale, enlargeTranslateX, enlargeTranslateY;
	private int lastTouchX;
	private int lastTouchY;
	private int touchStartX;
	private int touchStartY;
	private VelocityTracker velocityTracker;
	/**
	 * Set to 1 or -1 at the end of each gesture from the net vertical drag.
	 */
	int scrollDirection;
	int pendingScroll;

	/**
	 * Checked by loadOtherInfo so a profile request is not started while this is true.
	 */
	boolean infoLoading;
	/**
	 * Follow and unfollow each have their own in-flight flag, set before the worker thread starts
	 * so repeated taps don't start a second request while it is true.
	 */
	boolean attentionRequesting;
	boolean favoriteRequesting;
	/**
	 * 10000 marks that no first-child top was recorded for the current gesture; the move and up
	 * handlers compare against this value and reset it at gesture end.
	 */
	private int headerScrollTop = 10000;
	/**
	 * Grid's first visible row captured at gesture start; -1 until the first touch.
	 */
	private int firstVisiblePosition = -1;
	OtherInfoModel otherInfo;
	
	/**
	 * When true, onResume skips the adapter refresh and loadClothList starts no request.
	 */
	boolean isPaused;
	/**
	 * Thumbnail hidden while its enlarged copy is shown.
	 */
	View sourceView;



	/**
	 * Watches vertical drags on the outfit grid to decide when the header should dock or return.
	 * It returns false from onTouch, so the grid still receives every event and keeps its own
	 * scrolling and clicks.
	 */
	public class BrandTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Feeds the tracker before the switch so ACTION_MOVE always finds a tracker when it
			// computes velocity.
			trackVelocity(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// 手指压下屏幕
				Log.i("msg", "test+down");
				// lastTouch keeps the gesture's start point for the whole drag, while touchStart
				// is advanced on every move.
				lastTouchY = touchStartY = (int)event.getRawY();
				lastTouchX = touchStartX = (int)event.getRawX();
				Log.i("msg", "test+down"+touchStartY);

				// The header can only come back down when the grid is at its very first row, so
				// the first child's top is recorded only in that case.
				if (view instanceof AbsListView) {
					AbsListView listView = (AbsListView) view;
					firstVisiblePosition = listView.getFirstVisiblePosition();
					if (firstVisiblePosition == 0) {
						headerScrollTop = getFirstChildTop(listView);
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// 手指在屏幕上移动
				int moveY = (int) event.getRawY();
				int moveX = (int) event.getRawX();
				VelocityTracker curVelocityTracker = velocityTracker;
				curVelocityTracker.computeCurrentVelocity(1000);
				float velocityY = curVelocityTracker.getYVelocity();
				// touchStartY is zeroed at the end of every gesture; zero here means the down
				// event was not seen, so this move is taken as the gesture start.
				if (touchStartY == 0) {
					lastTouchY = touchStartY = moveY;
					lastTouchX = touchStartX = moveX;
					if (view instanceof AbsListView) {
						AbsListView listView = (AbsListView) view;
						firstVisiblePosition = listView.getFirstVisiblePosition();
						if (firstVisiblePosition == 0) {
							headerScrollTop = getFirstChildTop(listView);
						}
					}
				}

				Log.i("msg", "test+move start"+moveY);

				// offsetY is the step since the previous move event (touchStartY is advanced
				// below), while smallMoveY is the whole drag since the start. Example: down at
				// y=500, moves to 510 then 530 give offsetY 10 then 20 and smallMoveY 10 then 30.
				int offsetY =  moveY- touchStartY;
				int offsetX = moveX - touchStartX;
				int smallMoveY = moveY - lastTouchY;
				int paddingTop = view.getPaddingTop();

				Log.i("msg", "test+move start dsyt"+offsetY+"postion"+firstVisiblePosition+"st"+headerScrollTop+"smy"+smallMoveY+"vvv"+paddingTop);

				// Mostly-horizontal moves are ignored so sideways swipes never move the header.
				if (Math.abs(offsetY) > Math.abs(offsetX)) {

					// A downward step with the grid fully scrolled to top, meaning its first child
					// sits exactly at the grid's top padding, asks handleScroll to bring the
					// header back.
					if (offsetY > 1) {
						if (firstVisiblePosition == 0 && headerScrollTop != 10000
								&& headerScrollTop == paddingTop) {

							handleScroll(1, 1);

						}
					} else if (offsetY < -1){
						// An upward step docks the header whenever a first-child top was recorded
						// at gesture start.
						if (headerScrollTop != 10000 ) {
							
							handleScroll(1, -1);
							
						}
					} else if (firstVisiblePosition == 0 && headerScrollTop != 10000) {

						Log.i("msg", "velocityY"+velocityY);

						if (smallMoveY == 0) {

							handleScroll(1, -1);

						}
					}
				}

				// Advancing the reference point makes the next offsetY a per-event step rather
				// than a total.
				touchStartY = moveY;
				Log.i("msg", "test+move end"+offsetY);

				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				int moveY = (int) event.getRawY();
				int moveX = (int) event.getRawX();

				// Total travel from the recorded start to the release point decides the direction
				// flag.
				float smallMoveY =  moveY - lastTouchY;
				float smallMoveX = moveX - lastTouchX;
				
				Log.i("msg", "lv dx" + smallMoveY +"sMY"+lastTouchY+"firstPostion"+firstVisiblePosition+"thMY"+moveY);

				if (smallMoveY > 0) {

					// A downward release whose start was never recorded, at the top row, is
					// treated as upward and docks the header.
					if (lastTouchY == 0 && firstVisiblePosition == 0 && moveY != 0) {
						
						scrollDirection = -1;
						handleScroll(1, -1);
					} else {
						scrollDirection = 1;
					}

				} else if (smallMoveY <= 0) {
					
					// An upward or zero vertical drag with no horizontal travel, such as a plain
					// tap, also docks the header.
					if (smallMoveX == 0) {
						
						handleScroll(1, -1);
					}
					scrollDirection = -1;
				}
				// Clears the gesture state so the next ACTION_MOVE without a down re-seeds it, and
				// frees the velocity tracker.
				lastTouchY = touchStartY = 0;
				headerScrollTop = 10000;
				recycleVelocityTracker();
				break;

			} 

			}
			return false;
		}	
	}

	/**
	 * Obtains a tracker lazily on the first event of a gesture; it is recycled and nulled on up or
	 * cancel.
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		
	}


	private void recycleVelocityTracker() {
		
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
	
	/**
	 * Returns the pixel top of the first visible child, or 0 when the list shows no children.
	 */
	public int getFirstChildTop(AbsListView absListView) {
		View childView = absListView.getChildAt(0);
		return childView != null ? childView.getTop() : 0;
	}
	/**
	 * Builds the view tree and needs initDimensions to have run, because every size and the
	 * brandImages list come from there. Inside scrollLayout the empty placeholder, the grid and a
	 * touch-blocking overlay are stacked in that order, and the header is added to contentLayout
	 * last so it draws above the scrolling area. It ends by showing intent data, loading the first
	 * outfit page and attaching listeners.
	 */
	public void initViews(){
		titleBgView = findViewById(R.id.v_bgcolor_pgfo_id);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_pgfo_id);
		outerTitleLayout = (RelativeLayout) findViewById(R.id.rl_title_out_pgfo_id);
		menuButton = (ImageView) findViewById(R.id.iv_menu_title_pgfo_id);

		titleText = (TextView) findViewById(R.id.tv_title_title_pgfo_id);
		titleText.setVisibility(View.INVISIBLE);
		titleIcon = (ImageView) findViewById(R.id.iv_title_title_hf_id);
		// Title icon box, for example with a 144 px unit: 144*2.05 = 295 px wide and 144/3.6 = 40
		// px high.
		int iconWidth = (int) (densityUnit * 2.05);

		int iconheight = (int) (densityUnit / 3.6);

		ViewHelper.setRelativeLayoutSize(titleIcon, iconWidth, iconheight);

		webButton = (ImageView) findViewById(R.id.iv_fb_title_pgfo_id);
		webButton.setVisibility(View.INVISIBLE);


		enlargeLayout = (FrameLayout) findViewById(R.id.fl_enlarge_pgfo_id);
		enlargeImage = (ImageView) findViewById(R.id.iv_enlarge_pgfo_id);
		enlargeLayout.setVisibility(View.INVISIBLE);
		enlargeLayout.setOnClickListener(this);

		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_pgfo_id);

		scrollLayout = new MyAbsoluteLayout(this);
		// The scroll area spans the screen minus side margins and starts headerHeight below the
		// top, just under the expanded header.
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(screenWidth - margin * 2, screenHeight - densityUnit);
		scrollParams.topMargin = headerHeight;
		scrollParams.leftMargin = margin;
		scrollParams.rightMargin = margin;
		scrollLayout.setLayoutParams(scrollParams);
		// Index 0 puts the scroll area beneath anything added later, in particular the header
		// added at the end.
		contentLayout.addView(scrollLayout, 0);
		
		headerLayout = (RelativeLayout) new PhotoGraphForBrandInflater(this, this).inflate(R.layout.head_of_close_box_for_brand, null);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(screenWidth, headerHeight);
		headerLayout.setLayoutParams(headerParams);
		avatarView = (CircleImageView) headerLayout.findViewById(R.id.iv_userinfo_pg_brand_id);
		avatarView.setBorderWidth(3);
		avatarView.setBorderColor(getResources().getColor(R.color.white_ffffffff_gallery_title));


		nameView = (TextView) headerLayout.findViewById(R.id.tv_name_content_pg_brand_id);
		levelView = (TextView) headerLayout.findViewById(R.id.tv_tag_content_pg_brand_id);
		tagView = (TextView) headerLayout.findViewById(R.id.tv_tagcontent_content_pg_brand_id);
		moreInfoLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_more_btm_pg_brand_id);

		sloganView = (TextView) headerLayout.findViewById(R.id.tv_more_information_pg_brand_id);
		urlView = (TextView) headerLayout.findViewById(R.id.tv_more_url_pg_brand_id);

		connectView = (TextView) headerLayout.findViewById(R.id.tv_connect_with_him_pg_brand_id);
		attentionButton = (TextView) headerLayout.findViewById(R.id.tv_attention_him_pg_brand_id);

		attentionLabel = (TextView) headerLayout.findViewById(R.id.tv_attention_pg_brand_id);
		attentionCountView = (TextView) headerLayout.findViewById(R.id.tv_attention_count_pg_brand_id);

		publishLabel = (TextView) headerLayout.findViewById(R.id.tv_fabu_pg_brand_id);

		publishCountView = (TextView) headerLayout.findViewById(R.id.tv_fabu_count_pg_brand_id);

		fansLabel = (TextView) headerLayout.findViewById(R.id.tv_fans_pg_brand_id);
		fansCountView = (TextView) headerLayout.findViewById(R.id.tv_fans_count_pg_brand_id);

		imagesRecycler = (RecyclerView) headerLayout.findViewById(R.id.rv_images_pg_brand_id);

		    brandImageAdapter = new ClickableImageAdapter(this, brandImages);
		    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		    // 横向排列
		    layoutManager.setOrientation(0);
		    imagesRecycler.setLayoutManager(layoutManager);
		    imagesRecycler.setAdapter(brandImageAdapter);
		    // Tapping a brand thumbnail opens its full-screen zoom.
		    brandImageAdapter.setItemClickListener(new ClickableImageAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(int pID, String tag, OtherImageModel otherImageModel, View v, int padding) {
					startEnlargeAnimation(tag, otherImageModel, v,padding);
				}
		    });

		backgroundImage = (ImageView) headerLayout.findViewById(R.id.iv_whole_background_pg_brand_id);

		// The grid, overlay and empty placeholder share one set of params so they occupy exactly
		// the same rectangle inside scrollLayout.
		clothGrid = new MyGridViewWithHeaderAndFooter(this, true, BaseApplication.gridGap);
		MyAbsoluteLayout.AbsoluteLayoutParams gridParams = new MyAbsoluteLayout.AbsoluteLayoutParams(screenWidth-margin*2, screenHeight - densityUnit, 0, 0);
		clothGrid.setLayoutParams(gridParams);
		clothGrid.setNumColumns(2);	
		Drawable drawable=this.getResources().getDrawable(com.pelneria.yida.R.drawable.mycolor);
		clothGrid.setSelector(drawable);
		
		clothAdapter = new ClothAdapter2(this, 12, 0, this);
		clothGrid.setAdapter(clothAdapter);


		emptyLayout = new RelativeLayout(this);

		listOverlay = new RelativeLayout(this);
		listOverlay.setLayoutParams(gridParams);
		// The overlay sits above the grid and catches touches; it stays invisible until
		// expandHeader shows it.
		listOverlay.setOnTouchListener(new BrandPhotoTouchBlocker(this));
		listOverlay.setVisibility(View.INVISIBLE);

		emptyLayout.setLayoutParams(gridParams);
		emptyImage = new ImageView(this);
		// Keeps a 171:122 aspect ratio; with iconSize 480 the box is 480*171/122 = 672 px wide and
		// 480 high.
		RelativeLayout.LayoutParams iconBoxParams = new RelativeLayout.LayoutParams((int)(iconSize*171/122), iconSize);
		iconBoxParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		iconBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iconBoxParams.topMargin = margin * 6;
		emptyImage.setLayoutParams(iconBoxParams);
		emptyImage.setImageResource(R.drawable.iv_no_publish);
		// A RelativeLayout rule can only reference a view by id, so the image is given one for the
		// text's BELOW rule.
		emptyImage.setId(emptyImage.hashCode());

		emptyText = new TextView(this);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
		    RelativeLayout.LayoutParams.WRAP_CONTENT, 
		    RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.BELOW, emptyImage.getId());
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textParams.topMargin = margin * 6;
		emptyText.setText("达人还没有发布搭配。");
		ViewHelper.setDefaultTextSize(emptyText);
		emptyText.setTextColor(getResources().getColor(R.color.gray_60858585_shadwor));
		emptyText.setLayoutParams(textParams);
		emptyLayout.addView(emptyImage);
		emptyLayout.addView(emptyText);
		emptyLayout.setVisibility(View.INVISIBLE);
		scrollLayout.addView(emptyLayout);
		scrollLayout.addView(clothGrid);
		scrollLayout.addView(listOverlay);
		contentLayout.addView(headerLayout);

		webButton.setOnClickListener(this);

		// Cached intent values are shown right after layout so the header isn't blank while the
		// network profile loads.
		layoutViews();
		bindCachedInfo();
		// Grid count starts at 0 and is raised by refreshClothAdapter once a page arrives;
		// loadClothList(false, false) requests the first page without clearing anything.
		clothGrid.setCurCount(0);
		loadClothList(false , false);
		clothGrid.setOnTouchListener(new BrandTouchListener());
		clothGrid.setMyGridViewWithHeaderAndFooterListener(new BrandPhotoScrollListener(this));
		menuButton.setOnClickListener(this);
		connectView.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		
	}

	/**
	 * Moves the header between two resting positions: top 0 (fully shown) and densityUnit -
	 * headerHeight (only the title-bar strip visible). A positive `on` brings a docked header
	 * back, a negative one docks a fully shown header; any other position is ignored. Example:
	 * headerHeight 669 and densityUnit 144 give a dock position of -525; a docked header has
	 * alphaGap -525 and scrollGap 0, a shown header has alphaGap 0 and scrollGap 525.
	 */
	public void handleScroll(int set, int on) {

		// Uses the header's measured height, not the field, so the dock position matches what is
		// on screen.
		final int headerHeight = headerLayout.getHeight();
		final int offsetTop = headerLayout.getTop();
		final int topDockPosition = densityUnit - headerHeight;
		Log.i("msg", "usetop"+offsetTop);

		// 头部只在标题栏与原位置之间移动
		if (offsetTop < topDockPosition || offsetTop > 0) return;

		final int alphaGap = offsetTop - 0;
		final int scrollGap = offsetTop - topDockPosition;

		if (on > 0) {

			Log.i("msg", "need down"+alphaGap);

			if (alphaGap != 0 && scrollGap ==0) {
				// The margin is reset to 0 first and the animation then slides the header in from
				// its old offset.
				ViewHelper.setRelativeSizeAndMargins(headerLayout, -1, -1, 10000, 0);

				// Grid scrolling is switched off while the header returns.
				clothGrid.setNoScroll(true);

				collapseHeader(alphaGap, headerHeight);

			}
		} else if (on < 0) { 

			Log.i("msg", "need up"+scrollGap);

			if (scrollGap != 0 && alphaGap ==0) {
				// The header is moved to the dock position and the scroll area to headerHeight +
				// dock, which equals densityUnit, just under the title bar; the animations then
				// start both from their old places.
				ViewHelper.setRelativeSizeAndMargins(headerLayout, -1, -1, 10000, topDockPosition);

				ViewHelper.setRelativeSizeAndMargins(scrollLayout, -1, -1, 10000, headerHeight+topDockPosition);
				expandHeader(scrollGap);

			}
		}

	}

	/**
	 * Slides the header and scroll area down and fades the title-bar background out over 500 ms.
	 * The first argument is the header's negative offset and is used as the slide distance, so the
	 * scroll area's translation of -scrollGap is downward; the second value is only handed to the
	 * fade-out listener. The same AlphaAnimation instance drives both title views so they fade
	 * together.
	 */
	private void collapseHeader(int scrollGap, int alphaGap) {
		slideInView(scrollGap, headerLayout);

		AlphaAnimation placeAnimation = new AlphaAnimation(1, 0); //开始完全不透明，结束完全透明

		placeAnimation.setDuration(500);
		titleText.setVisibility(View.INVISIBLE);
		titleBgView.startAnimation(placeAnimation);
		outerTitleLayout.startAnimation(placeAnimation);
		placeAnimation.setAnimationListener(new BrandPhotoClearBgListener(this));


		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -scrollGap); 

		animation.setDuration(500); 

		scrollLayout.startAnimation(animation);

		animation.setAnimationListener(new BrandPhotoFadeOutListener(this, alphaGap));
	}



	/**
	 * Docks the header: both views slide up from scrollGap to their new layout spots, the overlay
	 * appears over the grid, and the title bar gets its solid colour and visible title, fading in
	 * over 500 ms.
	 */
	private void expandHeader(int scrollGap) {
		slideInView(scrollGap, headerLayout);
		slideInView(scrollGap, scrollLayout);
		listOverlay.setVisibility(View.VISIBLE);
		titleBgView.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
		outerTitleLayout.setBackgroundColor(getResources().getColor(R.color.title_bgcolor));
		titleText.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

		alphaAnimation.setDuration(500);
		titleBgView.startAnimation(alphaAnimation);

		outerTitleLayout.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new BrandPhotoHideAnimListener(this));
	}

	/**
	 * Derives every pixel size from the application's screen metrics. Example on a 1080 px wide
	 * screen: headerHeight 669, avatarSize 162, gapWidth 118. contentHeight subtracts 3.6 units,
	 * so with unit 144 and height 1920 it is 1920 - (144+144+86+144) = 1402.
	 */
	private void initDimensions(){
		screenWidth = BaseApplication.screenPixelWidth;	
		if (hasNavBar) {
			// With hasNavBar set, the height comes from BaseApplication.totalScreenHeight rather than
			// screenHeightPx.
			screenHeight = BaseApplication.totalScreenHeight;
		} else {
			screenHeight = BaseApplication.screenHeightPx;
		}

		densityUnit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;
		contentWidth = screenWidth - margin * 2;

		// The image loader is created here, so initDimensions must run before any display call.
		imageLoader = BitmapHelp.getBitmapUtils(this);
		contentHeight = screenHeight - (densityUnit + densityUnit + densityUnit*3/5 + densityUnit);
		headerHeight = (int)(screenWidth * 0.62F);
		avatarSize = (int)(screenWidth * 0.15);
		headerPadding = avatarSize;

		brandImages =  new ArrayList<OtherImageModel>();
		iconSize = (int) (BaseApplication.gridGap * 3.34);
		gapWidth = (int)(screenWidth * 0.11);
		if(hasNavBar){
			// When drawing under the status bar, header contents are pushed down by its height.
			statusBarOffset = BaseApplication.dpiValue;
		} else {
			statusBarOffset = 0;
		}
	}

	/**
	 * Copies launch extras into fields. Name and slogan are set to a single space rather than
	 * read, which passes the non-empty checks in bindCachedInfo until the real profile arrives.
	 * The shared liked-id set in BaseApplication is cleared each time this screen opens.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			brandId = intent.getStringExtra("id");
			avatarUrl = intent.getStringExtra("image");
			userName = " ";
			slogan = " ";
			attentionCount = intent.getStringExtra("attN");
			fansCount = intent.getStringExtra("attedN");
			isAttention = intent.getStringExtra("isatt");
			websiteUrl = intent.getStringExtra("mailUrl");
			BaseApplication.likedIds.clear();

		}
		
	}

	/**
	 * hasNavBar becomes true if either the fullscreen or, as a fallback, the translucent
	 * status-bar mode is enabled; later sizes depend on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasNavBar = ViewHelper.enableFullscreenStatusBar(this);
		if (!hasNavBar) {
			hasNavBar = ViewHelper.enableTranslucentStatusBar(this);
		}

		setContentView(R.layout.photograph_forother_layout);

		// Extras must be read before bindCachedInfo runs inside initViews. Results sent through
		// uiHandler are handled only after onCreate returns, because the handler runs on this same
		// main thread, so views built by initViews exist by then.
		readIntentExtras();

		initDimensions();

		loadOtherInfo();

		initViews();
	}

	/**
	 * View animations don't move layout, so callers change margins first and this plays the
	 * vertical move from the old offset back to the new position over 500 ms.
	 */
	private void slideInView(int offset, View view) {
		TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0); 

		animation.setDuration(500); 
		view.startAnimation(animation);
	}

	/**
	 * Casts to FrameLayout params, so enlargeImage must stay a direct child of a FrameLayout.
	 */
	private void setEnlargeLayout(int width, int height, int top, int left) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) enlargeImage.getLayoutParams();
		params.width = width;
		params.height = height;
		params.topMargin = top;
		params.leftMargin = left;
		enlargeImage.setLayoutParams(params);
	}


	/**
	 * Plays the zoom backwards: shrinks from full size toward the saved scale around the image
	 * centre while translating to the saved thumbnail offset. A negative saved scale is clamped to
	 * 0, and nothing happens unless the enlarge layer is showing. The listener then takes over at
	 * the end of the animation.
	 */
	private void shrinkEnlargedImage() {
		if (enlargeLayout == null || !enlargeLayout.isShown()) return;
		float scale = enlargeScale;
		if (scale < 0) {
			scale = 0;
		}
		float tranX = enlargeTranslateX;
		float tranY = enlargeTranslateY;

		AnimationSet animationSet = new AnimationSet(true); 
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5F,Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimation.setDuration(500); 

		TranslateAnimation translateAnimation = new TranslateAnimation(0, tranX, 0, tranY); 
		translateAnimation.setDuration(500); 

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		enlargeImage.startAnimation(animationSet);

		animationSet.setAnimationListener(new BrandPhotoShowHeaderListener(this));
	}

	private void bindCachedInfo(){
		if(!TextUtils.isEmpty(avatarUrl)) {
			// The requested width is densityUnit*8/5, for example 144*8/5 = 230, appended after
			// "@" to the avatar address.
			String avatarLink = new StringBuilder(avatarUrl).append("@").append(densityUnit * 8/5).append("w_1x.png").toString();
			imageLoader.display(avatarView, avatarLink);		
		}
		if(!TextUtils.isEmpty(userName)) {
			nameView.setText(userName);
			getResources().getString(R.string.other_pg_txt);
			titleText.setText("LOOKBOX");
		}
		// Missing counts show "0" rather than an empty label.
		if(!TextUtils.isEmpty(attentionCount)) {
			attentionCountView.setText(attentionCount);
		} else {
			attentionCountView.setText("0");
		}
		if(!TextUtils.isEmpty(fansCount)) {
			fansCountView.setText(fansCount);
		}else {
			fansCountView.setText("0");
		}
		if(!TextUtils.isEmpty(slogan)) {
			sloganView.setText(slogan);
		}
		else {
			sloganView.setText("");
		}
	}

	/**
	 * Sizes and positions every header and title view from the computed dimensions, then applies
	 * text sizes.
	 */
	private void layoutViews(){
		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, densityUnit);
		if (BaseApplication.statusBarTranslucent) {
			// With a translucent status bar the outer title area grows by the status-bar height so
			// its colour covers that strip too.
			ViewHelper.setRelativeLayoutSize(outerTitleLayout, screenWidth, densityUnit + BaseApplication.dpiValue);
		} else {
			ViewHelper.setRelativeLayoutSize(outerTitleLayout, screenWidth, densityUnit);
		}

		ViewHelper.setRelativeLayoutSize(menuButton, densityUnit, densityUnit * 22 /13);
		menuButton.setPadding(densityUnit/4, densityUnit/4, densityUnit/4, densityUnit/4);
		ViewHelper.setRelativeMargins(menuButton, margin, 10000, 10000, 10000);

		ViewHelper.setRelativeLayoutSize(contentLayout, screenWidth, screenHeight);

		ViewHelper.setRelativeLayoutSize(avatarView, avatarSize, avatarSize);
		ViewHelper.setRelativeMargins(avatarView, margin * 2, margin+densityUnit+statusBarOffset, 10000,10000);
		ViewHelper.setRelativeSizeAndMargins(tagView, -1, avatarSize/2, margin,10000);

		ViewHelper.setRelativeMargins(nameView, margin, margin+densityUnit+statusBarOffset, 10000,10000);
		ViewHelper.setRelativeMargins(levelView, margin, margin, 10000,10000);
		ViewHelper.setRelativeSizeAndMargins(tagView, -1, avatarSize/2, margin,10000);
		
		int iconWidth= (int)(9* BaseApplication.fontScaleX);
		ViewHelper.setRelativeLayoutSize(moreInfoLayout, iconWidth, headerPadding-margin/2);
		ViewHelper.setRelativeMargins(moreInfoLayout, 10000, densityUnit+margin+statusBarOffset,  margin*2,10000);
		
		// The slogan takes the width left beside the thumbnail strip; example with width 1080,
		// margin 30 and gapWidth 118: strip 354+90 = 444, slogan 1080-120-444 = 516 px.
		ViewHelper.setRelativeLayoutSize(sloganView,screenWidth -margin*4 - (gapWidth*3+margin*3),-1);
		ViewHelper.setRelativeMargins(sloganView,  margin*2 , margin,margin,10000);
		
		
		int connWidth = (int)(5* BaseApplication.fontScaleX);
		int connHeight = (int)(2* BaseApplication.fontScaleX);
		
		urlView.setMaxWidth(screenWidth - connWidth*2-margin*3);
		
		ViewHelper.setRelativeMargins(urlView,  margin*2, 10000,10000, margin);
		
		ViewHelper.setRelativeLayoutSize(attentionButton,connWidth, connHeight );
		ViewHelper.setRelativeLayoutSize(connectView, connWidth, connHeight);
		
		ViewHelper.setRelativeMargins(connectView, 10000, 10000,  margin,margin);
		ViewHelper.setRelativeMargins(attentionButton, 10000, 10000, margin*2,margin);
		
	
		// The strip is three gapWidth-square cells plus one margin each, and gapWidth high.
		ViewHelper.setRelativeLayoutSize(imagesRecycler, gapWidth*3+margin*3, gapWidth);
		ViewHelper.setRelativeMargins(imagesRecycler, 0, margin*2, margin*2,10000);
		ViewHelper.setRelativeLayoutSize(webButton, densityUnit, densityUnit);

		ViewHelper.setRelativeMargins(webButton, 10000, 10000,  margin*2 ,10000);
		
		ViewHelper.setRelativeLayoutSize(backgroundImage, -1, headerHeight);
		webButton.setPadding(densityUnit/5, densityUnit/5, densityUnit/5, densityUnit/5);
		
		// The zoom layer is made twice the screen size in both directions.
		ViewHelper.setRelativeLayoutSize(enlargeLayout, 2 * screenWidth, screenHeight * 2);

		ViewHelper.measureViewBounds(urlView);
		ViewHelper.setDefaultTextSize(titleText);
		
		ViewHelper.setLargeTextSize(nameView);
		ViewHelper.setLargeTextSize(levelView);
		ViewHelper.setLargeTextSize(tagView);
		ViewHelper.setLargeTextSize(sloganView);
		
		ViewHelper.setLargeTextSize(connectView);
		ViewHelper.setLargeTextSize(attentionButton);
		
		ViewHelper.setLargeTextSize(attentionLabel);
		ViewHelper.setLargeTextSize(attentionCountView);
		
		ViewHelper.setLargeTextSize(publishLabel);
		ViewHelper.setLargeTextSize(publishCountView);
		
		ViewHelper.setLargeTextSize(fansLabel);
		ViewHelper.setLargeTextSize(fansCountView);
		
	}

	/**
	 * Connect and follow both require a signed-in user: visitors (getVisitor() equals "yes") get a
	 * registration event tracked and a login dialog instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_title_pgfo_id:
			finish();
			break;
		case R.id.tv_connect_with_him_pg_brand_id:
			if (configHelper.getVisitor().equals("yes")) {
				ZhugeTracker zhugeTracker = new ZhugeTracker();
				zhugeTracker.setContext(getApplicationContext());
				zhugeTracker.trackRegisterStart("他人衣橱");
				new LoginDialog(this, "shopping").showDialog();
			} else {
				showShareDialog();

			}

			break;
		case R.id.tv_attention_him_pg_brand_id:
			if (configHelper.getVisitor().equals("yes")) {
				ZhugeTracker zhugeTracker = new ZhugeTracker();
				zhugeTracker.setContext(getApplicationContext());
				zhugeTracker.trackRegisterStart("他人衣橱");
				new LoginDialog(this, "shopping").showDialog();
			} else {
				// Follow is chosen when the state is empty or "0", unfollow otherwise; the worker
				// reports back through REFRESH_ATTENTION_DATA.
				if (!TextUtils.isEmpty(isAttention)) {
					if (isAttention.equals("0")) {
						followUser(brandId);
					} else {
						unfollowUser(brandId);
					}
				} else {
					followUser(brandId);
				}
			}
			

			break;
		case R.id.iv_fb_title_pgfo_id:
			if (!TextUtils.isEmpty(websiteUrl)) {
				openWebPage(websiteUrl);
			}
			break;
		case R.id.fl_enlarge_pgfo_id:
			// Any tap on the zoom layer plays the shrink animation.
			shrinkEnlargedImage();
			break;


		}
		
	}

	

	@Override
	public void onResume() {
		super.onResume();
		
		if (!isPaused) clothAdapter.notifyDataSetChanged();
	}

	/**
	 * Zooms a tapped thumbnail from its place in the strip to full screen. The thumbnail centre is
	 * found in header coordinates by adding the strip's own offset, the target size is fitted to
	 * the screen, and the scale and translation are saved for the reverse animation.
	 */
	public void startEnlargeAnimation(String tag, OtherImageModel model, View imageView, int padding) {
		if (enlargeLayout == null || model == null) return;
		enlargeLayout.setVisibility(View.VISIBLE);
		sourceView = imageView;
		imageView.setVisibility(View.INVISIBLE);
		final String link = model.getUrl();
		imageLoader.display(enlargeImage, link);

		final int startLeft = imageView.getLeft();
		final int startTop = imageView.getTop();
		final int endRight = imageView.getRight();
		final int endBottom = imageView.getBottom();
		// The item's padding is taken out of the width and added back to the centre's x.
		int viewWidth = endRight - startLeft-padding;
		int viewHeight = endBottom - startTop;

		final int centerX = startLeft+viewWidth/2+padding;

		final int centerY = startTop + viewHeight/2 + imagesRecycler.getTop();
		final int centerXPx = centerX + imagesRecycler.getLeft();

		// 从缩略图所在位置放大到全屏
		int imageTop = 0, imageLeft = 0, imageWidth = screenWidth, imageHeight = screenHeight;
		float scale = 1;
		// The start scale compares the thumbnail's larger side with the matching screen side: a
		// 100x200 thumbnail on a 1080x1920 screen starts at 200/1920 = 0.104.
		if (viewWidth >= viewHeight) {
			scale = (float)viewWidth/screenWidth;
		} else {
			scale = (float)viewHeight/screenHeight;
		}
		// Sizes stay full screen when either side is zero. Example 100x200 on 1080x1920:
		// imageHeight = 1080*100/200 = 540, which fits, so imageTop = (1920-540)/2 = 690.
		if (viewWidth > 0 && viewHeight > 0) {
			imageWidth = screenWidth;
			imageHeight = screenWidth * viewWidth/viewHeight;
			if (imageHeight > screenHeight) {
				imageWidth = screenHeight * viewWidth/viewHeight;
				imageHeight = screenHeight;
				imageLeft = (screenWidth - imageWidth)/2;
			} else {
				imageTop = (screenHeight - imageHeight)/2;
			}
		}
		setEnlargeLayout(imageWidth, imageHeight, imageTop, imageLeft);

		if (scale > 1) {
			scale = 1;
		}

		// The centre is clamped to the screen, then made relative to the screen centre; a
		// thumbnail centred at x=200 on a 1080 screen starts 200-540 = -340 px from centre.
		float translateX = centerXPx + 0;
		if (translateX < 0) {
			translateX = 0;
		}
		else if (translateX > screenWidth) {
			translateX = screenWidth;
		}

		float translateY = centerY;
		if (translateY < 0) {
			translateY = 0;
		}
		else if (translateY > screenHeight) {
			translateY = screenHeight;
		}

		translateX -= screenWidth / 2;
		translateY -= screenHeight / 2;
		

		enlargeScale = scale;
		enlargeTranslateX = translateX;
		enlargeTranslateY = translateY;

		// Starts at the thumbnail's scale and offset and ends at the full position, both over 500
		// ms around the image centre.
		AnimationSet enlargeAnimationSet = new AnimationSet(true); 
		ScaleAnimation enlargeAnimation = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0.5F,Animation.RELATIVE_TO_SELF, 0.5F);
		enlargeAnimation.setDuration(500); 

		TranslateAnimation backAnimation = new TranslateAnimation(translateX, 0, translateY, 0); 
		backAnimation.setDuration(500); 

		enlargeAnimationSet.addAnimation(enlargeAnimation);
		enlargeAnimationSet.addAnimation(backAnimation);
		enlargeImage.startAnimation(enlargeAnimationSet);
	}

	


	private void loadOtherInfo() {
		if (!infoLoading) {
			new Thread(new PhotoGraphForBrandInfoLoader(PhotoGraphForBrandActivity.this)).start();
		}
		
	}

	private void showShareDialog(){
		// Opens the reply dialog with the brand id and the currently bound name, avatar and level.
		new ReplyDialog(this, brandId, userName, avatarUrl, level).showDialog();
	}

	private void onRefreshEnd(int flag) {
		if (clothGrid != null) clothGrid.finishRefresh();
	}

	private void onLoadMoreEnd(int flag) {
		if (clothGrid != null) clothGrid.finishLoadMore();
	}

	private void followUser(String user_id){
		if (!attentionRequesting) {
			attentionRequesting = true;
			new Thread(new BrandPhotoAttentionAddTask(PhotoGraphForBrandActivity.this, user_id)).start();
		}

	}

	private void unfollowUser(String user_id){

		if (!favoriteRequesting) {
			favoriteRequesting = true;
			new Thread(new BrandPhotoAttentionRemoveTask(PhotoGraphForBrandActivity.this, user_id)).start();
		}
	}

	/**
	 * Opens the brand's link in the app's web view screen with the "URL" extra and "PARAMS" false.
	 */
	private void openWebPage(String url){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("PARAMS", false);
		startActivity(intent);
	}

	/**
	 * Runs after a follow or unfollow result: a non-"0" state means now following, so the fan
	 * count goes up by one and the button turns gray with the unfollow label; "0" lowers it by one
	 * and restores the gold follow button. Example: "12" becomes "13" after a follow. An empty
	 * state changes nothing.
	 */
	private void updateAttentionState() {
		if (!TextUtils.isEmpty(isAttention)) {
			if (!isAttention.equals("0")) {
				// parseInt throws if fansCount is not a number; a null or empty count counts as 0.
				fansCount = String.valueOf((TextUtils.isEmpty(fansCount) ? 0 : Integer.parseInt(fansCount))+1);
				fansCountView.setText(fansCount);
				attentionButton.setBackgroundDrawable(PhotoGraphForBrandActivity.this.getResources().getDrawable(R.drawable.corners_bund_attention_gray_bg));
				attentionButton.setText("取消关注");
			} else {
				fansCount = String.valueOf((TextUtils.isEmpty(fansCount) ? 0 : Integer.parseInt(fansCount))-1);
				fansCountView.setText(fansCount);
				attentionButton.setBackgroundDrawable(PhotoGraphForBrandActivity.this.getResources().getDrawable(R.drawable.corners_bund_attention_gold_bg));
				attentionButton.setText("关注");
			}
		}
	}


	private void onEmptyEvent(int flag) {
		// 空数据时不做处理
	}


	/**
	 * Visitors get the login prompt; signed-in users start a detail request for the item and the
	 * grid is redrawn.
	 */
	@Override
	public void setClothNormalItemOnClick(String id, int left_or_right,
			int position, String isAdmin, String column) {
		if (configHelper.getVisitor().equals("yes")) {
			ZhugeTracker zhugeTracker = new ZhugeTracker();
			zhugeTracker.setContext(getApplicationContext());
			zhugeTracker.trackRegisterStart("他人衣橱");
			new LoginDialog(this, "shopping").showDialog();
		} else {
			requestClothDetail(id);
			clothAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setClothNormalItemPicOnClick(String image, String imagemaxurl,
			String id, int itemType) {
		// Only item types 10, 2, 11 and 12 with a non-empty image open the detail screen.
		if (!TextUtils.isEmpty(image) && (itemType == 10 || itemType == 2 || itemType == 11 || itemType == 12)) {
			// Arguments bind by position: image goes to openClothDetail's first parameter,
			// imagemaxurl to its second and id to its third.
			openClothDetail(image, imagemaxurl,id,"nomal", "nomal");
		}
	}

	private void openClothDetail(String id, String image, 
			String title, String info, String admin) {
		ZhugeTracker zhugeTracker = new ZhugeTracker();
		zhugeTracker.setContext(getApplicationContext());
		zhugeTracker.trackOutfitShow();
		Intent intent = new Intent(this, NewMatchDressDetailActivity.class);
		// An empty title falls back to a fixed detail-page heading.
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("title", title);
		} else {
			intent.putExtra("title", "混搭详情页");
		}
		intent.putExtra("image", image);
		intent.putExtra("id", id);
		intent.putExtra("info", info);
		intent.putExtra("name", admin);
		startActivity(intent);
	}

	/**
	 * byYear starts over, dropping all cached pages and the merged list before the request; `more`
	 * is handed to the loader task. Nothing is requested while paused.
	 */
	void loadClothList(boolean more, boolean byYear){
		if (!isPaused) {
			
			if (byYear) {
				clothPages.clear();
				clothList.clear();
			}
			new Thread(new BrandPhotoLoadTask(this, byYear, more)).start();
			
		}
	}
	
	/**
	 * Parses one page of outfits from a JSON object with a "list" array, skipping entries without
	 * an "id", and stores the page only when it has items. All stored pages are then merged in key
	 * order into a new clothList and a refresh is posted, returning true. If nothing is stored and
	 * this was page 0, the list is cleared and a refresh still posted so the empty view can show.
	 * Empty content, a missing "list" key or bad JSON return false.
	 */
	boolean parseClothList(String content, int page) {
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jo;
				JSONArray ja;
				List<ClothLayoutModel> tempModel = new ArrayList<ClothLayoutModel>();
				jo = new JSONObject(content);
				ja = jo.getJSONArray("list");
				int length;
				if (ja != null) {
					length = ja.length();
				} else {
					length = 0;
				}
				for (int i = 0; i < length; i++) {
					JSONObject clothInfo;
					clothInfo = ja.getJSONObject(i);
					if (clothInfo != null && !clothInfo.isNull("id")) {
						ClothLayoutModel pi02 = new ClothLayoutModel();
						if (!clothInfo.isNull("id")) {
							String id = clothInfo.getString("id");
							pi02.setId(id);
						}
						if (!clothInfo.isNull("image")) {
							String image = clothInfo.getString("image");
							pi02.setImage(image);
						}
						if (!clothInfo.isNull("favore")) {
							String favore = clothInfo.getString("favore");
							pi02.setFavore(favore);
						}
						if (!clothInfo.isNull("view")) {
							String view = clothInfo.getString("view");
							pi02.setView(view);
						}
						if (!clothInfo.isNull("comment")) {
							String cmnt = clothInfo.getString("comment");
							pi02.setComment(cmnt);
						}
						if (!clothInfo.isNull("self_favore")) {
							String selfFavore = clothInfo.getString("self_favore");
							pi02.setSelf_favore(selfFavore);
						}
						tempModel.add(pi02);
					} 
				}
				Log.i("msg", ""+tempModel.size());
				if (tempModel.size() > 0) {
					clothPages.put(page, tempModel);
				}
				// Example: pages 0 and 1 holding 10 and 6 items give a merged list of 16.
				if (clothPages.size() > 0) {
					List<ClothLayoutModel> temp = new ArrayList<ClothLayoutModel>();
					for (int i = 0; i< clothPages.size(); i++) {
						List<ClothLayoutModel> list = clothPages.get(i);
						if (list != null && list.size() > 0) {
							temp.addAll(list);
						}
					}
					if (temp.size() > 0) {
						// The field is replaced with a fresh list, not changed in place, and the
						// adapter is given it on the main thread.
						clothList = temp;
						Message whatMsg = Message.obtain();
						whatMsg.arg1 = 12;
						whatMsg.what = REFRESH_FOR_ADAPTER;
						uiHandler.sendMessage(whatMsg);
						return true;
					} else return false;
				} else if (page == 0){
					clothList.clear();
					Message whatMsg = Message.obtain();
					whatMsg.arg1 = 12;
					whatMsg.what = REFRESH_FOR_ADAPTER;
					uiHandler.sendMessage(whatMsg);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} 
		}
		return false;
	}
	
	
	private void requestClothDetail(String id){
		new Thread(new PhotoGraphForBrandPickupLoader(this, id)).start();

	}

	/**
	 * Runs on the main thread from REFRESH_FOR_ADAPTER; shows the empty placeholder when there are
	 * no items and tells the grid how many items it has otherwise.
	 */
	private void refreshClothAdapter(int active){
		clothAdapter.setItems(clothList);
		if(clothList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		}

		if (clothList != null && clothList.size() > 0) {
			clothGrid.setCurCount(clothList.size());
		}

	}

	/**
	 * Fills the header from the loaded profile and replaces the cached intent values. Level "0" or
	 * empty shows the regular-user label, "1" the expert label and "2" the certified label; other
	 * values leave the text as it was. The follow button style follows the att_have flag.
	 */
	private void bindOtherInfo(){
		userName = otherInfo.getName();
		if (!TextUtils.isEmpty(userName)) {
			nameView.setText(userName);
			String userpage = getResources().getString(R.string.other_pg_txt);
			titleText.setText(userName+userpage);
		}
		avatarUrl = otherInfo.getIcon();
		if (!TextUtils.isEmpty(avatarUrl)) {
			String avatarLink = new StringBuilder(avatarUrl).append("@").append(densityUnit * 8/5).append("w_1x.png").toString();
			imageLoader.display(avatarView, avatarLink);
		}

		level = otherInfo.getLevel();
		if (!TextUtils.isEmpty(level)) {
			if (level.equals("0")) {
				levelView.setText("普通用户");
			} else if (level.equals("1")) {
				levelView.setText("达人");
			} else if (level.equals("2")) {
				levelView.setText("LOOKBOX认证");
			}
		} else {
			levelView.setText("普通用户");
		}

		slogan = otherInfo.getSlogan();
		if (!TextUtils.isEmpty(slogan)) {
			sloganView.setText(slogan);
		}
		publishCount = otherInfo.getPub_count();
		if (!TextUtils.isEmpty(publishCount)) {
			publishCountView.setText(publishCount);
		}
		attentionCount = otherInfo.getAtt_other();
		if (!TextUtils.isEmpty(attentionCount)) {
			attentionCountView.setText(attentionCount);
		} else {
			attentionCountView.setText("0");
		}
		fansCount = otherInfo.getAtt_self();
		if (!TextUtils.isEmpty(fansCount)) {
			fansCountView.setText(fansCount);
		}  else {
			fansCountView.setText("0");
		}
		isAttention = otherInfo.getAtt_have();
		if (!TextUtils.isEmpty(isAttention)) {
			if (!isAttention.equals("0")) {
				attentionButton.setBackgroundDrawable(PhotoGraphForBrandActivity.this.getResources().getDrawable(R.drawable.corners_bund_attention_gray_bg));
				attentionButton.setText("取消关注");
			} else {
				attentionButton.setBackgroundDrawable(PhotoGraphForBrandActivity.this.getResources().getDrawable(R.drawable.corners_bund_attention_gold_bg));
				attentionButton.setText("关注");
			}
		}

		String main_url = otherInfo.getMain_url();
		if (!TextUtils.isEmpty(main_url)) {
			websiteUrl = main_url;
			urlView.setText(websiteUrl);
		}

		// Each non-null brand image gets screenWidth/2 appended as its requested width, so 1080
		// gives 540. brandImages is not cleared here, so each call appends to what it already
		// holds.
		if (otherInfo.getBrand_image_1() != null) {
			
			OtherImageModel m = new OtherImageModel();
			m.setUrl(new StringBuilder(otherInfo.getBrand_image_1()).append("@").append(screenWidth/2).append("w_1x.png").toString());
			brandImages.add(m);
		}
		if (otherInfo.getBrand_image_2()!= null) {
			OtherImageModel m = new OtherImageModel();
			m.setUrl(new StringBuilder(otherInfo.getBrand_image_2()).append("@").append(screenWidth/2).append("w_1x.png").toString());
			brandImages.add(m);
		}
		if (otherInfo.getBrand_image_3()!= null) {
			OtherImageModel m = new OtherImageModel();
			m.setUrl(new StringBuilder(otherInfo.getBrand_image_3()).append("@").append(screenWidth/2).append("w_1x.png").toString());
			brandImages.add(m);
		}

		brandImageAdapter.setItems(brandImages);
		brandImageAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds the activity only weakly so queued messages don't keep a closed screen alive, and
	 * drops messages once the activity is null or finishing.
	 */
	static class UiHandler extends Handler {

		WeakReference<PhotoGraphForBrandActivity> activityRef;

		UiHandler(PhotoGraphForBrandActivity activity) {
			activityRef = new WeakReference<PhotoGraphForBrandActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PhotoGraphForBrandActivity activity = activityRef.get();
			if (activity != null) {
				if (!activity.isFinishing()){
					switch (msg.what) {
					case REFRESH_FOR_ADAPTER:
						activity.refreshClothAdapter(msg.arg1);
						break;
					case SHOW_EMPTY_VIEW:
						activity.onEmptyEvent(msg.arg1);
						break;
					case SHOW_USER_INFO:
						activity.bindOtherInfo();
						break;
					case REFRESH_ATTENTION_DATA:
						activity.updateAttentionState();
						break;
					case ON_REFRESH_END:
						activity.onRefreshEnd(msg.arg1);
						break;
					case ON_LOADMORE_END:
						activity.onLoadMoreEnd(msg.arg1);
						break;
					default:
						break;
					}
				}
			}
			
		}
	}
}

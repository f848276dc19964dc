/*
 * Shows the detail page of one outfit: a large picture, the pickup count and flag, info text,
 * labels, the latest comment and a pager of related outfits shown in pairs. onCreate reads the id,
 * title and image from the intent, derives pixel sizes from BaseApplication, inflates the layout
 * and builds the views. When an id is present, it starts three background threads for favourite
 * status, comments and related items, each guarded by a flag. The bind methods copy loaded models
 * into the views. The pickup icon collects the outfit, the comment area opens all comments and
 * reloads them on return, and share sends a bitmap of drawLayout.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.adapters.LabelAdapter;
import com.pelneria.yida.adapters.RelevantAdapter;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.models.MatchDressDetailModel;
import com.pelneria.yida.models.RelevantMatchModel;
import com.pelneria.yida.models.RelevantMatchZuModel;
import com.pelneria.yida.widgets.MyMoreLineBgView;
import com.pelneria.yida.widgets.RelevantViewpage;
import com.pelneria.yida.widgets.WxShareHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** 搭配详情信息页 */
public class MatchDressDetailActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout drawLayout, titleLayout, pickupLayout,
			commentLayout, promotionLayout;
	private LinearLayout bottomLayout;
	private ImageView backButton, shareButton, pictureView, avatarView,
			pickupIcon, moreIcon, commentIcon;
	MyMoreLineBgView lineBgView;
	private RelevantViewpage relevantPager;
	private RecyclerView labelList;
	private ScrollView scrollView;
	private TextView titleView, hintView, subHintView, timeView, nameView,
			priceView, stockView, pickupCountView, contentView,
			relevantTitleView;
	private TextView infoView, extraView;
	private int screenWidth, screenHeight, unit, padding, margin;

	private int contentWidth, titleWidth;

	private int photoHeight, photoWidth, blockHeight, smallSize;
	private String title, imageUrl;
	private LinearLayout ll_label_list;

	/**
	 * Derives the page geometry. With width 1080, unit 120 and padding 20: titleWidth = 1080 - 240
	 * - 80 = 760, contentWidth = 1040, photoWidth = 800, photoHeight = 800*4/3 = 1066 and
	 * blockHeight = 1186.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unit = BaseApplication.unitSize;
		padding = BaseApplication.padding;
		smallSize = unit;
		titleWidth = screenWidth - smallSize * 2 - padding * 4;
		contentWidth = screenWidth - padding * 2;
		photoWidth = contentWidth - unit * 2;
		photoHeight = photoWidth * 4 / 3;
		blockHeight = photoHeight + unit;
		margin = unit;
		// Created here because initViews already displays the picture through it.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}

	private void applyTextSize(TextView view) {
		// Size unit 0 means raw pixels.
		view.setTextSize(0, BaseApplication.textSize);
	}

	private void initViews() {
		drawLayout = (RelativeLayout) findViewById(R.id.draw_layout);
		titleLayout = (RelativeLayout) findViewById(R.id.header_layout);
		backButton = (ImageView) findViewById(R.id.close_btn);
		titleView = (TextView) findViewById(R.id.title_tv);
		shareButton = (ImageView) findViewById(R.id.share_btn);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		promotionLayout = (RelativeLayout) findViewById(R.id.promotion_layout);
		commentIcon = (ImageView) findViewById(R.id.tiaocan);
		hintView = (TextView) findViewById(R.id.hint_tv);
		subHintView = (TextView) findViewById(R.id.sub_hint_tv);
		// These views start hidden, and none of the bind methods below changes their visibility.
		commentIcon.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		subHintView.setVisibility(View.INVISIBLE);
		pickupLayout = (RelativeLayout) findViewById(R.id.pickup_layout);
		pictureView = (ImageView) findViewById(R.id.ptcs_img);
		priceView = (TextView) findViewById(R.id.price_tv);
		stockView = (TextView) findViewById(R.id.stock_tv);
		pickupIcon = (ImageView) findViewById(R.id.pickup_icon);
		pickupCountView = (TextView) findViewById(R.id.pickup_count_tv);
		priceView.setVisibility(View.INVISIBLE);
		stockView.setVisibility(View.INVISIBLE);
		infoView = (TextView) findViewById(R.id.info_tv);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		avatarView = (ImageView) findViewById(2131362599);
		timeView = (TextView) findViewById(2131362600);
		nameView = (TextView) findViewById(2131362601);
		contentView = (TextView) findViewById(2131362602);
		moreIcon = (ImageView) findViewById(2131362603);
		extraView = (TextView) findViewById(2131362604);
		labelList = (RecyclerView) findViewById(R.id.label_list);
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(0);
		labelList.setLayoutManager(llm);
		labelAdapter = new LabelAdapter(MatchDressDetailActivity.this);
		labelList.setAdapter(labelAdapter);
		ll_label_list = (LinearLayout) findViewById(R.id.ll_label_list);
		bottomLayout = (LinearLayout) findViewById(R.id.more_layout);
		relevantPager = (RelevantViewpage) findViewById(R.id.viewpager);
		relevantAdapter = new RelevantAdapter(MatchDressDetailActivity.this,
				1);
		relevantPager.setAdapter(relevantAdapter);
		lineBgView = (MyMoreLineBgView) findViewById(R.id.line_bg_view);
		relevantTitleView = (TextView) findViewById(R.id.relevant_tv);
		// applyLayout runs before the picture request, which asks for an image of height
		// photoHeight.
		applyLayout();
		if (!TextUtils.isEmpty(imageUrl)) {

			String urlTemp = imageUrl + "@" + photoHeight + "h_1x.png";
			Log.i("msg", "picimage" + imageUrl);
			bitmapUtils.display(pictureView, urlTemp);
		}

		// Without an id, none of the three loads starts, and the page shows only intent data and
		// layout defaults.
		if (!TextUtils.isEmpty(dressId)) {
			loadFavoriteStatus();
			loadCommentsStatus();
			loadRelevantMatches();

		} else {
			Log.i("msg", "id is nulll" + dressId);
		}

		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		pickupIcon.setOnClickListener(this);

		relevantPager
				.setOnPageChangeListener(new RelevantPageChangeListener(
						this));

		relevantAdapter.setOnItemClickListener(new RelevantItemClickListener(
				this));
	}

	/**
	 * Applies every size, margin and text size from initDimensions. The title is set last because
	 * setTitleText measures text at the title size set just above it.
	 */
	private void applyLayout() {
		ViewHelper.setSize(titleLayout, screenWidth, smallSize);
		ViewHelper.setSize(backButton, unit, unit);

		backButton.setPadding(unit / 5, unit / 5, unit / 5, unit / 5);
		ViewHelper.setSizeAndMargins(backButton, smallSize, smallSize, padding, 10000);

		ViewHelper.setSize(shareButton, smallSize, smallSize);
		ViewHelper.setMargins(shareButton, 10000, 10000, padding, 10000);

		ViewHelper.setSize(titleView, titleWidth, smallSize);

		ViewHelper.setSizeAndMargins(scrollView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 10000, padding);

		ViewHelper.setSize(promotionLayout, contentWidth, unit);

		ViewHelper.setSize(subHintView, LayoutParams.MATCH_PARENT, unit);

		ViewHelper.setLinearSizeAndMargins(pickupLayout, contentWidth, blockHeight, 10000,
				10000);
		ViewHelper.setSizeAndMargins(pictureView, photoWidth, photoHeight, 10000,
				10000);

		ViewHelper.setSizeAndMargins(priceView, LayoutParams.MATCH_PARENT, unit, padding,
				10000);

		ViewHelper.setSize(stockView, LayoutParams.MATCH_PARENT, unit);

		ViewHelper.setSize(pickupIcon, unit, unit);
		pickupIcon.setPadding(unit / 5, unit / 5, unit / 5, unit / 5);
		ViewHelper.setSize(pickupCountView, unit, LayoutParams.MATCH_PARENT);
		ViewHelper.setMargins(pickupCountView, 10000, 10000, 10000,
				-unit / 5);

		ViewHelper.setSize(labelList, contentWidth, unit);

		ViewHelper.setLinearSizeAndMargins(infoView, contentWidth - padding * 2,
				LayoutParams.MATCH_PARENT, 10000, 10000);

		// Comment block example with text size 40, unit 120, padding 20 and contentWidth 1040:
		// tvWidth = 120, cmmtHeight = 120 + 120 + 40 = 280, and contentTvWidth = 1040 - 240 - 120
		// - 40 = 640.
		int avatarHeight = unit;

		int tvWidth = (int) (BaseApplication.textSize * 3);

		int cmmtHeight = tvWidth + avatarHeight + padding * 2;

		int contentTvWidth = contentWidth - unit * 2 - tvWidth - padding * 2;

		ViewHelper.setSize(commentLayout, contentWidth, cmmtHeight);
		// The avatar is 5/7 of unit with 1/7 margins, so unit 120 gives an 85 px avatar with 17 px
		// margins. bindComment requests an image of the same 5/7 height.
		ViewHelper.setSize(avatarView, avatarHeight * 5 / 7, avatarHeight * 5 / 7);
		ViewHelper.setMargins(avatarView, avatarHeight / 7, avatarHeight / 7,
				avatarHeight / 7, 10000);

		ViewHelper.setSize(nameView, LayoutParams.MATCH_PARENT, avatarHeight / 2);

		ViewHelper.setSize(timeView, LayoutParams.MATCH_PARENT, avatarHeight / 2);

		ViewHelper.setSizeAndMargins(contentView, contentTvWidth, cmmtHeight, padding, padding);

		ViewHelper.setSize(moreIcon, unit, unit);
		moreIcon.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);

		ViewHelper.setSize(bottomLayout, contentWidth, LayoutParams.MATCH_PARENT);

		// With width 1080, tmp = (int) 6.048 = 6 and pagerHeight = (1040 - 6 - 2)/2 = 516, so the
		// pager is set to 518 tall.
		int tmp = (int) (screenWidth * 0.0056f);

		int pagerHeight = (contentWidth - tmp - 2) / 2;

		ViewHelper.setSize(relevantPager, contentWidth, pagerHeight + 2);
		ViewHelper.setSize(lineBgView, contentWidth, padding);
		ViewHelper.setSize(relevantTitleView, contentWidth, unit);

		titleView.setTextSize(0, BaseApplication.titleTextSize);
		pickupCountView.setTextSize(0, BaseApplication.countTextSize);
		infoView.setTextSize(0, BaseApplication.textSize);

		applyTextSize(relevantTitleView);
		applyTextSize(hintView);
		applyTextSize(subHintView);
		applyTextSize(priceView);
		applyTextSize(stockView);
		applyTextSize(infoView);
		applyTextSize(timeView);

		applyTextSize(nameView);
		applyTextSize(contentView);
		applyTextSize(extraView);

		// title is null when the intent had no title extra, and the title view then keeps its
		// layout text.
		if (title != null) {
			setTitleText(title);
		}
	}

	private BitmapUtils bitmapUtils;
	/**
	 * Guard flags read by the load methods and by collectDress. While a flag is true, the matching
	 * thread is not started.
	 */
	boolean favorited, commentsLoaded, relevantLoaded;

	private LabelAdapter labelAdapter;

	private void loadFavoriteStatus() {
		// The task runs on a new plain thread and holds a reference to this activity.
		if (!favorited) {
			new Thread(new FavoriteStatusTask(
					this)).start();
		}
	}


	/* 初始化评论 */
	private void loadCommentsStatus() {
		if (!commentsLoaded) {
			new Thread(new CommentsTask(
					this)).start();
		}
	}

	private RelevantAdapter relevantAdapter;

	/**
	 * 加载关联搭配
	 * */
	private void loadRelevantMatches() {
		// Skips the load while relevantLoaded is true; otherwise the task runs on a new thread.
		if (!relevantLoaded) {
			new Thread(new RelevantMatchesTask(
					this)).start();
		}
	}

	boolean collected;

	// 收藏搭配
	private void collectDress() {
		// Either flag blocks a new collect request and shows a toast instead, so a repeated tap
		// does not start another thread.
		if (collected || favorited) {
			MsgUtils.showToastMessage("正在收藏中", MatchDressDetailActivity.this,
					9);
		} else {
			new Thread(new CollectDressTask(
					this)).start();
		}
	}

	private void collectRelevant(String id, int position, int side) {
		// pendingIds tracks requests by item id. The id is added before the thread starts, so a
		// repeat tap on the same item only shows the toast.
		if (pendingIds.contains(id)) {
			MsgUtils.showToastMessage("正在收藏中", this, 9);
		} else {
			pendingIds.add(id);
			new Thread(new CollectRelevantTask(this, id, position, side)).start();
		}
	}

	private void openSingleDress(String id, String image, String title) {
		Intent intent = new Intent(this, SigleDressDetailActivity.class);
		// An empty title falls back to a fixed default, while image and id are passed exactly as
		// given.
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("title", title);
		} else {
			intent.putExtra("title", "单品详情页");
		}
		intent.putExtra("flag", "HomeFragment");
		intent.putExtra("image", image);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	private void openAllComments() {
		Intent intent = new Intent(MatchDressDetailActivity.this,
				CmmtDetailActivity.class);
		intent.putExtra("title", "所有评论");
		intent.putExtra("flag", "HomeFragment");
		intent.putExtra("id", dressId);
		// onActivityResult matches request code 106 to reload comments.
		startActivityForResult(intent, 106);
	}

	private void releaseAndFinish() {

		try {
			// snapshot stays null until share is tapped. The resulting exception is caught, so
			// finish still runs.
			snapshot.recycle();

		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Comments are reloaded whenever the comment screen returns 200.
		if (requestCode == 106 && resultCode == 200) {

			// The flag must be cleared first, since loadCommentsStatus skips the load while it is
			// true.
			commentsLoaded = false;
			loadCommentsStatus();
		}
	}

	// pairs the relevant matches into left/right groups
	private synchronized List groupPairs(List relevantList2) {

		// Five items give zuCount = 2 + 1 = 3 groups: (0,1), (2,3) and (4) with no right model. An
		// empty list returns an empty list.
		List target = new ArrayList();
		RelevantMatchModel leftModel, rightModel;

		int size = relevantList2.size();
		if (size > 0) {
			int zuCount = size / 2 + size % 2;
			for (int i = 0; i < zuCount; i++) {

				RelevantMatchZuModel model = new RelevantMatchZuModel();
				for (int j = 0; j < 2; j++) {
					// p walks the source in order, so group i holds items 2i and 2i+1.
					int p = i * 2 + j;
					if (p < size) {
						if (j == 0) {
							leftModel = (RelevantMatchModel) relevantList2
									.get(p);
							// A null element leaves that side of the group unset, but the group is
							// still added.
							if (leftModel != null)
								model.setLeftModel(leftModel);

						} else {

							rightModel = (RelevantMatchModel) relevantList2
									.get(p);
							if (rightModel != null)
								model.setRightModel(rightModel);
						}
					}
				}

				target.add(model);
			}
		}
		return target;
	}

	/**
	 * relevantGroupList is the list that bindRelevant hands to the pager adapter.
	 */
	List relevantList = new ArrayList();
	List relevantGroupList = new ArrayList();

	private String pickupFlag;

	MatchDressDetailModel detailModel;
	/**
	 * Vector synchronizes each call on the list.
	 */
	Vector pendingIds = new Vector();
	MatchDressDetailHandler dataHelper = new MatchDressDetailHandler(
			this);

	final void bindRelevant() {
		relevantAdapter.setData(relevantGroupList);
	}

	/**
	 * An empty pickup count shows as 0. An empty self_pickup becomes "no", which is the only value
	 * that lets a tap on the pickup icon reach collectDress.
	 */
	final void bindDetails() {
		if (detailModel != null) {
			String pickupCount = detailModel.getPickup_count();
			if (TextUtils.isEmpty(pickupCount))
				pickupCount = "0";

			pickupCountView.setText(pickupCount);

			pickupFlag = detailModel.getSelf_pickup();

			// Only "yes" changes the icon. Any other non-empty value is kept as is and also blocks
			// collecting.
			if (TextUtils.isEmpty(pickupFlag))
				pickupFlag = "no";
			else if (pickupFlag.equals("yes"))
				pickupIcon.setImageResource(R.drawable.ic_pickup);

			

			String info = detailModel.getInfo();

			if (!TextUtils.isEmpty(info)) {
				infoView.setText(info);
			}

			String label = detailModel.getLabel();
			if (!TextUtils.isEmpty(label)) {
				// A null result from splitToList leaves the adapter's previous labels in place.
				List list = JsonParser.splitToList(label);
				if (list != null) {
					labelAdapter.setData(list);

				}
			}

		}
	}

	final void bindComment() {
		// Each text field has a fixed fallback when empty, and the avatar loads only when an image
		// path exists.
		if (latestComment != null) {

			String image = latestComment.getImage();

			if (!TextUtils.isEmpty(image)) {

				// Requests the avatar at unit*5/7 px, the size applyLayout gives avatarView.
				String urlTemp = image + "@" + (unit * 5 / 7) + "h_1x.png";
				Log.i("msg", "userimage" + image);
				bitmapUtils.display(avatarView, urlTemp);
			}

			String name = latestComment.getName();

			if (TextUtils.isEmpty(name))
				name = "一搭";

			nameView.setText(name);

			String time = latestComment.getTime();

			if (TextUtils.isEmpty(time))
				time = "8:00";

			timeView.setText(time);

			String content = latestComment.getContent();

			if (TextUtils.isEmpty(content))
				content = "还没人评论过";

			contentView.setText(content);
		}
	}

	String dressId;
	private String[] keywords = { "sss", "android", "TextView", "apple",
			"jamy", "kobe bryant", "jordan", "layout", "viewgroup", "margin",
			"padding", "text", "name", "type", "search", "logcat" };

	CmmtModel latestComment;

	private Bitmap snapshot;

	private void readIntentExtras() {
		// Must run before initViews, which checks imageUrl and dressId and, through applyLayout,
		// sets the title.
		dressId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		imageUrl = getIntent().getStringExtra("image");
	}

	// shrinks the title text and truncates it to fit two lines
	public void setTitleText(String title) {

		// The full title stays unless it is wider than titleWidth at the current text size.
		titleView.setText(title);

		if (titleView.getPaint().measureText(title) > titleWidth) {

			// A long title drops to unit*2/5 px and is then trimmed until it fits within two
			// widths of titleWidth, for at most 10 passes.
			titleView.setTextSize(0, unit * 2 / 5);
			float txtW = titleView.getPaint().measureText(title);
			int j = 0;
			while (txtW > 2 * titleWidth && j < 10) {
				// Each pass removes the overflow, counted in characters, plus 4. With unit 120
				// (size 48), titleWidth 760 and width 1700: offset = 1700 - 1520 = 180 and n =
				// 180/48 + 4 = 7.
				int offset = (int) (txtW - 2 * titleWidth);
				int n = offset / (unit * 2 / 5) + 4;

				int s = title.length();

				// Reassigns the parameter, not the title field.
				title = title.substring(0, s - n);

				Log.i("msg", "txt" + title);
				Log.i("msg", "s" + s);
				Log.i("msg", "n" + n);
				Log.i("msg", "offset" + offset);
				txtW = titleView.getPaint().measureText(title);
				Log.i("msg", "ntxtW" + txtW + "titleTvW" + 2 * titleWidth);

				j++;
			}

			// The ellipsis is added only if at least one cut happened, so a title that fits after
			// shrinking keeps its full text.
			if (j > 0) {
				String str = title + "...";

				titleView.setText(str);
			}
		}
		titleView.invalidate();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_btn:
			releaseAndFinish();
			break;
		case R.id.pickup_icon:

			// pickupFlag is null until bindDetails runs, so taps before the details load do
			// nothing.
			if (!TextUtils.isEmpty(dressId) && !TextUtils.isEmpty(pickupFlag)
					&& pickupFlag.equals("no"))
				collectDress();

			Log.i("msg", "isneed" + pickupFlag);
			break;
		case R.id.comment_layout:
			openAllComments();

			break;
		case R.id.share_btn:
			// The bitmap is kept in snapshot so releaseAndFinish can recycle it, and drawLayout's
			// cache is then cleared and disabled.
			snapshot = ViewHelper
					.getViewDrawingCache(drawLayout);
			WxShareHelper.getInstance(this).shareBitmap(snapshot, 1);
			drawLayout.destroyDrawingCache();
			drawLayout.setDrawingCacheEnabled(false);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: extras first, then sizes and bitmapUtils, then the layout, then the views
		// that use all of them.
		readIntentExtras();

		initDimensions();

		setContentView(R.layout.activity_match_dress_detais);
		initViews();

	}

}

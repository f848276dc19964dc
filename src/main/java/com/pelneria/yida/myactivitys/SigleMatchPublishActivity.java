/*
 * Shows a publish screen with a search box and a publish button. Tapping publish replaces that
 * content in place with a finish panel offering share targets in a grid. onCreate inflates
 * smpublish_layout, keeps the name, url and json extras and copies screen metrics from
 * BaseApplication. bindViews then looks up the views, fills the grid from buildShareList, sizes
 * everything in applyLayout, attaches listeners and hides the finish panel. onClick closes the
 * screen on the back icon and swaps the panels on the publish button.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ShareAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ShareModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyTextLayout;

import java.util.ArrayList;
import java.util.List;

public class SigleMatchPublishActivity extends BaseActivity implements
		View.OnClickListener {

	private int screenWidth;
	private int screenHeight;
	private int density;
	private int unit;
	private int scale;
	private int margin;

	// 标题栏控件
	private RelativeLayout titleLayout;
	private ImageView backIcon;
	private TextView titleText;
	private TextView okText;

	// 内容
	private RelativeLayout contentLayout;

	// 搜索框
	private RelativeLayout searchLayout;
	private ImageView searchIcon;
	private ImageView resetSearchIcon;
	private EditText searchEdit;

	// 发布按钮
	private TextView publishText;

	// 完成内容
	private RelativeLayout finishContentLayout;
	// GridView
	private GridView shareGrid;
	// 要分享的比赛名
	private String shareName;
	// 要分享的比赛url
	private String shareUrl;
	// 要分享的比赛json
	private String shareJson;
	// adapter
	private ShareAdapter shareAdapter;
	// 分享到
	private TextView shareTitleText;
	// 发布提示
	private MyTextLayout publishTipLayout;
	// 发布成功
	private LinearLayout publishOkLayout;
	// --ok图案
	private ImageView publishOkIcon;
	// --ok文字
	private TextView publishOkText;

	/**
	 * Each extra replaces its field only when it is non-null and non-empty, so a missing or empty
	 * extra leaves the field null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		String tempString = intent.getStringExtra("name");
		if (!TextUtils.isEmpty(tempString)) {
			shareName = tempString;
		}
		tempString = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(tempString)) {
			shareUrl = tempString;
		}
		tempString = intent.getStringExtra("json");
		if (!TextUtils.isEmpty(tempString)) {
			shareJson = tempString;
		}
	}

	/**
	 * Registers this activity as both the click and the touch listener of the view; onClick tells
	 * the views apart by id.
	 */
	private void bindClick(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	private void loadScreenMetrics() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		density = BaseApplication.totalScreenHeight;
		unit = BaseApplication.gridGap;
		scale = (int) BaseApplication.fontSize;

		margin = BaseApplication.spacing;
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. The adapter
	 * gets its list before applyLayout sizes the grid. The finish panel is made INVISIBLE last, so
	 * the screen opens on the search content.
	 */
	private void bindViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_smp_id);
		backIcon = (ImageView) findViewById(R.id.iv_back_title_smp_id);
		titleText = (TextView) findViewById(R.id.tv_title_smp_id);
		okText = (TextView) findViewById(R.id.tv_ok_title_smp_id);

		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_smp_id);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search_smp_id);
		searchIcon = (ImageView) findViewById(R.id.iv_search_smp_id);
		resetSearchIcon = (ImageView) findViewById(R.id.iv_reset_search_smp_id);
		searchEdit = (EditText) findViewById(R.id.et_search_smp_id);

		publishText = (TextView) findViewById(R.id.tv_publish_smp_id);

		finishContentLayout = (RelativeLayout) findViewById(R.id.rl_fnish_content_smp_id);
		shareGrid = (GridView) findViewById(R.id.gv_share_smp_id);
		shareAdapter = new ShareAdapter(this, buildShareList());
		shareGrid.setAdapter(shareAdapter);
		shareTitleText = (TextView) findViewById(R.id.tv_sharetitle_smp_id);
		publishTipLayout = (MyTextLayout) findViewById(R.id.mtl_pb_smp_id);
		publishTipLayout.setIconAndText(R.drawable.iv_tomysd, R.string.tomysd_txt,
				R.color.black_30_3d3d3d);
		publishOkLayout = (LinearLayout) findViewById(R.id.ll_publishok_smp_id);
		publishOkIcon = (ImageView) findViewById(R.id.iv_publishok_smp_id);
		publishOkText = (TextView) findViewById(R.id.tv_publishok_smp_id);

		applyLayout();

		bindClick(backIcon);
		bindClick(okText);
		bindClick(publishText);

		finishContentLayout.setVisibility(View.INVISIBLE);
	}

	private void setUp() {
	}

	/**
	 * Returns eight share entries, each a label from a string resource and a drawable id. The list
	 * order is the order in which the adapter receives them.
	 */
	private List<ShareModel> buildShareList() {
		List<ShareModel> list;
		list = new ArrayList<ShareModel>();

		ShareModel model = new ShareModel();
		model.setName(getResources().getString(R.string.pyq_txt));
		model.setUrlId(R.drawable.iv_pyq);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.wxhy_txt));
		model.setUrlId(R.drawable.iv_wxhy);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.qqkj_txt));
		model.setUrlId(R.drawable.iv_qqkj);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.xlwb_txt));
		model.setUrlId(R.drawable.iv_xlwb);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.qqhy_txt));
		model.setUrlId(R.drawable.iv_qqhy);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.insta_txt));
		model.setUrlId(R.drawable.iv_instagram);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.facebook_txt));
		model.setUrlId(R.drawable.iv_facebooko);
		list.add(model);

		model = new ShareModel();
		model.setName(getResources().getString(R.string.more_txt));
		model.setUrlId(R.drawable.iv_more);
		list.add(model);

		return list;
	}

	/**
	 * Content spans the screen minus margin on both sides, so screenWidth 1080 with margin 30
	 * gives contentWidth 1020. The search row and the publish button are one unit tall, and both
	 * search icons are unit-sized squares.
	 */
	@SuppressWarnings("deprecation")
	private void applyLayout() {
		ViewHelper.setSize(titleLayout, screenWidth, unit);

		ViewHelper.setSize(backIcon, unit, unit);
		ViewHelper.setSizeAndMargins(backIcon, unit, unit, margin, 10000);
		backIcon.setPadding(unit / 5, unit / 5, unit / 5, unit / 5);

		ViewHelper.setMargins(okText, 10000, 10000, margin, 10000);

		ViewHelper.setSizeAndMargins(contentLayout, 0, 0, 10000, margin);

		int contentWidth = screenWidth - 2 * margin;
		int centerHeight = unit;
		ViewHelper.setSize(searchLayout, contentWidth, centerHeight);
		ViewHelper.setSize(searchIcon, centerHeight, centerHeight);
		ViewHelper.setSize(resetSearchIcon, centerHeight, centerHeight);
		ViewHelper.setSize(searchEdit, 0, centerHeight);
		ViewHelper.setSize(publishText, contentWidth, unit);
		ViewHelper.setMargins(publishText, 10000, 10000, 10000, margin);

		// 完成
		ViewHelper.setSizeAndMargins(finishContentLayout, contentWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT, 10000, margin);
		// Each column is a quarter of contentWidth (1020 / 4 = 255). Each share item is 0.96 plus
		// 0.5 unit tall, so unit 100 gives 96 + 50 = 146, and the grid is given 292 px, the height
		// of two items.
		int columnWidth = contentWidth / 4;
		int upHeight = (int) (unit * 0.96f);
		int downHeight = (int) (unit * 0.5f);
		int shareHeight = upHeight + downHeight;
		ViewHelper.setSize(shareGrid, RelativeLayout.LayoutParams.MATCH_PARENT,
				shareHeight * 2);
		ViewHelper.setMargins(shareGrid, 10000, 10000, 10000, margin);
		shareGrid.setColumnWidth(columnWidth);
		ViewHelper.setMargins(shareTitleText, margin, 10000, 10000, unit / 2);
		// The tip is unit + unit * 5 / 2 wide, which is 350 for unit 100, and unit + unit / 2
		// (150) goes in as its last margin argument.
		ViewHelper.setSize(publishTipLayout, unit + unit * 5 / 2, unit);
		ViewHelper.setMargins(publishTipLayout, 10000, 10000, 10000,
				unit + unit / 2);

		// The success icon is a square 2.2 units wide, truncated to int, so unit 100 gives 220.
		int imageLength = (int) (unit * 2.2f);
		ViewHelper.setSize(publishOkIcon, imageLength, imageLength);
		// COMPLEX_UNIT_PX makes the EditText read offsetX as raw pixels, not scaled sp.
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BaseApplication.offsetX);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(publishText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(publishOkText, BaseApplication.offsetX * 1.4f);
	}

	/**
	 * isShown checks this view and its ancestors, so after the first swap further publish taps
	 * change nothing. The search content is set INVISIBLE rather than GONE, so it keeps its space
	 * in the layout.
	 */
	private void showFinishContent() {
		if (!finishContentLayout.isShown()) {
			finishContentLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void closePage() {
		finish();
	}

	/**
	 * Only the back icon and the publish button have cases; any other clicked id falls to default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back_title_smp_id:
			closePage();
			break;

		case R.id.tv_publish_smp_id:
			showFinishContent();
			break;
		default:
			break;
		}
	}

	/**
	 * setContentView comes first so that bindViews finds views, and loadScreenMetrics precedes
	 * bindViews so that applyLayout does not size views with zeros.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smpublish_layout);

		readIntentExtras();
		loadScreenMetrics();
		bindViews();
		setUp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

}

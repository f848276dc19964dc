/*
 * Lets the user pick tags in four categories (brand, style, scene and color), each shown as a row
 * with its own horizontal RecyclerView and TagAdapter over one of the four public lists. Tapping a
 * row opens a selector activity with request code 105 and passes it the current selection. The
 * reply comes back through onActivityResult to handleSelectionResult, which swaps in the new list
 * and gives it to the matching adapter. Initial data loads on a worker thread once the views are
 * built, and the sure button starts a submit thread behind a loading dialog. The type extra read
 * on creation goes to the brand selector and back out in finishWithResult under result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.adapters.TagAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.TotallookPostModel;
import com.pelneria.yida.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class InspirationActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, IndexListener {

	private RelativeLayout head, brand, styleRel, sceneRel, color;
	private ImageView back, brandIcon, styleIcon, sceneIcon, colorIcon,
			brandArrow, styleArrow, sceneArrow, colorArrow, brandLine,
			styleLine, sceneLine, colorLine;
	private RecyclerView brandRv, styleRv, sceneRv, colorRv;
	TagAdapter brandAdapter, styleAdapter, sceneAdapter, colorAdapter;
	private TextView title, sure, brandTv, styleTv, sceneTv, colorTv;
	private int density, sHeight, sWidth, mar, sl, ss, sp, mar3, mar4,
			brand_ico, inset;
	/**
	 * Selected values per category. The openers cast these to ArrayList<String>, which holds
	 * because each starts as an ArrayList and is only replaced by a list from
	 * getStringArrayListExtra.
	 */
	public List sceneList2 = new ArrayList();
	public List styleList2 = new ArrayList();
	public List brandList2 = new ArrayList();
	public List colorList2 = new ArrayList();
	TotallookPostModel postModel = new TotallookPostModel();
	InspirationCallback callback = new InspirationCallback(this);
	/**
	 * loadData starts a load only while this is false.
	 */
	boolean isLoaded;
	LoadingDialog loadingDialog;
	String bdType;
	/**
	 * Sent back to the caller as an extra by finishWithResult.
	 */
	boolean isNeedChange;
	String pendingTag;

	private void readScreenSizes() {
		sWidth = BaseApplication.screenWidth;
		sHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;
		ss = BaseApplication.baseSize;
		sl = (int) BaseApplication.scale;
		mar = BaseApplication.margin;
		sp = BaseApplication.spacing;
	}

	/**
	 * bdType is null when the launching intent has no type extra, and it is passed on unchanged in
	 * that case.
	 */
	private void readType() {
		Intent mIntent = this.getIntent();
		bdType = mIntent.getStringExtra("type");
	}

	/**
	 * Pushes all four current lists into their adapters; use it after the lists have been filled
	 * in place or replaced.
	 */
	final void refreshAdapters() {
		Log.i("msg", "ssss" + brandList2.toString());
		brandAdapter.setData(brandList2);
		styleAdapter.setData(styleList2);
		sceneAdapter.setData(sceneList2);
		colorAdapter.setData(colorList2);
	}

	private void initViews() {
		// Built first so that submit and onDestroy can check it; a touch outside does not dismiss
		// it, so it stays up while the submit thread runs.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);

		head = ((RelativeLayout) findViewById(2131363454));
		brand = ((RelativeLayout) findViewById(2131363457));
		styleRel = ((RelativeLayout) findViewById(2131363469));
		sceneRel = ((RelativeLayout) findViewById(2131363475));
		color = ((RelativeLayout) findViewById(2131363463));

		title = ((TextView) findViewById(2131363456));
		brandTv = ((TextView) findViewById(2131363458));
		styleTv = ((TextView) findViewById(2131363470));
		sceneTv = ((TextView) findViewById(2131363476));
		colorTv = ((TextView) findViewById(2131363464));

		back = ((ImageView) findViewById(2131363455));
		brandIcon = ((ImageView) findViewById(2131363459));
		brandArrow = ((ImageView) findViewById(2131363460));
		brandLine = ((ImageView) findViewById(2131363462));
		colorIcon = ((ImageView) findViewById(2131363465));
		colorArrow = ((ImageView) findViewById(2131363466));
		colorLine = ((ImageView) findViewById(2131363468));
		styleIcon = ((ImageView) findViewById(2131363471));
		styleArrow = ((ImageView) findViewById(2131363472));
		styleLine = ((ImageView) findViewById(2131363474));
		sceneIcon = ((ImageView) findViewById(2131363477));
		sceneArrow = ((ImageView) findViewById(2131363478));
		sceneLine = ((ImageView) findViewById(2131363480));
		brandRv = ((RecyclerView) findViewById(2131363461));
		styleRv = ((RecyclerView) findViewById(2131363473));
		sceneRv = (RecyclerView) findViewById(2131363479);
		colorRv = (RecyclerView) findViewById(2131363467);
		sure = ((TextView) findViewById(2131363481));

		// 品牌
		LinearLayoutManager brandLayoutManager = new LinearLayoutManager(this);
		brandLayoutManager.a(0);
		brandRv.setLayoutManager(brandLayoutManager);
		// Each adapter starts on the current list object. handleSelectionResult replaces the field
		// reference and therefore also calls setData with the new list.
		brandAdapter = new TagAdapter(this, false, brandList2);
		brandRv.setAdapter(brandAdapter);

		// 风格
		LinearLayoutManager styleLayoutManager = new LinearLayoutManager(this);
		styleLayoutManager.a(0);
		styleRv.setLayoutManager(styleLayoutManager);
		styleAdapter = new TagAdapter(this, false, styleList2);
		styleRv.setAdapter(styleAdapter);

		// 场合
		LinearLayoutManager sceneLayoutManager = new LinearLayoutManager(this);
		sceneLayoutManager.a(0);
		sceneRv.setLayoutManager(sceneLayoutManager);
		sceneAdapter = new TagAdapter(this, false, sceneList2);
		sceneRv.setAdapter(sceneAdapter);

		// 颜色
		LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
		colorLayoutManager.a(0);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.a(0);
		colorRv.setLayoutManager(layoutManager); // 设置LinearLayoutManager
		// Color is the only adapter built with true as its second argument; the other three pass
		// false.
		colorAdapter = new TagAdapter(this, true, colorList2);
		colorRv.setAdapter(colorAdapter); // 设置Adapter

		// Each category gets its own change listener, bound to this activity.
		brandAdapter.setTagChangeListener(new BrandChangeListener(this));
		styleAdapter.setTagChangeListener(new StyleChangeListener(this));
		sceneAdapter.setTagChangeListener(new SceneChangeListener(this));
		colorAdapter.setTagChangeListener(new ColorChangeListener(this));

		// applyLayout needs the size fields from readScreenSizes, which onCreate calls before this
		// method.
		applyLayout();

		back.setOnClickListener(this);
		bindClick(sure);
		bindClick(brand);
		bindClick(styleRel);
		bindClick(sceneRel);
		bindClick(color);
		// Reached from onCreate through initViews, after every view and adapter has been set up.
		loadData();
	}

	private void loadData() {
		if (!isLoaded) {
			new Thread(new LoadDataTask(this)).start();
		}
	}

	private void submit() {
		// The dialog doubles as a busy flag: while it is showing, more taps on sure start no
		// second submit thread.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.showDialog();
			new Thread(new SubmitTask(this)).start();
		}
	}

	private void bindClick(View v) {
		v.setOnClickListener(this);
		v.setOnTouchListener(this);
	}

	// 选TAG
	private void openTagSelector(String path) {
		Intent myintent = new Intent(this, TagSelectActivity.class);
		// Both the style and scene selections are sent whichever category is opened. The name
		// extra tells the selector which one to edit, and the reply is matched on reflag.
		myintent.putStringArrayListExtra("SL", (ArrayList<String>) styleList2);
		myintent.putStringArrayListExtra("SC", (ArrayList<String>) sceneList2);
		myintent.putExtra("name", path);
		startActivityForResult(myintent, 105);
	}

	// 选品牌
	private void openBrandSelector() {
		// Brand picking uses the same selector and request code 105. It also passes the type extra
		// and the current brand list under BD.
		Intent b = new Intent(this, TagSelectActivity.class);
		b.putExtra("name", "brands");
		b.putExtra("type", bdType);
		b.putStringArrayListExtra("BD", (ArrayList<String>) brandList2);
		startActivityForResult(b, 105);
	}

	private void applyLayout() {
		int h = ss + mar / 10 * 4;
		// Worked sizes with ss 90 and mar 15: img is 54 (90*3/5), ico is 60 (90-30), inset is 40
		// (45-5) and mar8 is 25.
		int img = ss * 3 / 5;
		int ico = ss - mar * 2;
		ViewHelper.setSize(head, sWidth, ss);
		ViewHelper.setSize(back, ss, ss * 22 / 13);
		ViewHelper.setSizeAndMargins(back, ss, ss, mar, 10000);
		back.setPadding(ss / 4, ss / 4, ss / 4, ss / 4);
		int mar2 = mar * 2;
		mar3 = sp;
		mar4 = mar3;
		// Integer division truncates each part: with mar 15, brand_ico is 150 - 3 = 147, and with
		// mar 14 it is 140 - 2 = 138.
		brand_ico = mar2 * 5 - mar / 5;
		inset = ss / 2 - mar / 3;
		// mar8 is the inset less one margin. It sets the right margin of each label and all four
		// margins of each arrow.
		int mar8 = inset - mar;
		ViewHelper.setSize(brand, sWidth, ss);
		ViewHelper.setSize(styleRel, sWidth, ss);
		ViewHelper.setSize(sceneRel, sWidth, ss);
		ViewHelper.setSize(color, sWidth, ss);
		ViewHelper.setSize(brandArrow, img, img);
		ViewHelper.setSize(styleArrow, img, img);
		ViewHelper.setSize(sceneArrow, img, img);
		ViewHelper.setSize(colorArrow, img, img);
		ViewHelper.setSize(brandIcon, ico, ico);
		ViewHelper.setSize(styleIcon, ico, ico);
		ViewHelper.setSize(sceneIcon, ico, ico);
		ViewHelper.setSize(colorIcon, ico, ico);
		ViewHelper.setMargins(brand, mar, 0, mar, 0);
		ViewHelper.setMargins(styleRel, mar, 0, mar, 0);
		ViewHelper.setMargins(sceneRel, mar, 0, mar, 0);
		ViewHelper.setMargins(color, mar, 0, mar, 0);
		ViewHelper.setMargins(brandTv, 10000, 10000, mar8, 10000);
		ViewHelper.setMargins(styleTv, 10000, 10000, mar8, 10000);
		ViewHelper.setMargins(sceneTv, 10000, 10000, mar8, 10000);
		ViewHelper.setMargins(colorTv, 10000, 10000, mar8, 10000);
		ViewHelper.setMargins(brandArrow, mar8, mar8, mar8, mar8);
		ViewHelper.setMargins(styleArrow, mar8, mar8, mar8, mar8);
		ViewHelper.setMargins(sceneArrow, mar8, mar8, mar8, mar8);
		ViewHelper.setMargins(colorArrow, mar8, mar8, mar8, mar8);
		// ss / ss is 1 for any nonzero ss, so each divider line spans the full width with a height
		// of 1.
		ViewHelper.setSize(brandLine, sWidth, ss / ss);
		ViewHelper.setMargins(brandLine, mar, 0, mar, 0);
		ViewHelper.setSize(styleLine, sWidth, ss / ss);
		ViewHelper.setMargins(styleLine, mar, 0, mar, 0);
		ViewHelper.setSize(sceneLine, sWidth, ss / ss);
		ViewHelper.setMargins(sceneLine, mar, 0, mar, 0);
		ViewHelper.setSize(colorLine, sWidth, ss / ss);
		ViewHelper.setMargins(colorLine, mar, 0, mar, 0);
		ViewHelper.setSize(sure, sWidth, ss);
		ViewHelper.setTextSizeValue(title, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(sure, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(brandTv, BaseApplication.contentTextSize);
		ViewHelper.setTextSizeValue(styleTv, BaseApplication.contentTextSize);
		ViewHelper.setTextSizeValue(sceneTv, BaseApplication.contentTextSize);
		ViewHelper.setTextSizeValue(colorTv, BaseApplication.contentTextSize);
	}

	@Override
	public void onIndexSelected(int index) {}

	/**
	 * Colors use a separate activity. The current list is passed under the name key, with the same
	 * request code 105.
	 */
	private void openColorPicker(String path) {
		Intent mIntent = new Intent(this, ColorActivity.class);
		mIntent.putStringArrayListExtra("name", (ArrayList<String>) colorList2);
		startActivityForResult(mIntent, 105);

	}

	final void finishWithResult() {
		// Reuses the launching intent as the result, so its original extras, including type, go
		// back along with isNeedChange and bd_type.
		Intent mIntent = this.getIntent();
		mIntent.putExtra("isNeedChange", isNeedChange);
		mIntent.putExtra("bd_type", bdType);
		this.setResult(200, mIntent);
		finishActivity();
	}

	private void finishActivity() {
		finish();
	}

	// 拉取已选择的标签（品牌、风格、场合、颜色）
	public void handleSelectionResult(Intent mIntent) {
		// Needs a non-null data list and a non-empty reflag. If either is missing, or reflag names
		// no known category, nothing changes.
		String refag = mIntent.getStringExtra("reflag");
		ArrayList<String> tempList = mIntent.getStringArrayListExtra("data");
		ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<String, String>();
		if (tempList != null && !TextUtils.isEmpty(refag)) {
			if (refag.equals("brands")) {
				// Replaces the field's list, so later openers pass this list, and setData gives it
				// to the adapter.
				brandList2 = tempList;
				brandAdapter.setData(brandList2);
			} else if (refag.equals("style")) {
				// Only the style branch clears the old list object before the field is replaced.
				styleList2.clear();
				styleList2 = tempList;
				styleAdapter.setData(styleList2);
			} else if (refag.equals("scene")) {
				sceneList2 = tempList;
				sceneAdapter.setData(sceneList2);
			} else if (refag.equals("color")) {
				colorList2 = tempList;
				colorAdapter.setData(colorList2);
			}
		}
	}

	public void openSelector(int position) {
		// 0 to 2 map to brand, style and scene; any other value, including negatives, opens the
		// color picker.
		if (position == 0) {
			openBrandSelector();
		} else if (position == 1) {
			openTagSelector("style");
		} else if (position == 2) {
			openTagSelector("scene");
		} else {
			openColorPicker("color");
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		super.onActivityResult(requestCode, resultCode, mIntent);
		// Results for any other request code, or with no data intent, are ignored; the result code
		// itself is not checked.
		if (requestCode == 105 && mIntent != null) {
			handleSelectionResult(mIntent);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// These IDs match back, brand, styleRel, sceneRel, color and sure as looked up in
		// initViews.
		case 2131363455:
			finishActivity();
			break;
		case 2131363457:
			openSelector(0);
			break;
		case 2131363469:
			openSelector(1);
			break;
		case 2131363475:
			openSelector(2);
			break;
		case 2131363463:
			openSelector(3);
			break;

		case 2131363481:
			submit();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes are read before the layout is set, and bdType is read before initViews, so both
		// are ready when views are sized and when the brand selector runs.
		readScreenSizes();
		setContentView(2130903199);
		readType();
		initViews();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed before super.onDestroy.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

}

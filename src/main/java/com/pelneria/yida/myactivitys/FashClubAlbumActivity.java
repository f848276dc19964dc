/*
 * Shows a four-column grid of pictures for the user to pick from, in one of three modes chosen by
 * the "from" intent extra: album, published list, or otherwise the collected list. Each mode
 * starts its own loader on a worker thread. parsePicPage turns a list response into models, caches
 * them by page number in pagedPics, rebuilds picList and flags pictures already selected. The
 * selection lives in selectedPics: it is seeded from the incoming FashClubPicSeletedModel, and is
 * handed on either as this activity's result or to FashClubPublishActivity. Worker threads reach
 * the UI by posting coded messages to FashClubAlbumHandler, which updates the adapter, shows
 * toasts, ends refresh or load-more, and closes the loading dialog.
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
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FashionClubPicAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FashClubAlbumActivity extends BaseActivity {

	// screen dimension
	private int screenWidth;
	private int screenHeight;

	private int unitSize;
	private int margin;

	// Views
	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleText;
	private TextView editText;
	private RelativeLayout contentLayout;

	MyGridViewWithHeaderAndFooter gridView;
	private FashionClubPicAdapter adapter;

	// dialog
	private LoadingDialog loadingDialog;

	// data
	String fromSource;
	/**
	 * Passed on unchanged to the publish screen as the "all" extra.
	 */
	private String allParam;
	String toPage;
	/**
	 * Read from the "place" extra, defaulting to 0, and forwarded to the publish screen.
	 */
	private int place;
	/**
	 * loadAlbum shows the loading dialog only while this is false.
	 */
	boolean loadingShown;// 是否已经显示了loading框
	private FashClubPicSeletedModel selectedModel;
	List<FashionClubItemCmmtPicModel> picList = new ArrayList<FashionClubItemCmmtPicModel>();
	SparseArray<List<FashionClubItemCmmtPicModel>> pagedPics = new SparseArray<List<FashionClubItemCmmtPicModel>>();

	/**
	 * The current selection. It is seeded by readIntent, looked up by id while pages are parsed,
	 * matched by path in album mode, and copied out when confirming or publishing.
	 */
	private Vector<FashionClubItemCmmtPicModel> selectedPics = new Vector<FashionClubItemCmmtPicModel>();

	private boolean loggedIn;

	// state
	boolean requesting;// 是否正在请求

	// handler
	FashClubAlbumHandler handler = new FashClubAlbumHandler(this);

	// data
	private void initData() {

		loggedIn = ViewHelper.enableFullscreenStatusBar(FashClubAlbumActivity.this);
		if (!loggedIn) {
			ViewHelper.enableTranslucentStatusBar(FashClubAlbumActivity.this);
		}

		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;

		unitSize = BaseApplication.unitSize;
		margin = BaseApplication.margin;
	}

	/**
	 * A dialog that exists but is not showing is replaced by a new one rather than shown again; a
	 * dialog that is already showing is left alone, so repeated calls show at most one.
	 */
	private void showLoadingDialog() {
		if (loadingDialog != null) {
			if (!loadingDialog.isShowing()) {
				loadingDialog = new LoadingDialog(FashClubAlbumActivity.this);
				loadingDialog.show();
			}
		} else {
			loadingDialog = new LoadingDialog(FashClubAlbumActivity.this);
			loadingDialog.show();
		}
	}

	/**
	 * Only arg 1 stops the grid's pull-to-refresh, but the loading dialog is dismissed for any
	 * value.
	 */
	private void finishRefresh(int arg) {
		if (arg == 1 && gridView != null) {
			gridView.stopRefresh();
		}
		dismissLoadingDialog();
	}

	/**
	 * Null is ignored, and no duplicate check is made, so adding the same model twice stores it
	 * twice.
	 */
	void addSelectedPic(FashionClubItemCmmtPicModel model) {

		if (model != null) {
			try {
				selectedPics.add(model);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the text under the toast code, so the toast is shown on the handler's thread rather
	 * than on the caller's thread.
	 */
	void showMessage(final String text) {
		Message msg = Message.obtain();
		msg.obj = text;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	/**
	 * Parses a JSON object whose "list" array holds entries with "id" and "image"; entries without
	 * an id are logged and skipped. Returns true only when the merged picture list is non-empty
	 * and an update was posted. Empty input, a missing "list" key or malformed JSON return false,
	 * and any exception is printed.
	 */
	boolean parsePicPage(String response, int pageLoaded) {
		boolean requestOk = false;
		try {
			if (!TextUtils.isEmpty(response)) {

				List<FashionClubItemCmmtPicModel> models = new ArrayList<FashionClubItemCmmtPicModel>();

				JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
				if (jsonArray != null) {

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						if (jsonObject != null) {

							if (!jsonObject.isNull("id")) {
								FashionClubItemCmmtPicModel model;

								model = new FashionClubItemCmmtPicModel();

								if (!jsonObject.isNull("id")) {
									String id = jsonObject.getString("id");

									model.setImage_id(id);
									// Pictures already in the selection are flagged by id, so
									// choices made before this page loaded show as selected.
									if (isPicSelectedById(id)) {
										model.setSelectedFlag("selected");
									}
								}

								if (!jsonObject.isNull("image")) {
									model.setPath(jsonObject.getString("image"));
								}

								// Every model is tagged with the mode string taken from the
								// intent.
								model.setFromCloth(fromSource);
								models.add(model);
							} else {
								Log.i("msg", "find a null data");
							}
						}
					}
				}
				// paged

				if (models.size() > 0) {
					// Only non-empty pages are cached, so an empty page leaves any earlier page
					// with the same number in place.
					pagedPics.put(pageLoaded, models);
				}
				if (pagedPics.size() > 0) {

					List<FashionClubItemCmmtPicModel> pageModels;
					List<FashionClubItemCmmtPicModel> allModels = new ArrayList<FashionClubItemCmmtPicModel>();
					// Merges pages under keys 0 through size-1 in order; for example, page 0 with
					// 20 items and page 1 with 8 give a 28-item picList.
					for (int i = 0; i < pagedPics.size(); i++) {
						pageModels = pagedPics.get(i);
						if (pageModels != null && pageModels.size() > 0) {
							allModels.addAll(pageModels);
						}
					}
					if (allModels.size() > 0) {
						picList = allModels;
						Message msg = Message.obtain();
						msg.arg1 = 1;
						msg.what = 1001032;
						handler.sendMessage(msg);
						requestOk = true;
					}
				} else {
					// clear all data
					if (pageLoaded == 0) {
						// With nothing cached, only an empty first page clears the grid's data;
						// empty later pages change nothing.
						picList.clear();

						Message msg = Message.obtain();
						msg.arg1 = 1;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestOk;

	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Mirrors finishRefresh for load-more: only 1 stops the grid's footer loading, and the dialog
	 * is dismissed in every case.
	 */
	private void finishLoadMore(int nlp) {
		if (nlp == 1 && gridView != null) {
			gridView.stopLoadMore();
		}

		dismissLoadingDialog();
	}

	/**
	 * In album mode, a selected entry is removed when its path equals the given picture's path; in
	 * the other modes, it is removed when its id equals the given picture's id. Null input does
	 * nothing, and exceptions are printed and swallowed.
	 */
	void removeSelectedPic(FashionClubItemCmmtPicModel picModel) {

		try {
			if (picModel != null) {
				String picId = picModel.getImage_id();
				String picPath = picModel.getPath();
				if (isAlbumMode()) {

					for (int i = 0; i < selectedPics.size(); i++) {
						FashionClubItemCmmtPicModel model = selectedPics.get(i);
						if (model != null) {
							picId = model.getImage_id();
							if (ViewHelper.isEqualNonEmpty(model.getPath(), picPath)) {
								selectedPics.remove(model);
							}
						}
					}
				} else {

					for (int i = 0; i < selectedPics.size(); i++) {
						FashionClubItemCmmtPicModel model = selectedPics.get(i);
						if (model != null) {
							String selectedId = model.getImage_id();
							picPath = model.getPath();
							if (ViewHelper.isEqualNonEmpty(picId, selectedId)) {
								selectedPics.remove(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void showToast(String msg) {
		// Uses the application context and a long duration, centred on the screen.
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Passes picList to the adapter; the grid count is set only when the list has entries.
	 */
	void updateAdapter(int np) {
		adapter.setPics(picList);
		if (picList != null && picList.size() > 0) {
			gridView.setCurCount(picList.size());
		}
	}

	/**
	 * Linear scan that returns true on the first selected entry whose path matches, and false for
	 * an empty selection.
	 */
	boolean isPicSelectedByPath(String picPath) {
		boolean selected = false;

		if (selectedPics != null && selectedPics.size() > 0) {
			for (int i = 0; i < selectedPics.size(); i++) {
				FashionClubItemCmmtPicModel sPicModel = selectedPics.get(i);
				if (sPicModel != null) {
					if (ViewHelper.isEqualNonEmpty(sPicModel.getPath(), picPath)) {
						return true;
					}
				}
			}
		}

		return selected;
	}

	/**
	 * Reads the mode, target page, existing selection, place and "all" value from the launching
	 * intent. When there is no selection extra, a fresh model is created so that confirmSelection
	 * and goToPublish have one to fill.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			fromSource = intent.getStringExtra("from");
			toPage = intent.getStringExtra("topage");
			selectedModel = (FashClubPicSeletedModel) intent.getSerializableExtra("selected");
			place = intent.getIntExtra("place", 0);
			allParam = intent.getStringExtra("all");
			if(selectedModel==null){
				selectedModel=new FashClubPicSeletedModel();
			}else{
				Log.i("msgsss", selectedModel.toString());
				// The incoming selection replaces whatever selectedPics held, so pages parsed
				// later can flag those pictures.
				selectedPics.clear();
				selectedPics.addAll(selectedModel.getSelectedList());
			}

		}

	}

	/**
	 * Same scan as isPicSelectedByPath, but matching image ids; parsePicPage uses it to flag
	 * pictures.
	 */
	private boolean isPicSelectedById(String picId) {
		boolean selected = false;

		if (selectedPics != null && selectedPics.size() > 0) {
			for (int i = 0; i < selectedPics.size(); i++) {
				FashionClubItemCmmtPicModel sPicModel = selectedPics.get(i);
				if (sPicModel != null) {
					if (ViewHelper.isEqualNonEmpty(sPicModel.getImage_id(), picId)) {
						return true;
					}
				}
			}
		}

		return selected;
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_fcaa_id);
		titleText = (TextView) findViewById(R.id.tv_title_fcaa_id);
		editText = (TextView) findViewById(R.id.tv_edit_fcaa_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fcaa_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_fcaa_id);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);

		// header text
		editText.setText("确定");

		// gridview
		gridView = new MyGridViewWithHeaderAndFooter(FashClubAlbumActivity.this, true, BaseApplication.unitSize);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(params);
		// Four pictures per row.
		gridView.setNumColumns(4);
		Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
		gridView.setSelector(drawable);

		adapter = new FashionClubPicAdapter(FashClubAlbumActivity.this);
		gridView.setAdapter(adapter);

		contentLayout.addView(gridView);
		layoutViews();
		// binding listener
		bindListeners();

		// The mode decides the title and which loader starts; anything other than "album" or "cpb"
		// falls through to the collected list.
		if (isAlbumMode()) {
			titleText.setText("相册");
			loadAlbum();
		} else if (isPublishedMode()) {
			titleText.setText("我的发布");
			loadPublished(false, false);
		} else {
			titleText.setText("我的收藏");
			loadPics(false, false);
		}

	}

	private void bindListeners() {
		gridView.setMyGridViewWithHeaderAndFooterListener(new FashClubScrollListener(FashClubAlbumActivity.this));

		adapter.setOnPicClickListener(new AlbumSelectListener(FashClubAlbumActivity.this));

		// 返回
		backButton.setOnClickListener(new AlbumFinishListener(FashClubAlbumActivity.this));

		// 确定
		editText.setOnClickListener(new AlbumSubmitListener(FashClubAlbumActivity.this));
	}

	/**
	 * 说明：返回当前已经选定的图片数量
	 */
	final int getSelectedCount() {
		// Returns 0 when the vector is null or empty.
		return selectedPics != null ? selectedPics.size() : 0;
	}

	/**
	 * 说明：当前是否为相册模式
	 */
	final boolean isAlbumMode() {
		// Album mode applies when the "from" extra equals "album".
		return ViewHelper.isEqualNonEmpty("album", fromSource);
	}

	/**
	 * 说明：是否为发布模式
	 */
	final boolean isPublishedMode() {
		return ViewHelper.isEqualNonEmpty("cpb", fromSource);
	}

	// 完成选取
	final void confirmSelection() {

		List<FashionClubItemCmmtPicModel> models = new ArrayList<FashionClubItemCmmtPicModel>();
		if (selectedPics != null && selectedPics.size() > 0) {
			models.addAll(selectedPics);
		}
		// An empty selection still produces a result, carrying an empty list.
		selectedModel.setSelectedList(models);
		Intent intent = getIntent();
		intent.putExtra("selected", selectedModel);
		// Returns the launching intent itself, now carrying the updated selection, with result
		// code 200.
		setResult(200, intent);
		finish();
	}

	// 去发布
	final void goToPublish() {
		
		List<FashionClubItemCmmtPicModel> models = new ArrayList<FashionClubItemCmmtPicModel>();
		// Publishing needs at least one selected picture; otherwise a prompt is posted through the
		// handler and nothing is started.
		if (selectedPics != null && selectedPics.size() > 0) {
			models.addAll(selectedPics);
			selectedModel.setSelectedList(models);
			Intent intent = new Intent(FashClubAlbumActivity.this, FashClubPublishActivity.class);
			intent.putExtra("selected", selectedModel);
			intent.putExtra("place", place);
			intent.putExtra("all", allParam);
			// Request code 500 is the value onActivityResult checks for the publish screen's
			// reply.
			startActivityForResult(intent, 500);

		} else {
			showMessage("请选择1-3张图片");
		}

	}

	private void layoutViews() {
		// title layout
		ViewHelper.setRelativeLayoutSize(titleLayout, RelativeLayout.LayoutParams.MATCH_PARENT, unitSize);
		ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize, margin, 10000);
		// Same title sizing as the fan list; for example, unitSize 100 gives 25px of padding on
		// each side of the back button.
		backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
		ViewHelper.setRelativeMargins(editText, 10000, 10000, margin, 10000);

		// gridview layout
		ViewHelper.setRelativeSizeAndMargins(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, 10000, 10000);
	}

	// 加载相册
	private void loadAlbum() {

		// The dialog is skipped when loadingShown is already true.
		if (!loadingShown) {
			showLoadingDialog();
		}

		Log.i("msgsss", "ok1");
		Thread t = new Thread(new AlbumImageLoader(FashClubAlbumActivity.this));
		t.start();

	}

	// 加载收藏的
	public void loadPics(boolean isFromCache, boolean needRefresh) {

		// No new loader starts while requesting is true. A refresh clears the cached pages and
		// picList first, so fresh page 0 data replaces the old data.
		if (!requesting) {
			if (needRefresh) {
				pagedPics.clear();
				picList.clear();
			}
			Thread t = new Thread(new ListPageLoader(FashClubAlbumActivity.this, needRefresh));
			t.start();

		}

	}

	// 加载发布的
	public void loadPublished(boolean isFromCache, boolean needRefresh) {

		// Same guard and refresh clearing as loadPics, but using ListPageFetcher for published
		// pictures.
		if (!requesting) {
			if (needRefresh) {
				pagedPics.clear();
				picList.clear();
			}
			Thread t = new Thread(new ListPageFetcher(FashClubAlbumActivity.this, needRefresh));
			t.start();

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// When the publish screen replies with 201, this screen also closes, passing code 200 back
		// to its own caller without data.
		if(requestCode==500&&resultCode==201){
			setResult(200);
			finish();
		}
		
		
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status bar and sizes are set up first, then the layout is inflated. readIntent must
		// run before initViews, because the mode taken from the intent picks the title and the
		// loader.
		initData();
		setContentView(R.layout.fashclub_album_activity);
		readIntent();
		initViews();
	}

	/**
	 * 说明：自定义handler
	 */

	static class FashClubAlbumHandler extends Handler {

		/**
		 * Held weakly so that queued messages do not keep a closed activity alive; messages
		 * arriving after it is gone or finishing are dropped.
		 */
		WeakReference<FashClubAlbumActivity> activityRef;

		FashClubAlbumHandler(FashClubAlbumActivity activity) {
			activityRef = new WeakReference<FashClubAlbumActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FashClubAlbumActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// Routes message codes to UI actions on the handler's thread; msg.obj carries the
			// toast text, and arg1 carries the flag that finishRefresh and finishLoadMore test.
			switch (msg.what) {
				case 1001032:
					activity.updateAdapter(msg.arg1);
					break;
				case 1001021://显示toast
					String msgText = (String) msg.obj;
					activity.showToast(msgText);
					break;
				case 1001063:
					activity.finishRefresh(msg.arg1);
					break;
				case 1001064:
					activity.finishLoadMore(msg.arg1);
					break;
				case 1001036:
					activity.dismissLoadingDialog();
					break;

			}
		}
	}

}

/*
 * Shows the catalogue items of one material type as a refreshable list and lets the user pick an
 * item, buy it, or open its detail page. List loading runs on worker threads that post results
 * back through MaterialHandler. Pages are cached by page number, then flattened and regrouped into
 * rows of three for SearchMyZuAdapter. Tapping an item opens MaterialDetailDialog and fetches its
 * detail on another thread; the reply is bound only if the dialog still shows that item. A chosen
 * item goes back to the caller with result code 200; the filter screen's result restarts the
 * refresh.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SearchMyZuAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.PollyAddItemList2Model;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.SearchMyZuModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MaterialDetailDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户搭配加载素材列表页面
 * 
 */
public class MaterialTypeActivity extends BaseActivity implements
		View.OnClickListener, SearchMyZuAdapter.OnSmmClickListener {
	/**
	 * Holds the activity only through a weak reference, so queued messages do not keep a closed
	 * screen in memory. Once the activity is collected, incoming messages are dropped. Each
	 * message code is routed to one activity method on the main thread.
	 */
	static class MaterialHandler extends Handler {
		WeakReference<MaterialTypeActivity> activityRef;

		MaterialHandler(MaterialTypeActivity activity) {
			this.activityRef = new WeakReference(activity);
		}

		public void handleMessage(Message message) {
			MaterialTypeActivity activity = (MaterialTypeActivity) this.activityRef.get();
			if (activity != null) {
				switch (message.what) {
				case 1001063:
					// The list widget calls ignore arg1 and only end the refresh or load-more
					// animation.
					activity.finishRefresh(message.arg1);
					break;
				case 1001064:
					activity.finishLoadMore(message.arg1);
					break;
				case 1001010:
					activity.refreshList();
					break;
				case 1001002:
					// Worker threads pass the loaded item detail in obj, which onDetailLoaded
					// type-checks.
					activity.onDetailLoaded(message.obj);
					break;
				}
			}
		}

	}

	private int baseUnit, iconSize, textSize;

	private int screenWidth, screenHeight;

	private RelativeLayout titleBar;

	private ImageView backButton, selectButton;

	private TextView titleText;

	MyListView listView;

	private SearchMyZuAdapter adapter;

	String title, type;

	private int formTempleteId;

	private String imageUrl, lastItemId;

	String filterSecond, lowPrice, highPrice;

	MaterialDetailDialog itemDialog;

	/**
	 * Cached item lists keyed by page number; groupIntoRows rebuilds rows from them.
	 */
	SparseArray<List<SearchMyModel>> pages = new SparseArray();

	/**
	 * Items in groups of three, one group per list row, indexed the same way as onSmmClick's
	 * rowIndex.
	 */
	private List<SearchMyZuModel> rows = new ArrayList();

	MaterialHandler handler = new MaterialHandler(this);

	/**
	 * While true, loadPages starts no new thread.
	 */
	boolean loading;

	/**
	 * Last detail bound to the dialog, reused when the same item is opened again.
	 */
	PollyItemDetailModel selectedDetail;

	private void refreshList() {
		// The adapter needs the image base URL to build picture links, so rows are not pushed
		// before a page has supplied it.
		if ((!TextUtils.isEmpty(this.imageUrl)) && (this.rows != null)) {
			this.adapter.setSystemItems(this.rows, this.imageUrl);
		}
	}

	private void finishLoadMore(int arg) {
		if (this.listView != null) {
			this.listView.onLoadComplete();
		}
	}

	private void finishRefresh(int arg) {
		if (this.listView != null)
			this.listView.finishRefresh();
	}

	void requestSearchResult(String needType) {
		if (!TextUtils.isEmpty(needType)) {
			new Thread(new LoadItemInfoTask(this, needType)).start();
		}
	}

	private void closeActivity() {
		finish();
	}

	/**
	 * Returns false only when the id equals the last requested id and selectedDetail already
	 * belongs to it. Example: last id "A" with detail for "A" cached, asking for "A" gives false;
	 * asking for "B" records "B" and gives true. A different or empty id is stored as the new
	 * lastItemId.
	 */
	private boolean shouldReload(String detail) {
		boolean needrloading = true;
		if (!ViewHelper.isEqualNonEmpty(this.lastItemId, detail)) {
			this.lastItemId = detail;
		} else if ((this.selectedDetail != null)
				&& (ViewHelper.isEqualNonEmpty(this.selectedDetail.getItem_id(), this.lastItemId))) {
			needrloading = false;
		}
		return needrloading;
	}

	private void cachePage(List<SearchMyModel> mymodels, int page) {
		try {
			// Empty lists and negative page numbers are ignored, so a failed or empty page leaves
			// the current rows in place.
			if ((mymodels != null) && (mymodels.size() > 0) && (page >= 0)) {
				this.pages.put(page, mymodels);
				List<SearchMyZuModel> rows = groupIntoRows();
				// If regrouping produced nothing, the previous rows stay.
				if ((rows != null) && (rows.size() > 0))
					this.rows = rows;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	// Splits all cached items into rows of three
	private List<SearchMyZuModel> groupIntoRows() {
		// Pages are read by position 0 to size-1 and joined in that order. Rows count is size/3
		// rounded up: 7 items give 2 full rows plus a remainder of 1, so 3 rows holding 3, 3 and 1
		// items. Returns null when nothing is cached.
		List<SearchMyModel> allModels;
		if (this.pages.size() > 0) {
			allModels = new ArrayList();
			for (int i = 0; i < this.pages.size(); i++) {
				List<SearchMyModel> _pan_models = this.pages.get(i);
				if ((_pan_models != null) && (_pan_models.size() > 0))
					allModels.addAll(this.pages.get(i));
			}
			int size = allModels.size();
			if (size > 0) {
				int zhengshu = size / 3;
				int yushu = size % 3;
				int targetSize;
				if (yushu != 0) {
					targetSize = zhengshu + 1;
				} else {
					targetSize = zhengshu;
				}
				List<SearchMyZuModel> sysAddItemModlesList = new ArrayList();
				for (int i = 0; i < targetSize; i++) {
					SearchMyZuModel model = new SearchMyZuModel();
					List<SearchMyModel> smmList = new ArrayList();
					for (int j = 0; j < 3; j++) {
						if (i * 3 + j < size) {
							SearchMyModel smm = (SearchMyModel) allModels
									.get(i
											* 3 + j);
							smmList.add(smm);
						}
					}
					model.setSmms(smmList);
					sysAddItemModlesList.add(model);
				}
				return sysAddItemModlesList;
			}
		}
		return null;
	}

	void returnSelectedItem(SearchMyModel itemModel, String picImgUrl) {
		if ((itemModel != null) && (!TextUtils.isEmpty(picImgUrl))) {
			// The result reuses the launching intent, so the caller also gets back its original
			// extras beside these keys.
			Intent intent = getIntent();
			intent.putExtra("image", itemModel.getImage());
			intent.putExtra("item_id", itemModel.getId());
			intent.putExtra("img_w", itemModel.getImg_w());
			intent.putExtra("img_h", itemModel.getImg_h());
			intent.putExtra("type", "sys");
			intent.putExtra("img_url", picImgUrl);
			intent.putExtra("image_size", itemModel.getImage_size());
			setResult(200, intent);
			closeActivity();
		}
	}

	void openDressDetail(String key, String wearUrl) {
		Intent intent = new Intent(this, NewNewMatchDressDetailActivity.class);
		intent.putExtra("flag", "MT");
		intent.putExtra("image", wearUrl);
		intent.putExtra("id", key);
		startActivity(intent);
	}

	private void requestItemDetail(String key) {
		// Skips the network call when the detail for this id is already cached.
		if (shouldReload(key)) {
			new Thread(new LoadItemDetailTask(this, key)).start();
		}
	}

	final void purchaseItem(String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl))
			if (configHelper.getVisitor().equals("yes")) {
				ZhugeTracker tracker = new ZhugeTracker();
				tracker.setContext(getApplicationContext());
				tracker.trackOutfitAction("购买");
				tracker.trackRegisterStart("购买");
				new LoginDialog(this, "shopping").showDialog();
			} else {
				ZhugeTracker tracker = new ZhugeTracker();
				tracker.setContext(getApplicationContext());
				tracker.trackOutfitAction("购买");
				openItemUrl(imageUrl);
			}
	}

	private void openItemUrl(String path) {
		// A "taobao:" prefix means a store item id: "taobao:123" loses its seven prefix characters
		// and "123" opens in the Alibaba trade page; any other path opens in the web view.
		if (path.startsWith("taobao:")) {
			showTaobaoItem(path.substring(7));
		} else {
			openWebPage(path);
		}
	}

	public void showTaobaoItem(String imageUrl) {
		try {
			TradeService sdk = AlibabaSDK.getService(TradeService.class);
			// TradePayCallback receives the trade page's outcome.
			sdk.show(new ItemDetailPage(imageUrl, null), null, this, null,
					new TradePayCallback(this));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	private void openFilterPage() {
		Intent intent = new Intent(this, NewSelectActivity.class);
		intent.putExtra("filter_second", this.filterSecond);
		intent.putExtra("low_price", this.lowPrice);
		intent.putExtra("high_price", this.highPrice);
		// The current filters are sent so the filter page starts from them; its reply comes back
		// in onActivityResult under request 102.
		startActivityForResult(intent, 102);
	}

	private void openWebPage(String needType) {
		Intent intent = new Intent(this, WebPayViewActivity.class);
		intent.putExtra("URL", needType);
		intent.putExtra("PARAMS", false);
		startActivity(intent);
	}

	private void showItemDialog(SearchMyModel itemModels, String picImgUrl,
			int imgWidth) {
		try {
			// Default thumbnail width is four fifths of a third of the list width. For a 1080 px
			// screen: 0.94 × 1080 / 3 = 338.4, truncated to 338, then 338 × 4 / 5 = 270.
			int mViewWidth = (int) (0.94D * this.screenWidth / 3.0D)
					* 4
					/ 5;
			if (itemModels != null) {
				if (imgWidth <= 0)
					imgWidth = mViewWidth;
				// The requested width is appended to the image path, so each dialog asks for a
				// thumbnail sized to the tapped cell.
				String thumbUrl = picImgUrl + itemModels.getImage() + "@"
						+ imgWidth + "w_1x.png";
				String imageUrl = picImgUrl + itemModels.getImage();
				String itemTitle = itemModels.getTitle();
				String itemPrice = itemModels.getSource();
				String itemId = itemModels.getId();
				// The dialog gets 1 when the screen was opened with formTempleteId -100, otherwise
				// 0.
				int zujian = this.formTempleteId == -100 ? 1 : 0;
				this.itemDialog = new MaterialDetailDialog(this, itemId,
						imageUrl, thumbUrl, itemTitle, itemPrice, zujian,
						new ItemActionListener(this, itemModels, picImgUrl));
				this.itemDialog.showDialog();
				// The dialog shows at once; cached detail fills it straight away, otherwise the
				// detail arrives later through onDetailLoaded.
				if (this.selectedDetail != null) {
					if (ViewHelper.isEqualNonEmpty(this.selectedDetail.getItem_id(),
							itemId))
						this.itemDialog.bindItem(this.selectedDetail);
					else
						requestItemDetail(itemId);
				} else {
					requestItemDetail(itemId);
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	boolean fetchPage(String pageModel, int needType) {
		try {

			// Here needType is the page number under which the parsed list is cached.
			PollyAddItemList2Model itemsModel = JsonParser.parsePollyItemList(pageModel);
			if (itemsModel != null) {
				this.imageUrl = itemsModel.getImg_url();
				cachePage(itemsModel.getList(), needType);
				// The adapter is updated through the handler because this runs on a worker thread.
				this.handler.sendEmptyMessage(1001010);
				return true;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return false;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 200 with data carries new filters; starting the refresh reloads the list
		// with them.
		if ((requestCode == 102) && (resultCode == 200) && (data != null)) {
			this.filterSecond = data.getStringExtra("filter_second");
			this.lowPrice = data.getStringExtra("low_price");
			this.highPrice = data.getStringExtra("high_price");
			this.listView.startRefreshing();
		}
	}

	private void initViews() {
		this.titleBar = ((RelativeLayout) findViewById(R.id.rl_title_material_type_id));
		this.backButton = ((ImageView) findViewById(R.id.iv_back_title_material_type_id));
		this.selectButton = ((ImageView) findViewById(R.id.iv_select_title_material_type_id));
		this.titleText = ((TextView) findViewById(R.id.tv_title_material_type_id));
		this.listView = ((MyListView) findViewById(R.id.lv_search_material_type_id));
		this.adapter = new SearchMyZuAdapter(this);
		this.listView.setAdapter(this.adapter);
		applyLayoutSizes();
		bindListeners();
		// With no title there is nothing to show, so the activity finishes; startRefreshing below
		// still runs once.
		if (!TextUtils.isEmpty(this.title)) {
			this.titleText.setText(this.title);
		} else
			finish();
		this.listView.startRefreshing();
	}

	private void applyLayoutSizes() {
		ViewHelper.setSize(this.titleBar, -1, this.iconSize);
		ViewHelper.setSize(this.backButton, this.iconSize, this.iconSize);
		this.backButton.setPadding(this.iconSize / 5, this.iconSize / 5,
				this.iconSize / 5, this.iconSize / 5);
		ViewHelper.setSize(this.selectButton, this.iconSize, this.iconSize);
		ViewHelper.setSize(this.listView, (int) (0.94D * this.screenWidth), -1);
		// Top and bottom margins use the shared spacing value.
		ViewHelper.setMargins(this.listView, 10000, BaseApplication.spacing, 10000,
				BaseApplication.spacing);
	}

	void loadPages(boolean isLoadMore) {
		if (!this.loading) {
			// When the flag is true, cached pages and rows are cleared before the worker starts,
			// so the next result replaces the list.
			if (isLoadMore) {
				this.pages.clear();
				this.rows.clear();
			}
			new Thread(new LoadFilteredPageTask(this, isLoadMore)).start();
		}
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.selectButton.setOnClickListener(this);
		this.listView.setOnRefreshListener(new ListScrollListener(this));
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_back_title_material_type_id:
			finish();
			break;
		case R.id.iv_select_title_material_type_id:
			openFilterPage();
			break;
		}
	}

	private void readIntentExtras() {
		this.title = getIntent().getStringExtra("title");
		this.type = getIntent().getStringExtra("type");
		this.formTempleteId = getIntent().getIntExtra("formTempleteId", -1);
	}

	private void readAppConfig() {
		this.screenWidth = BaseApplication.screenPixelWidth;
		this.screenHeight = BaseApplication.screenHeightPx;
		this.baseUnit = BaseApplication.totalScreenHeight;
		this.iconSize = BaseApplication.gridGap;
		this.textSize = ((int) BaseApplication.fontSize);
		// Clears the application-wide likedIds set each time this screen is created.
		BaseApplication.likedIds.clear();
	}

	private void initDefaults() {
	}

	public void onDetailLoaded(Object data) {
		try {
			if (data != null)
				if ((data instanceof PollyItemDetailModel)) {
					PollyItemDetailModel detail = (PollyItemDetailModel) data;
					// A reply for an item the dialog no longer shows is discarded, so a slow
					// response cannot overwrite a newer item.
					if ((detail != null) && (this.itemDialog != null)
							&& (ViewHelper.isEqualNonEmpty(this.itemDialog.getItemId(),
									detail.getItem_id()))) {
						this.selectedDetail = detail;
						this.itemDialog.bindItem(detail);
					}
				}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onSmmClick(int rowIndex, int smmIndex, int width) {
		SearchMyZuModel smzm = this.rows.get(rowIndex);
		if (smzm != null) {
			List<SearchMyModel> smmList = smzm.getSmms();
			// Rows can hold fewer than three items, so the cell index is checked against the row's
			// size; items without an id open no dialog.
			if ((smmList != null) && (smmIndex < smmList.size())) {
				SearchMyModel model = (SearchMyModel) smmList.get(smmIndex);
				if ((model != null) && (!TextUtils.isEmpty(model.getId())))
					showItemDialog(model, this.imageUrl, width);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readAppConfig();
		// After recreation the saved values take priority over the intent extras.
		if (savedInstanceState != null) {
			this.title = savedInstanceState.getString("title");
			this.type = savedInstanceState.getString("type");
			this.formTempleteId = savedInstanceState.getInt("formTempleteId");
		} else {
			readIntentExtras();
		}
		setContentView(R.layout.material_type_layout);
		initViews();
		initDefaults();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Keeps the three launch values so onCreate can restore them.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", this.title);
		outState.putString("type", this.type);
		outState.putInt("formTempleteId", this.formTempleteId);
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
}

/*
 * Shows a filter screen with four tag sections (style, body, scene and category) and returns the
 * chosen tags to the caller. Each section is a grid of names fed by its own adapter. onCreate
 * reads the current tags from the launching intent, sizes every view from BaseApplication metrics
 * and starts loading style data on a new thread. Each parse method turns a response string into
 * NameModel items in a buffer list and posts a message to MessageHandler on the main thread.
 * handleLoadResult then fills that section's adapter and requests the next section, so sections
 * fill in the fixed order style, body, scene, category. A tap on a tag writes the tags into the
 * intent and finishes with result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.NameGridAdapter;
import com.pelneria.yida.adapters.NameListAdapter3;
import com.pelneria.yida.adapters.NameSelectAdapter;
import com.pelneria.yida.adapters.SingleSelectNameAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyScrollViewPageForSelecte;
import com.pelneria.yida.widgets.NoScrollGridView;
import com.pelneria.yida.widgets.RoundLinearLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each section keeps a parallel set of state: a container with its width and margins, a title
 * TextView with height and padding, a grid with its adapter, a displayed list and a buffer list, a
 * loading flag and a tag string.
 */
public class NewHomeSelectForMatchActivity extends BaseActivity {
	
	/**
	 * Created with the activity, so this Handler binds to the main thread's looper. The parse
	 * methods and postToastMessage send through it, so adapter updates and toasts run on that
	 * thread.
	 */
	private NewHomeSelectForMatchActivity.MessageHandler handler = new NewHomeSelectForMatchActivity.MessageHandler(this);
	//主体
	private ScrollView mScrollView;
	private LinearLayout mScrollContentLayout;
	
	//身形
	private RoundLinearLayout mBodyLinearLayout;
	/**
	 * Width and vertical margins for the body container. initViewData sets the full screen width,
	 * a zero top margin and mSpacing below, and initBodyView applies them.
	 */
	private int mBodyLinearLayoutWidth;
	private int mBodyLinearLayoutMarginTop;
	private int mBodyLinearLayoutMarginBottom;
	
	private TextView mBodyTextView;
	/**
	 * Title row height is mUMargin and horizontal padding is mSpacing, both from initViewData. The
	 * other three title rows use the same pair.
	 */
	private int mBodyTextViewHeight;
	private int mBodyTextViewPadding;
	
	private NoScrollGridView mBodyGridView;
	private NameListAdapter3 mBodyAdapter;
	
	//风格
	private RoundLinearLayout mStyleRoundLinearLayout;
	private int mFengGeRoundLinearLayoutWidth;
	private int mFengGeRoundLinearLayoutMarginTop;
	private int mFengGeRoundLinearLayoutMarginBottom;
	
	private TextView mStyleTextView;
	private int mStyleTextViewHeight;
	private int mStyleTextViewPadding;
	
	private NoScrollGridView mStyleGirdView;
	private SingleSelectNameAdapter mStyleAdapter;
	//换景
	private RoundLinearLayout mChangeLinearLayout;
	private int mChanhelinearLayoutWidth;
	private int mChanhelinearLayoutMarginTop;
	private int mChanhelinearLayoutMarginBottom;
	
	private TextView mChangeTextView;
	private int mChangeTextViewHeight;
	private int mChangeTextViewPadding;
	
	private NoScrollGridView mChangeGridView;
	private NameSelectAdapter mChangeAdapter;
	
	//品类
	private RoundLinearLayout mCategoryLinearLayout;
	private int mPinleLinearLayoutWidth;
	private int mPinleLinearLayoutMarginTop;
	private int mPinleLinearLayoutMarginBottom;
	
	private TextView mCategoryTextView;
	private int mCategoryTextViewHeight;
	private int mCategoryTextViewPadding;
	
	private NoScrollGridView mCategoryGirdView;
	private NameGridAdapter mCategoryAdapter;
	
	private BitmapUtils mBitmapUtils;
	
	/**
	 * Filter type passed in and out through the intent. Any tag click sets it to "polly", and
	 * onResetSelected reads its earlier value first.
	 */
	String htype;
	String hscene;//换景点击的标签
	String hcategory;//品类标签
	/**
	 * Source tag; in the shown code it is only passed through or cleared by onResetSelected.
	 */
	String hsource;
	String hbody;//身形点击的标签
	String hstyle;//风格点击的标签
	
	
	/**
	 * Checked by the request methods: while true, a new request is refused with a toast instead of
	 * starting another thread.
	 */
	boolean isChangeLoading;//标签数据是否加载中
	boolean isStyleLoading;//风格
	boolean isBodyLoading;//身形
	boolean isCategoryLoading;//品类
	
	/**
	 * Displayed list handed to the body adapter; handleLoadResult refills it from bodyJson2.
	 */
	private List<NameModel> bodyJson = new ArrayList<NameModel>();	
	/**
	 * Buffer that is cleared before each body request and appended to by parseBodyResponse. It is
	 * copied into bodyJson only when the load result's op is -1.
	 */
	private List<NameModel> bodyJson2 = new ArrayList<NameModel>();	
	/**
	 * Style, scene and category use the same pairing of a displayed list and a buffer as the body
	 * lists.
	 */
	private List<NameModel> styleJson = new ArrayList<NameModel>();
	private List<NameModel> styleJson2 = new ArrayList<NameModel>();
	private List<NameModel> changeJson = new ArrayList<NameModel>();	
	private List<NameModel> changeJson2 = new ArrayList<NameModel>();
	private List<NameModel> categoryJson = new ArrayList<NameModel>();
	private List<NameModel> categoryJson2 = new ArrayList<NameModel>();
	

	/**
	 * Screen metrics and spacing copied from BaseApplication in initViewData; every size on the
	 * screen is derived from them.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Holds BaseApplication.totalScreenHeight and is used only to derive selectedItems_mvpHeight.
	 */
	private int mColumnCount;
	private int mUMargin;
	private int mListGap;
	private int mSpacing;
	private int mPageMargin;
	private int textOffset;
	
	
	/**
	 * Header views: the title, selectedView, the back button and the reset text, all sized in
	 * adjustSelecteLayoutSizes.
	 */
	private TextView selectedTitle;
	private View selectedView;
	private int selectedMarginTop;
	private int selectedW;
	private int selectedH;
	
	private ImageView selectedback_iv;
	private int selectedback_ivWidth;
	private int selectedback_ivMarginTop;
	private int selectedck_ivMarginLeft;
	
	private TextView selectedReset_tv;
	private int selectedReset_tvRight;
	private int selectedReset_tvWidth;
	private int selectedReset_tvHeight;
	private int selectedReset_tvMarginTop;
	
	/**
	 * Selected-items pager whose height is the total screen height minus mUMargin; bindListeners
	 * sets its page listener.
	 */
	private MyScrollViewPageForSelecte selectedItems_mvp;
	private int selectedItems_mvpHeight;
	private int selectedItems_mvpMarginTop;	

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
	 * Order matters here. initViewData must precede initViews, which reads the sizes it computes.
	 * The extras must also be read before initViews, because the init methods hand hbody, hstyle,
	 * hscene and hcategory to the adapters as preselected names.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewData();
		Intent hurl = getIntent();
		// Without an intent every tag stays null, and the adapters start with no preselected name.
		if(null!=hurl){
			
			htype = hurl.getStringExtra("htype");
			hbody = hurl.getStringExtra("hbody");
			hstyle = hurl.getStringExtra("hstyle");
			hscene = hurl.getStringExtra("hscene");
			hcategory = hurl.getStringExtra("hcategory");
			hsource = hurl.getStringExtra("hsource");
		}
		// The layout must be set before initViews, whose findViewById calls would otherwise find
		// nothing.
		setContentView(R.layout.newhomeselectformatch_layout);
		initViews();
	}

	/**
	 * Derives every size from BaseApplication statics without touching any view, so it can run
	 * before setContentView. All four section containers get the full screen width, a zero top
	 * margin and mSpacing below. All four title rows get height mUMargin and side padding
	 * mSpacing.
	 */
	private void initViewData() {
		this.screenWidth = BaseApplication.screenPixelWidth;
		this.mColumnCount = BaseApplication.totalScreenHeight;
		this.textOffset = 0;
		this.screenHeight = BaseApplication.screenHeightPx;		
		this.mUMargin = BaseApplication.gridGap;
		this.mListGap = BaseApplication.listGap;
		this.mSpacing = BaseApplication.spacing;
		this.mPageMargin = BaseApplication.toolbarHeight;
		
		mBitmapUtils = BitmapHelp.getBitmapUtils(this.getApplicationContext());

		
		selectedMarginTop = 0;
		selectedW = screenWidth;
		// selectedH takes mUMargin and becomes the last size argument for selectedView in
		// adjustSelecteLayoutSizes.
		selectedH = mUMargin;
		
		selectedback_ivWidth = mUMargin;
		selectedback_ivMarginTop = mSpacing;
		selectedck_ivMarginLeft = 0;
		
		selectedReset_tvHeight = mUMargin;
		selectedReset_tvRight = mUMargin;
		// Example: a 1080 px screen with spacing 30 and gridGap 120 gives 1080 - 30 - 120 = 930.
		// adjustSelecteLayoutSizes passes this value as the fourth argument for the reset text.
		selectedReset_tvWidth = screenWidth - mSpacing - selectedReset_tvRight;
		selectedReset_tvMarginTop = 0;
		
		// Example: a total screen height of 1920 and a gridGap of 120 give a pager height of 1800.
		selectedItems_mvpHeight = mColumnCount-mUMargin;
		selectedItems_mvpMarginTop = mUMargin;
		
		mFengGeRoundLinearLayoutWidth = screenWidth+0;
		mFengGeRoundLinearLayoutMarginTop = 0;
		mFengGeRoundLinearLayoutMarginBottom = mSpacing;
		mStyleTextViewHeight = mUMargin;
		mStyleTextViewPadding = mSpacing;
		
		mBodyLinearLayoutWidth = screenWidth+0;
		mBodyLinearLayoutMarginTop = 0;
		mBodyLinearLayoutMarginBottom = mSpacing;
		mBodyTextViewHeight = mUMargin;
		mBodyTextViewPadding = mSpacing;
		
		mChanhelinearLayoutWidth = screenWidth+0;
		mChanhelinearLayoutMarginTop = 0;
		mChanhelinearLayoutMarginBottom = mSpacing;
		mChangeTextViewHeight = mUMargin;
		mChangeTextViewPadding = mSpacing;
		
		mPinleLinearLayoutWidth = screenWidth+0;
		mPinleLinearLayoutMarginTop = 0;
		mPinleLinearLayoutMarginBottom = mSpacing;
		mCategoryTextViewHeight = mUMargin;
		mCategoryTextViewPadding = mSpacing;
	}

	/**
	 * 解析换景数据
	 */
	void parseChangeResponse(String str, int flag) {
		// An empty or null response is dropped silently, with no toast and no message. The load
		// chain therefore stops here, and the category section is never requested.
		if (!TextUtils.isEmpty(str)) {
			try {
				// JsonParser pulls the list array text out of the response. An empty result posts
				// the failure toast and also ends the chain, since no load message follows.
				String value = JsonParser.extractListArray(str);
				if (TextUtils.isEmpty(value)) {
					postToastMessage("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				} else {
					List<NameModel> temp = JSON.parseArray(value, NameModel.class);
					if (temp.size() > 0) {
						// Items are appended rather than replacing anything, because
						// requestChangeData already cleared changeJson2 before starting the
						// loader.
						changeJson2.addAll(temp);
					}
					// Posts what 1001052 with arg1 0 for the scene section and arg2 the caller's
					// flag, which handleLoadResult receives as op.
					Message msg = Message.obtain();
					msg.arg1 = 0;
					msg.arg2 = flag;
					msg.what = 1001052;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// A parse failure is only logged; no message is posted, so the chain stops.
				e.printStackTrace();
			}
		}
	}
	/**
	 * 解析风格数据
	 */
	final void parseStyleResponse(String str, int flag) {
		// Same flow as parseChangeResponse, writing into styleJson2 and tagging the message with
		// section code 2.
		if (!TextUtils.isEmpty(str)) {
			try {
				String value = JsonParser.extractListArray(str);
				if (TextUtils.isEmpty(value)) {
					postToastMessage("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				} else {
					List<NameModel> temp = JSON.parseArray(value, NameModel.class);
					if (temp.size() > 0) {
						styleJson2.addAll(temp);
					}
					Message msg = Message.obtain();
					msg.arg1 = 2;
					msg.arg2 = flag;
					msg.what = 1001052;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 解析身形数据
	 */
	final void parseBodyResponse(String str, int flag) {
		// Same flow, writing into bodyJson2 with section code 8.
		if (!TextUtils.isEmpty(str)) {
			try {
				String value = JsonParser.extractListArray(str);
				if (TextUtils.isEmpty(value)) {
					postToastMessage("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				} else {
					List<NameModel> temp = JSON.parseArray(value, NameModel.class);
					if (temp.size() > 0) {
						bodyJson2.addAll(temp);
					}
					Message msg = Message.obtain();
					msg.arg1 = 8;
					msg.arg2 = flag;
					msg.what = 1001052;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 解析品类数据
	 */
	final void parseCategoryResponse(String str, int flag) {
		// Same flow, writing into categoryJson2 with section code 11; this section ends the chain.
		if (!TextUtils.isEmpty(str)) {
			try {
				String value = JsonParser.extractListArray(str);
				if (TextUtils.isEmpty(value)) {
					postToastMessage("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				} else {
					List<NameModel> temp = JSON.parseArray(value, NameModel.class);
					if (temp.size() > 0) {
						categoryJson2.addAll(temp);
					}
					Message msg = Message.obtain();
					msg.arg1 = 11;
					msg.arg2 = flag;
					msg.what = 1001052;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载身形数据
	 */
	private void requestBodyData(boolean isRefresh) {
		// While isBodyLoading is true the request is refused with a toast. Otherwise the buffer is
		// emptied before the loader thread starts, so items from an earlier load are not mixed in.
		if (!isBodyLoading) {
			bodyJson2.clear();
			// The loader runs on a new thread and receives isRefresh unchanged.
			new Thread(new MatchBodyLoader(this, isRefresh)).start();
		}else{
			postToastMessage("\u6570\u636e\u6b63\u5728\u67e5\u8be2\u4e2d\u8bf7\u7a0d\u540e");
		}
	}
	/**
	 * 加载品类数据
	 */
	private void requestCategoryData(boolean isRefresh) {
		// Same guard and buffer reset, for the category data.
		if (!isCategoryLoading) {
			categoryJson2.clear();
			new Thread(new MatchCategoryLoader(this, isRefresh)).start();
		}else{
			postToastMessage("\u6570\u636e\u6b63\u5728\u67e5\u8be2\u4e2d\u8bf7\u7a0d\u540e");
		}
	}
	/**
	 * 加载换景数据
	 */
	private void requestChangeData(boolean isRefresh) {
		// Same guard and buffer reset, for the scene data.
		if (!isChangeLoading) {
			changeJson2.clear();
			new Thread(new MatchSceneLoader(this, isRefresh)).start();
		}else{
			postToastMessage("\u6570\u636e\u6b63\u5728\u67e5\u8be2\u4e2d\u8bf7\u7a0d\u540e");
		}
	}
	/**
	 * 加载风格数据
	 */
	private void requestStyleData(boolean isRefresh) {
		// Same guard and buffer reset, for the style data; initViews starts the chain with this
		// call.
		if (!isStyleLoading) {
			styleJson2.clear();
			new Thread(new MatchStyleLoader(this, isRefresh)).start();
		}else{
			postToastMessage("\u6570\u636e\u6b63\u5728\u67e5\u8be2\u4e2d\u8bf7\u7a0d\u540e");
		}
	}

	/**
	 * Holds the activity only weakly, so a queued message does not keep a finished activity in
	 * memory.
	 */
	static class MessageHandler extends Handler {
		WeakReference<NewHomeSelectForMatchActivity> mActivity;

		MessageHandler(NewHomeSelectForMatchActivity activity) {
			mActivity = new WeakReference<NewHomeSelectForMatchActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NewHomeSelectForMatchActivity theActivity = mActivity.get();
			// Messages that arrive after the activity is gone or finishing are dropped, so no
			// adapter or toast is touched on a closed screen.
			if (theActivity == null || theActivity.isFinishing()) {
				return;
			}

			// 1001021 carries the toast text in obj, and 1001036 calls an empty hook. 1001052
			// carries a section code in arg1 and the load flag in arg2.
			switch (msg.what) {
			case 1001021:
				theActivity.showToast((String) msg.obj);
				break;
			case 1001036:
				theActivity.onPlaceholder();
				break;
			case 1001052:
				theActivity.handleLoadResult(msg.arg1, msg.arg2);
				break;
			}
		}

	}

	/**
	 * Runs on the main thread for each posted load result. flag picks the section (2 style, 8
	 * body, 0 scene, 11 category). When op is -1 the buffer replaces the displayed list; any other
	 * op re-sets the list the adapter already had. Every branch except category then requests the
	 * next section. Example: a style result with op -1 replaces styleJson with styleJson2,
	 * refreshes the style adapter and starts the body load.
	 */
	private void handleLoadResult(int flag, int op) {
		// 风格加载完后依次加载身形、换景、品类
		try {
			if(flag == 2){
				if (op == -1) {
					styleJson.clear();
					styleJson.addAll(styleJson2);
				}
				mStyleAdapter.setNames(styleJson);
				requestBodyData(true);
			}else if(flag == 8){
				if (op == -1) {
					bodyJson.clear();
					bodyJson.addAll(bodyJson2);
				}
				mBodyAdapter.setNames(bodyJson);
				requestChangeData(true);
			}else if (flag == 0) {
				if (op == -1) {
					changeJson.clear();
					changeJson.addAll(changeJson2);
				}
				mChangeAdapter.setNames(changeJson);
				requestCategoryData(true);
			}else if(flag == 11){

				if (op == -1) {
					categoryJson.clear();
					categoryJson.addAll(categoryJson2);
				}
				mCategoryAdapter.setItems(categoryJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the application context and centers the toast; in the shown code it is called only from
	 * the handler, on the main thread.
	 */
	void showToast(String msg) {
		Toast tc=Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
		tc.setGravity(Gravity.CENTER, 0, 0);
		tc.show();
	}
	/**
	 * Posting through the handler lets callers on any thread ask for a toast; the text reaches
	 * showToast through msg.obj.
	 */
	private void postToastMessage(String msg) {
		Message msga = Message.obtain();
		msga.obj = msg;
		msga.what = 1001021;
		handler.sendMessage(msga);
	}

	private void onPlaceholder() {
	}


    
	/**
	 * Finds the header views and sizes the pager, then builds the four sections, sizes the header,
	 * binds listeners and finally starts the style load. The load must come last, because
	 * handleLoadResult calls setNames on the adapters that the init methods create.
	 */
	private void initViews() {

		selectedTitle = (TextView) findViewById(R.id.tv_title_nhs_id);
		selectedback_iv = (ImageView) findViewById(R.id.iv_back_nhs_id);
		selectedReset_tv = (TextView) findViewById(R.id.tv_cleal_nhs_id);
		selectedView = findViewById(R.id.v_selected_nhs_id);		
		
		selectedItems_mvp = (MyScrollViewPageForSelecte) findViewById(R.id.msvp_selected_nhs_id);
		ViewHelper.setRelativeSizeAndMargins(selectedItems_mvp, -1, selectedItems_mvpHeight, 10000, selectedItems_mvpMarginTop);

			
		
		mScrollView = (android.widget.ScrollView) findViewById(R.id.sv_nhs_id);
		mScrollView.setBackgroundColor(0xfff5f5f5);
		// Sets the scroll view's bounds directly to the screen width and the pager height.
		mScrollView.layout(0, 0, screenWidth, selectedItems_mvpHeight);
		mScrollContentLayout = (LinearLayout) findViewById(R.id.ll_sv_nhs_id);
		//风格
		this.initStyleView();
		//身形
		this.initBodyView();
		//换景
		this.initChangeView();
		//品类
		this.initCategoryView();
		
		this.adjustSelecteLayoutSizes();
		
		this.bindListeners();
		requestStyleData(true);
	}
	/**
	 * 品类
	 */
	private void initCategoryView() {
		//品类
		mCategoryLinearLayout = (RoundLinearLayout) findViewById(R.id.rll_pinlei_nhs_id);
		// The category container gets the full screen width, a zero top margin and mSpacing below,
		// from initViewData.
		ViewHelper.setLinearSizeAndMargins(mCategoryLinearLayout, mPinleLinearLayoutWidth, -1, mPinleLinearLayoutMarginTop, mPinleLinearLayoutMarginBottom);
		
		mCategoryTextView = (TextView) findViewById(R.id.tv_pinlei_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mCategoryTextView, -1, mCategoryTextViewHeight, 10000, 10000);
		mCategoryTextView.setPadding(mCategoryTextViewPadding, 0, mCategoryTextViewPadding, 0);
		ViewHelper.setDefaultTextSize(mCategoryTextView);
		mCategoryGirdView = (NoScrollGridView) findViewById(R.id.nsgv_pinlei_nhs_id);
		// The grid is inset by mSpacing on each side, so a 1080 px screen with spacing 30 gives a
		// 1020 px grid. Unlike the other three grids, no column count is set here.
		ViewHelper.setLinearSizeAndMargins(mCategoryGirdView, screenWidth-mSpacing*2, -1, mSpacing, 10000);
		mCategoryAdapter = new NameGridAdapter(this);
		mCategoryGirdView.setAdapter(mCategoryAdapter);
		mCategoryGirdView.setVerticalSpacing(mSpacing);
		mCategoryGirdView.setFocusable(false);
		// The incoming hcategory becomes the preselected name.
		mCategoryAdapter.setKeyword(this.hcategory);
		mCategoryAdapter.setListener(new MatchGridItemListener(this));
	}
	/**
	 * Handles a tap on a category tag. The selection changes only when ViewHelper.isEqualNonEmpty
	 * returns false for the tapped name and the adapter keyword. Then the name becomes the keyword
	 * and hcategory, the previous row's text is set unselected and the tapped row's text selected.
	 * In every case, even a tap on the current name, the result is returned and the activity
	 * finishes.
	 */
	final void onCategoryItemClick(View view, int position, NameModel item, String keyword) {
		if(null==item)return;
		try {
			String vn = item.getName();
			String key = vn;
			boolean isChanged = ViewHelper.isEqualNonEmpty(key, mCategoryAdapter.getKeyword());
			NameGridAdapter.GridItemHolder old = mCategoryAdapter.getSelectedHolder();
			if(!isChanged){
				this.mCategoryAdapter.setKeyword(key);					
				// Runs before htype is set to "polly", so it sees the incoming type. If that type
				// was not "polly", hcategory and hsource are cleared, and hcategory is set again
				// two lines below.
				this.onResetSelected();

				this.htype = "polly";
				this.hcategory = key;//品类标签
				
				if(old!=null){
					// Rows carry their holder as the view tag, as the cast further down shows. If
					// the old row is not found, its text state is left unchanged.
					View ov = this.mCategoryGirdView.findViewWithTag(old);
					if(null!=ov){
						// The child with id 10010013 is the TextView whose state the adapter
						// toggles.
						TextView otv = (TextView) ov.findViewById(10010013);
						if(null!=otv)this.mCategoryAdapter.applyTextState(otv, false);
					}										
				}
				
				NameGridAdapter.GridItemHolder holder = (NameGridAdapter.GridItemHolder) view.getTag();
				mCategoryAdapter.setSelectedHolder(holder);	
				
				TextView ntv = (TextView) view.findViewById(10010013);
				if(null!=ntv)this.mCategoryAdapter.applyTextState(ntv, true);
				
			}
			this.finishWithResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	/**
	 * 换景
	 */
	private void initChangeView() {
		//换景
		mChangeLinearLayout = (RoundLinearLayout) findViewById(R.id.rll_chanhe_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mChangeLinearLayout, mChanhelinearLayoutWidth, -1, mChanhelinearLayoutMarginTop, mChanhelinearLayoutMarginBottom);
		
		mChangeTextView = (TextView) findViewById(R.id.tv_chanhe_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mChangeTextView, -1, mChangeTextViewHeight, 10000, 10000);
		mChangeTextView.setPadding(mChangeTextViewPadding, 0, mChangeTextViewPadding, 0);
		ViewHelper.setDefaultTextSize(mChangeTextView);
		mChangeGridView = (NoScrollGridView) findViewById(R.id.nsgv_chanhe_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mChangeGridView, screenWidth-mSpacing*2, -1, mSpacing, 10000);
		mChangeAdapter = new NameSelectAdapter(this);
		mChangeGridView.setAdapter(mChangeAdapter);
		mChangeGridView.setVerticalSpacing(mSpacing);
		mChangeGridView.setFocusable(false);
		mChangeGridView.setNumColumns(2);
		mChangeAdapter.setKeyword(this.hscene);
		mChangeAdapter.setOnItemClickListener(new MatchChildItemListener(this));
	}
	/**
	 * Same flow as onCategoryItemClick, for the scene grid. A changed name becomes the adapter
	 * keyword and hscene, the text colors of the old and new rows are swapped, and the activity
	 * finishes with the result in every case.
	 */
	final void onChangeItemClick(View view, int position, NameModel item, String keyword){
		if(null==item)return;
		try {
			String key = item.getName();
			boolean isChanged = ViewHelper.isEqualNonEmpty(key, mChangeAdapter.getKeyword());
			NameSelectAdapter.ViewHolder old = mChangeAdapter.getSelected();
			if( !isChanged){
				this.mChangeAdapter.setKeyword(key);					
				// If the incoming htype is not "polly", this clears hcategory and hsource, and
				// they stay empty in the returned intent.
				this.onResetSelected();

				this.htype = "polly";
				this.hscene = key;//换景点击的标签
				
				if(old!=null){
					View ov = this.mChangeGridView.findViewWithTag(old);
					if(null!=ov){
						TextView otv = (TextView) ov.findViewById(10010013);
						if(null!=otv)this.mChangeAdapter.updateTextColor(otv, false);
					}										
				}
				
				NameSelectAdapter.ViewHolder holder = (NameSelectAdapter.ViewHolder) view.getTag();
				mChangeAdapter.setSelected(holder);	
				
				TextView ntv = (TextView) view.findViewById(10010013);
				if(null!=ntv)this.mChangeAdapter.updateTextColor(ntv, true);
				
			}
			this.finishWithResult();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * 身形
	 */
	private void initBodyView() {
		//身形
		mBodyLinearLayout = (RoundLinearLayout) findViewById(R.id.rll_body_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mBodyLinearLayout, mBodyLinearLayoutWidth, -1, mBodyLinearLayoutMarginTop, mBodyLinearLayoutMarginBottom);
		
		mBodyTextView = (TextView) findViewById(R.id.tv_body_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mBodyTextView, -1, mBodyTextViewHeight, 10000, 10000);
		mBodyTextView.setPadding(mBodyTextViewPadding, 0, mBodyTextViewPadding, 0);
		ViewHelper.setDefaultTextSize(mBodyTextView);
		mBodyGridView = (NoScrollGridView) findViewById(R.id.nsgv_body_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mBodyGridView, screenWidth-mSpacing*2, -1, mSpacing, 10000);
		mBodyAdapter = new NameListAdapter3(this);
		mBodyGridView.setAdapter(mBodyAdapter);
		mBodyGridView.setVerticalSpacing(mSpacing);
		mBodyGridView.setFocusable(false);
		mBodyGridView.setNumColumns(2);
		mBodyAdapter.setKeyword(this.hbody);
		mBodyAdapter.setOnItemClickListener(new MatchItemListener(this));
	}
	/**
	 * Same flow for the body grid, storing the tapped name in hbody.
	 */
	final void onBodyItemClick(View view, int position, NameModel item, String keyword){
		if(null==item)return;
		try {
			String key = item.getName();
			boolean isChanged = ViewHelper.isEqualNonEmpty(key, mBodyAdapter.getKeyword());
			NameListAdapter3.ViewHolder old = mBodyAdapter.getSelected();
			if( !isChanged){
				this.mBodyAdapter.setKeyword(key);					
				this.onResetSelected();

				this.htype = "polly";
				this.hbody = key;//身形点击的标签
				
				if(old!=null){
					View ov = this.mBodyGridView.findViewWithTag(old);
					if(null!=ov){
						TextView otv = (TextView) ov.findViewById(10010013);
						if(null!=otv)this.mBodyAdapter.updateTextColor(otv, false);
					}										
				}
				
				NameListAdapter3.ViewHolder holder = (NameListAdapter3.ViewHolder) view.getTag();
				mBodyAdapter.setSelected(holder);	
				
				TextView ntv = (TextView) view.findViewById(10010013);
				if(null!=ntv)this.mBodyAdapter.updateTextColor(ntv, true);
				
			}
			this.finishWithResult();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Sizes the header. The title is the full screen width by mUMargin high, the back button is a
	 * square of side mUMargin, and the reset text uses the values precomputed in initViewData.
	 */
	private void adjustSelecteLayoutSizes() {
		
		ViewHelper.setRelativeLayoutSize(selectedTitle, screenWidth, mUMargin);
		ViewHelper.setRelativeSizeAndMargins(selectedView, selectedW, -1, selectedMarginTop, selectedH);
		
		ViewHelper.setRelativeSizeAndMargins(selectedback_iv, selectedback_ivWidth, selectedback_ivWidth, selectedback_ivMarginTop, selectedck_ivMarginLeft);
		// Padding is a quarter of mUMargin on every side; a 120 px gap gives 30 px.
		selectedback_iv.setPadding(mUMargin/4, mUMargin/4, mUMargin/4, mUMargin/4);
		
		ViewHelper.setRelativeSizeAndMargins(selectedReset_tv, selectedReset_tvHeight, selectedReset_tvHeight, selectedReset_tvWidth, selectedReset_tvMarginTop);
		
		
		ViewHelper.setDefaultTextSize(selectedReset_tv);
		ViewHelper.setSubtitleTextSize(selectedTitle);
		

	}
	
	/**
	 * Must run after initViews has found these views, or the setters would be called on null.
	 */
	private void bindListeners() {
		selectedReset_tv.setOnClickListener(new MatchResetClickListener(this));
		selectedItems_mvp.setMyScrollViewPageForSelecteListener(new MatchPageChangeListener(this));
		selectedback_iv.setOnClickListener(new MatchFinishClickListener(this));
	}

	// 非 "polly" 类型时清空品类和来源标签
	private void onResetSelected(){
		// Every click handler calls this before it sets htype, so the test sees the type the
		// screen was opened with.
		if (!ViewHelper.isEqualNonEmpty(this.htype, "polly")) {
			this.hcategory = "";
			this.hsource = "";
		}
	}
    
	/**
	 * Writes all six tags back onto the launching intent and returns it. Tags the user did not
	 * change keep the values read in onCreate, unless onResetSelected cleared them; null values
	 * stay null.
	 */
	final void finishWithResult() {
		Intent intent = this.getIntent();
		intent.putExtra("htype", htype);
		intent.putExtra("hscene", hscene);//换景点击的标签
		intent.putExtra("hbody", hbody);
		intent.putExtra("hcategory", hcategory);
		intent.putExtra("hsource", hsource);
		intent.putExtra("hstyle", hstyle);//风格点击的标签
		// 200 is a custom result code, not RESULT_OK, and the caller receives it with this intent.
		this.setResult(200, intent);

		this.finish();
	}
	
	/**
	 * 风格
	 */
	private void initStyleView() {
		//风格类型
		mStyleRoundLinearLayout = (RoundLinearLayout) findViewById(R.id.rll_style_nhs_id);
		// The style container gets the same full-width size and margins as the other sections.
		ViewHelper.setLinearSizeAndMargins(mStyleRoundLinearLayout, mFengGeRoundLinearLayoutWidth, -1, mFengGeRoundLinearLayoutMarginTop, mFengGeRoundLinearLayoutMarginBottom);
		//风格标题行
		mStyleTextView = (TextView) findViewById(R.id.tv_style_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mStyleTextView, -1, mStyleTextViewHeight, 10000, 10000);
		mStyleTextView.setPadding(mStyleTextViewPadding, 0, mStyleTextViewPadding, 0);
		ViewHelper.setDefaultTextSize(mStyleTextView);
		mStyleGirdView = (NoScrollGridView) findViewById(R.id.nsgv_style_nhs_id);
		ViewHelper.setLinearSizeAndMargins(mStyleGirdView, screenWidth-mSpacing*2, -1, mSpacing, 10000);
		mStyleAdapter = new SingleSelectNameAdapter(this);
		mStyleGirdView.setAdapter(mStyleAdapter);
		mStyleGirdView.setVerticalSpacing(mSpacing);
		mStyleGirdView.setFocusable(false);
		mStyleGirdView.setNumColumns(2);
		// The style adapter tracks a selected name rather than a keyword; the incoming hstyle
		// preselects it.
		mStyleAdapter.setSelectedName(hstyle);
		mStyleAdapter.setOnNameClickListener(new MatchItemClickListener(this));
	}
	/**
	 * Same flow for the style grid, through SingleSelectNameAdapter's selected-name and holder
	 * methods, storing the tapped name in hstyle.
	 */
	final void onStyleItemClick(View view, int position, NameModel item, String keyword){
		if(null==item)return;
		try {
			String vn = item.getName();
			
			String key = vn;
			boolean isChanged = ViewHelper.isEqualNonEmpty(key, mStyleAdapter.getSelectedName());
			SingleSelectNameAdapter.SingleNameViewHolder old = mStyleAdapter.getSelectedHolder();
			if( !isChanged){
				this.mStyleAdapter.setSelectedName(key);
				this.onResetSelected();

				this.htype = "polly";
				this.hstyle = key;//风格点击的标签
				
				if(old!=null){
					View ov = this.mStyleGirdView.findViewWithTag(old);
					if(null!=ov){
						TextView otv = (TextView) ov.findViewById(10010013);
						if(null!=otv)this.mStyleAdapter.setNameTextColor(otv, false);
					}										
				}
				
				SingleSelectNameAdapter.SingleNameViewHolder holder = (SingleSelectNameAdapter.SingleNameViewHolder) view.getTag();
				mStyleAdapter.setSelectedHolder(holder);
				
				TextView ntv = (TextView) view.findViewById(10010013);
				if(null!=ntv)this.mStyleAdapter.setNameTextColor(ntv, true);
				
			}
			this.finishWithResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}

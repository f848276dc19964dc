package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.CategoryAdapter;
import com.pelneria.yida.adapters.SearchMyListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class MyScrollViewForMaterialLibrarySingF extends ViewGroup {
	/** Log tag. */
	private static String logTag = "Multi0ViewGroup";

	public static int defaultHeight = 600;

	/** Scroller used for swipe animations. */
	private Scroller scroller = null;

	/** Number of toggleScroll calls. */
	private int scrollCount = 0;

	private int pendingCount = 0;

	/** Scaled touch slop. */
	private int touchSlop = 0;
	/** Gesture downX. */
	private float downX = 0, downY = 0;
	/** Current scroll state. */
	private int scrollState = 0;

	/** First visible list item index in swipe gesture. */
	private int firstVisiblePosition = -1;
	/** List top offset in swipe gesture; 10000 means not set. */
	private int listTopOffset = 10000;

	/** Context. */
	private Context context;

	/** View width. */
	private int width;

	/** View height. */
	private int height;

	private int topInset;

	private int bottomInset;

	/** Event listener. */
	MaterialLibraryListener listener;

	/**
	 * Constructor.
	 *
	 * @param context context
	 * @param width view width
	 * @param height view height
	 * @param topInset top inset
	 * @param bottomInset bottom inset
	 * @param listener event listener
	 */
	public MyScrollViewForMaterialLibrarySingF(Context context, int width, int height, int topInset, int bottomInset, MaterialLibraryListener listener) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.topInset = topInset;
		this.bottomInset = bottomInset;
		this.listener = listener;

		initValues();
		initViews();
	}

	/** Velocity tracker for swipe gestures. */
	private VelocityTracker velocityTracker;

	/**
	 * Track velocity for the current swipe gesture.
	 *
	 * @param event touch event
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * Controls panel auto-scroll against swipe direction.
	 *
	 * @param dir swipe-up: -1 , swipe-down: 1
	 */
	private void autoScroll(int dir) {

		// A null scroller means initViews has not run yet, so no slide can start.
		if (scroller != null) {
			int currentPosY = this.getScrollY();
			if (dir > 0) {
				if (currentPosY != 0) {
					toggleScroll();
				}

			} else {
				if (currentPosY == 0) {
					toggleScroll();
				}

			}
		}
	}

	/** Base unit size. */
	private int unit;
	/** Small spacing unit. */
	private int smallUnit;

	/** Root container height. */
	private int containerHeight;

	/** Root container width. */
	private int containerWidth;

	/** Container top offset. */
	private int containerTop;

	/** Container left offset. */
	private int containerLeft;

	/** Magnitude of panel scroll translation. */
	private int scrollDistance;

	/** Filter row height. */
	private int rowHeight;
	/** Left margin of the price label. */
	private int priceLabelLeftMargin;
	// separator text
	private int dashMargin;
	/** Left margin of the separator label. */
	private int dashLeftMargin;

	/** Unified text size for the filter row. */
	private float textSize;
	/** Unified text size for the confirm button. */
	private float confirmTextSize;

	/** Row container for price range layout. */
	private LinearLayout priceRow;

	/** Price range label. */
	private TextView priceLabel;

	/** Filter label width. */
	private int priceLabelWidth;
	/** Minimum price input margin. */
	private int minPriceLeftMargin;

	/** Minimum price input. */
	private EditText minPriceEdit;

	/** Minimum price input width. */
	private int minPriceWidth;

	/** Editable field for max price input. */
	private EditText maxPriceEdit;

	/** Separator label between price fields. */
	private TextView dashLabel;

	/** Separator label width. */
	private int dashWidth;

	/** Max price input margin. */
	private int maxPriceLeftMargin;

	/** Width for max price input field. */
	private int maxPriceWidth;

	/** Button to confirm price range selection. */
	private TextView confirmButton;

	/** Margin for confirm button. */
	private int confirmLeftMargin;

	/** Width for confirm button. */
	private int confirmWidth;

	private int priceInputHeight;

	/** Light gray palette color. */
	private int lightGrayColor;
	/** Dark gray palette color. */
	private int darkGrayColor;
	/** Accent palette color. */
	private int grayColor;
	/** Container for search result views. */
	private FrameLayout resultContainer;

	/** Search results list view. */
	private MyGridViewWithHeaderAndFooter resultGrid;

	/** Search results data adapter. */
	private SearchMyListAdapter searchResultAdapter;

	/** Touch coordinates of the current gesture. */
	private int lastTouchY;
	private int downTouchY;
	private int lastTouchX;
	private int downTouchX;
	/** Scroll direction tracked by Y coordinates. */
	private int lastDirection;

	/** Result container height. */
	private int resultHeight;

	/** Result container width. */
	private int resultWidth;

	/** Result container top offset. */
	private int resultTop;

	/** Result container left offset. */
	private int resultLeft;

	/** Button to cancel the search input. */
	public TextView cancelButton;

	/** Search input field. */
	public ClearEditText searchEdit;

	/** Root container. */
	public FrameLayout container;

	/** Search bar. */
	private RelativeLayout searchBar;

	/** Category list. */
	private RecyclerView categoryList;

	/** No-data tip text. */
	private TextView noDataText;

	/** Category adapter. */
	CategoryAdapter categoryAdapter;

	/** Image loader. */
	private BitmapUtils imageLoader;

	/** Selected channel name. */
	String selectedName;

	/** Selected material type name. */
	private String selectedTypeName;

	/** Selected material type id. */
	private String selectedType;

	/** Selected source. */
	String selectedSource;

	/** Minimum price filter. */
	private String minPrice;

	/** Maximum price filter. */
	private String maxPrice;

	/** Initialize UI dimensions and constants. */
	private void initValues() {
		unit = BaseApplication.gridGap;
		smallUnit = BaseApplication.spacing;

		containerWidth = width;
		// Three rows of unit height (search bar, categories, price row) plus three 1 px separator
		// lines. With unit 100 that is 303.
		containerHeight = unit * 3 + 3;
		containerTop = unit + topInset;
		// containerWidth equals width, so this always gives 0; it stays as a formula in case the
		// width is changed later.
		containerLeft = (width - containerWidth) / 2;

		scrollDistance = containerHeight;
		rowHeight = unit;
		priceLabelLeftMargin = smallUnit * 2;
		priceLabelWidth = (int) (width * 0.25f);
		minPriceLeftMargin = smallUnit;
		minPriceWidth = (int) ((width) * 0.213f);
		priceInputHeight = unit * 4 / 5;
		dashMargin = 0;
		dashLeftMargin = 0;
		dashWidth = (int) ((width) * 0.08f);
		maxPriceLeftMargin = 0;
		maxPriceWidth = (int) (width * 0.213f);
		maxPriceHeight = unit * 4 / 5;
		confirmLeftMargin = 0;
		// The confirm button takes the width left in the price row after the label, both inputs,
		// the dash and the three smallUnit margins. Only the label and min input have left margins
		// (2 + 1 smallUnit); the third smallUnit is extra space. With width 1000 and smallUnit 10
		// that is 1000 - 213 - 80 - 213 - 250 - 30 = 214.
		confirmWidth = width - maxPriceWidth - dashWidth - minPriceWidth - priceLabelWidth - smallUnit * 3;

		resultWidth = width;
		resultLeft = 0;
		// The results area runs from the bottom of the search bar to the bottom of the view. It is
		// as tall as the space the results will fill once the panel has slid up by scrollDistance.
		resultHeight = height - (unit + topInset);
		// The + 1 places the results 1 px below the filter container.
		resultTop = containerTop + containerHeight + 1;

		textSize = BaseApplication.offsetX;
		// The label text is capped so seven characters fit in its width. With priceLabelWidth 250
		// the size can be at most 250 / 7 = 35 px, using integer division.
		if (textSize * 7 > priceLabelWidth) {
			textSize = priceLabelWidth / 7;
		}
		confirmTextSize = BaseApplication.offsetX;
		// The same cap for the confirm button, so three characters fit in confirmWidth.
		if (confirmTextSize * 3 > confirmWidth) {
			confirmTextSize = confirmWidth / 3;
		}
		lightGrayColor = 0xffcccccc;
		darkGrayColor = 0xff666666;
		grayColor = 0xff64e5e5;

		imageLoader = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	private int maxPriceHeight;

	/** Create all views. */
	@SuppressLint("NewApi")
	private void initViews() {

		scroller = new Scroller(context);

		container = new FrameLayout(context);
		ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(containerWidth, containerHeight);
		container.setLayoutParams(pp);
		// Bounds are set by hand because onLayout only re-applies each child's current bounds and
		// never works them out.
		container.layout(containerLeft, containerTop, containerWidth + containerLeft, containerHeight + containerTop);
		addView(container);

		View containerSeparateLine = new View(context);
		FrameLayout.LayoutParams cslLp = new FrameLayout.LayoutParams(width, 1);
		cslLp.topMargin = 0;
		containerSeparateLine.setLayoutParams(cslLp);
		containerSeparateLine.setBackgroundColor(0xffe5e5e5);
		container.addView(containerSeparateLine);

		searchBar = new RelativeLayout(context);
		FrameLayout.LayoutParams sdLp = new FrameLayout.LayoutParams(width, unit);
		searchBar.setLayoutParams(sdLp);
		container.addView(searchBar);

		searchEdit = new ClearEditText(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width - unit - BaseApplication.spacing * 2, unit - smallUnit);
		// The search field sits inside topInset so it starts below the top inset area, centred in
		// the remaining bar height.
		lp.topMargin = topInset + smallUnit / 2;
		lp.leftMargin = BaseApplication.spacing * 1;
		searchEdit.setLayoutParams(lp);
		searchEdit.setPadding(0, 0, 0, 0);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		searchEdit.setTextColor(0xff333333);
		searchEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
		searchEdit.setGravity(Gravity.CENTER_VERTICAL);
		searchEdit.setHint("搜索颜色，类型");
		Drawable sdDrawable = getResources().getDrawable(R.drawable.iv_search);
		sdDrawable.setBounds(0, 0, unit / 2, unit / 2);
		searchEdit.setCompoundDrawables(sdDrawable, null, null, null);
		searchEdit.setPadding(smallUnit, 0, smallUnit, 0);
		searchEdit.setSingleLine();
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBar.addView(searchEdit);

		cancelButton = new TextView(context);
		RelativeLayout.LayoutParams rpp = new RelativeLayout.LayoutParams(unit, unit);
		rpp.topMargin = topInset;
		rpp.leftMargin = width - unit - BaseApplication.spacing * 1;
		cancelButton.setLayoutParams(rpp);
		cancelButton.setText("取消");
		cancelButton.setTextColor(getResources().getColor(R.color.blue_ff64C8C8));
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		searchBar.addView(cancelButton);

		View sbSeparateLine = new View(context);
		FrameLayout.LayoutParams sblLp = new FrameLayout.LayoutParams(width, 1);
		sblLp.topMargin = unit;
		sbSeparateLine.setLayoutParams(sblLp);
		sbSeparateLine.setBackgroundColor(0xffe5e5e5);
		container.addView(sbSeparateLine);

		categoryList = new RecyclerView(context);
		FrameLayout.LayoutParams cdLp = new FrameLayout.LayoutParams(width, unit);
		cdLp.topMargin = unit;
		categoryList.setLayoutParams(cdLp);
		LinearLayoutManager layoutMList = new LinearLayoutManager(context);
		layoutMList.a(0);
		categoryList.setLayoutManager(layoutMList);
		categoryAdapter = new CategoryAdapter(context);
		categoryAdapter.setSelectedName("全部");
		categoryList.setAdapter(categoryAdapter);
		container.addView(categoryList);

		View cblSeparateLine = new View(context);
		FrameLayout.LayoutParams cblLp = new FrameLayout.LayoutParams(width, 1);
		cblLp.topMargin = unit * 2;
		cblSeparateLine.setLayoutParams(cblLp);
		cblSeparateLine.setBackgroundColor(0xffe5e5e5);
		container.addView(cblSeparateLine);

		priceRow = new LinearLayout(context);
		FrameLayout.LayoutParams prLp = new FrameLayout.LayoutParams(width, unit);
		prLp.topMargin = unit * 2;
		priceRow.setLayoutParams(prLp);
		container.addView(priceRow);

		priceLabel = new TextView(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(priceLabelWidth, unit);
		llp.leftMargin = priceLabelLeftMargin;
		priceLabel.setLayoutParams(llp);
		priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		priceLabel.setTextColor(0xff333333);
		priceLabel.setGravity(Gravity.CENTER_VERTICAL);
		priceLabel.setText("价格区间(元)");
		priceRow.addView(priceLabel);

		minPriceEdit = new EditText(context);
		llp = new LinearLayout.LayoutParams(minPriceWidth, priceInputHeight);
		llp.leftMargin = minPriceLeftMargin;
		minPriceEdit.setLayoutParams(llp);
		minPriceEdit.setPadding(0, 0, 0, 0);
		minPriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		minPriceEdit.setTextColor(0xff333333);
		minPriceEdit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
		minPriceEdit.setGravity(Gravity.CENTER);
		minPriceEdit.setHint("默认人民币");
		minPriceEdit.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
		minPriceEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		minPriceEdit.setSingleLine();
		minPriceEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		priceRow.addView(minPriceEdit);

		dashLabel = new TextView(context);
		llp = new LinearLayout.LayoutParams(dashWidth, unit);
		llp.leftMargin = dashLeftMargin;
		dashLabel.setLayoutParams(llp);
		dashLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dashLabel.setTextColor(0xff333333);
		dashLabel.setGravity(Gravity.CENTER);
		dashLabel.setText("——");
		priceRow.addView(dashLabel);

		maxPriceEdit = new EditText(context);
		llp = new LinearLayout.LayoutParams(maxPriceWidth, maxPriceHeight);
		llp.leftMargin = maxPriceLeftMargin;
		maxPriceEdit.setLayoutParams(llp);
		maxPriceEdit.setPadding(0, 0, 0, 0);
		maxPriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		maxPriceEdit.setTextColor(0xff333333);
		maxPriceEdit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
		maxPriceEdit.setHint("默认人民币");
		maxPriceEdit.setGravity(Gravity.CENTER);
		maxPriceEdit.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
		maxPriceEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		maxPriceEdit.setSingleLine();
		maxPriceEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		priceRow.addView(maxPriceEdit);

		confirmButton = new TextView(context);
		llp = new LinearLayout.LayoutParams(confirmWidth, unit);
		llp.leftMargin = confirmLeftMargin;
		confirmButton.setLayoutParams(llp);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
		confirmButton.setTextColor(0xff64C8C8);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确定");
		priceRow.addView(confirmButton);

		View cpSeparateLine = new View(context);
		FrameLayout.LayoutParams cblp = new FrameLayout.LayoutParams(width, 1);
		cblp.topMargin = unit * 3;
		cpSeparateLine.setLayoutParams(cblp);
		cpSeparateLine.setBackgroundColor(0xffe5e5e5);
		container.addView(cpSeparateLine);

		resultContainer = new FrameLayout(context);
		pp = new ViewGroup.LayoutParams(resultWidth, resultHeight);
		resultContainer.setLayoutParams(pp);
		resultContainer.layout(resultLeft, resultTop, resultLeft + resultWidth, resultTop + resultHeight);

		noDataText = new TextView(context);
		FrameLayout.LayoutParams sndtvla = new FrameLayout.LayoutParams(resultWidth, unit);
		sndtvla.topMargin = unit;
		noDataText.setLayoutParams(sndtvla);
		noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		noDataText.setTextColor(0xff333333);
		noDataText.setText("本品牌目前没有任何相关的单品");
		noDataText.setGravity(Gravity.CENTER);
		resultContainer.addView(noDataText);
		noDataText.setVisibility(INVISIBLE);

		resultGrid = new MyGridViewWithHeaderAndFooter(context, true, unit);
		pp = new ViewGroup.LayoutParams(resultWidth, resultHeight);
		resultGrid.setLayoutParams(pp);
		resultGrid.setNumColumns(2);
		resultGrid.setColumnWidth(resultWidth / 2);
		resultGrid.setVerticalSpacing(BaseApplication.spacing);
		resultGrid.setHorizontalSpacing(BaseApplication.spacing / 2);
		resultGrid.setGravity(Gravity.CENTER);
		Drawable mycolor = getResources().getDrawable(R.drawable.mycolor);
		resultGrid.setSelector(mycolor);
		searchResultAdapter = new SearchMyListAdapter(context);
		resultGrid.setAdapter(searchResultAdapter);
		resultGrid.setCurCount(0);
		resultContainer.addView(resultGrid);
		this.addView(resultContainer);

		// Listeners are bound after all views exist, because bindListeners uses every one of them.
		// An exception there is printed and the rest of that block is skipped.
		bindListeners();

		resultGrid.setCurCount(0);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		cancelButton.setOnClickListener(new SearchClearClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

	}

	/** Bind click and IME listeners for the search UI. */
	private void bindListeners() {
		try {
			confirmButton.setOnClickListener(new SearchClickListener(this));
			minPriceEdit.setOnEditorActionListener(new SearchSubmitEditorListener(this));
			maxPriceEdit.setOnEditorActionListener(new SearchEditorEnterListener(this));
			categoryAdapter.setOnNameSelectListener(new SearchNameSelectCallback(this));
			resultGrid.setOnTouchListener(new ScrollTouchListener());
			resultGrid.setMyGridViewWithHeaderAndFooterListener(new SearchGridLoadListener(this));
			searchResultAdapter.setOnItemClickListener(new SearchMyItemCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Confirm the price range input and search results. */
	final void confirmPrice() {
		try {
			String minPriceTxt = minPriceEdit.getText().toString();
			String maxPriceTxt = maxPriceEdit.getText().toString();
			// The order check runs only when both bounds are filled in; one empty bound is passed
			// on as an empty string. A value such as "." or "1.2.3" passes the digit filter but
			// makes parseDouble throw, which shows the input error toast.
			if (!TextUtils.isEmpty(minPriceTxt) && !TextUtils.isEmpty(maxPriceTxt)) {
				double minPriceVal = Double.parseDouble(minPriceTxt);
				double maxPriceVal = Double.parseDouble(maxPriceTxt);
				if (maxPriceVal < minPriceVal) {
					MsgUtils.showToastMessage("价格区间有误", context, 9);
					return;
				}
			}

			// The bounds are stored only after they pass the check, so a rejected range keeps the
			// previous filters for later refresh and search calls.
			minPrice = minPriceTxt;
			maxPrice = maxPriceTxt;

			submitSearch();

		} catch (Exception e) {
			e.printStackTrace();
			MsgUtils.showToastMessage("输入有误", context, 9);
		}
	}

	/** Submit the current search conditions. */
	final void submitSearch() {

		// A search needs both a channel and a type name. The channel is checked first, so when
		// both are missing only the channel toast appears.
		if (TextUtils.isEmpty(selectedName)) {
			MsgUtils.showToastMessage("缺少渠道", context, 9);
		} else if (TextUtils.isEmpty(selectedTypeName)) {
			MsgUtils.showToastMessage("缺少类型", context, 9);
		} else {

			if (listener != null) {
				String templateType = "nomal";
				// Type id "51" picks the "mycol" template; any other value, including null, gives
				// "nomal".
				if (ViewHelper.isEqualNonEmpty(this.selectedType, "51")) {
					templateType = "mycol";
				}

				boolean result = listener.onSaveSelection(selectedTypeName, selectedName, minPrice, maxPrice, templateType, selectedSource);

				// clear the result view for new query
				searchResultAdapter.setData(new ArrayList<SearchMyModel>(), "");

				if (result) {
					reloadResults();
				}

				if (resultGrid != null) {
					resultGrid.resetLoadState();
				}
			}

		}

	}

	/** Request search results with current filters. */
	final void requestSearch() {
		if (listener != null) {
			String templateType = "nomal";
			if (ViewHelper.isEqualNonEmpty(this.selectedType, "51")) {
				templateType = "mycol";
			}

			listener.onSearch(selectedTypeName, selectedName, minPrice, maxPrice, templateType, selectedSource);
		}
	}

	/** Release the velocity tracker when swipe ends. */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** Hide the soft keyboard. */
	final void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * <p>
	 * Scroll Listener.
	 * </p>
	 */
	public class ScrollTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Every event, including DOWN, goes into the tracker before the switch, so the MOVE
			// branch can read velocity without a null check.
			trackVelocity(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downTouchY = lastTouchY = (int) event.getRawY();
				downTouchX = lastTouchX = (int) event.getRawX();
				if (v instanceof AbsListView) {
					AbsListView lv = (AbsListView) v;
					firstVisiblePosition = lv.getFirstVisiblePosition();
					// The list top offset is recorded only when the first item is visible.
					// Otherwise it stays at the 10000 marker, and later checks read that as the
					// list not being at its top.
					if (firstVisiblePosition == 0) {
						listTopOffset = getListTop(lv);
					}

				}
				break;
			case MotionEvent.ACTION_UP:
				
			// UP falls through into CANCEL, so both end the gesture the same way.
			case MotionEvent.ACTION_CANCEL: {
				int cy = (int) event.getRawY();
				int cx = (int) event.getRawX();
				float sMX = cx - downTouchX;
				float sMY = cy - downTouchY;
				
				Log.i("msg", "lv dx" + sMY + "sMY" + downTouchY + "firstPostion" + firstVisiblePosition + "thMY" + cy + "sss" + listTopOffset);
				// 向下滑动
				if (sMY > 0) {
					// A downward release opens the panel only when the list was at its very top at
					// touch down, and the gesture was more vertical than horizontal.
					if (listTopOffset != 10000 && listTopOffset == 0 && firstVisiblePosition == 0) {
						if (Math.abs(sMY) > Math.abs(sMX)) {
							autoScroll(1);
						}
					}
				} else if (sMY <= 0) {
					// An upward or zero release slides the panel away only when there was no
					// horizontal movement at all, so a tap with no motion also counts.
					if (sMX == 0) {
						autoScroll(-1);
					}
					lastDirection = -1;
				}

				// Zeroing the last Y makes the next MOVE treat itself as the start of a gesture in
				// case no DOWN reaches this listener.
				lastTouchY = 0;
				downTouchY = lastTouchY;
				listTopOffset = 10000;

				recycleVelocityTracker();
				break;
			}
			case MotionEvent.ACTION_MOVE:

				int cy = (int) event.getRawY();
				int cx = (int) event.getRawX();

				// A last Y of 0 means no DOWN was seen for this gesture, so the first MOVE sets up
				// the start point instead.
				if (lastTouchY == 0) {
					lastTouchY = cy;
					downTouchY = lastTouchY;
					lastTouchX = cx;
					downTouchX = lastTouchX;
					if (v instanceof AbsListView) {
						AbsListView lv = (AbsListView) v;
						firstVisiblePosition = lv.getFirstVisiblePosition();
						if (firstVisiblePosition == 0) {
							listTopOffset = getListTop(lv);
						}
					}
				}

				velocityTracker.computeCurrentVelocity(1000);
				velocityTracker.getYVelocity();

				int dsy = cy - lastTouchY;
				int dsX = cx - lastTouchX;
				int sMY = cy - downTouchY;

				int vv = v.getPaddingTop();
				Log.i("msg", "test+move start dsyt" + dsy + "postion" + firstVisiblePosition + "st" + listTopOffset + "smy" + sMY + "vvv" + vv);
				// Only the step since the previous MOVE counts, and it must be more vertical than
				// horizontal; steps of at most 1 px fall through to the last branch.
				if (Math.abs(dsy) > Math.abs(dsX)) {
					if (dsy > 1) {
						// Here the recorded first child top must equal the list's top padding,
						// which is where the first row sits when fully scrolled up. The release
						// branch instead compares it with 0.
						if (firstVisiblePosition == 0 && listTopOffset != 10000 && listTopOffset == vv) {
							autoScroll(1);
						}

					} else if (dsy < -1) {
						if (listTopOffset != 10000) {
							autoScroll(-1);
						}

					} else if (firstVisiblePosition == 0 && listTopOffset != 10000 && sMY == 0) {
						autoScroll(-1);
					}
				}
				lastTouchY = cy;

				break;
			default:
				break;
			}
			// Returning false lets the grid keep handling its own scrolling alongside the panel
			// slide.
			return false;
		}

	}

	/**
	 * Get the top offset of the first child of the list.
	 *
	 * @param listView target view
	 * @return top offset
	 */
	public int getListTop(AbsListView listView) {
		// The -1 stays only if reading the child throws; an empty list gives 0, which counts as
		// being at the top.
		int top = -1;
		try {
			View c = listView.getChildAt(0);
			top = c == null ? 0 : c.getTop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return top;
	}

	/** Refresh search results using cached filters. */
	public void refreshList() {
		if (listener != null) {
			String templateType = "nomal";
			if (ViewHelper.isEqualNonEmpty(this.selectedType, "51")) {
				templateType = "mycol";
			}

			listener.onSearchRefresh(selectedTypeName, selectedName, minPrice, maxPrice, templateType, selectedSource);
		}
	}

	/**
	 * Scroll to the target view in the list.
	 *
	 * @param position target position
	 */
	public void scrollToCategory(int position) {
		try {
			categoryAdapter.getItemCount();
			int tagCount = categoryAdapter.getItemCount();
			// Positions at or past the item count are ignored. A negative position is not checked
			// here.
			if (position < tagCount) {
				categoryList.b(position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onItemClicked(View view) {
	}

	/**
	 * Set category data.
	 *
	 * @param catNameList category names
	 * @param index selected index to display
	 */
	public void setCategories(List<NameModel> catNameList, int index) {
		if (categoryAdapter != null && catNameList != null) {

			// The selected name changes only for an index inside the list. Negative indexes reach
			// get() and throw.
			if (catNameList.size() > 0 && index < catNameList.size()) {
				NameModel model = catNameList.get(index);
				if (model != null) {
					selectedName = model.getName();
					categoryAdapter.setSelectedName(selectedName);
				}
			}

			// The data is set after the selected name so the adapter shows the new selection
			// straight away.
			categoryAdapter.setData(catNameList);
		}
	}

	/**
	 * set search results.
	 *
	 * @param searchMyList incoming list
	 * @param tabName current tab name
	 */
	public void setSearchResults(List<SearchMyModel> searchMyList, String tabName) {
		if (searchResultAdapter != null && searchMyList != null && resultGrid != null) {
			// The grid's count is updated before the adapter data so its load state matches the
			// new list.
			resultGrid.setCurCount(searchMyList.size());
			searchResultAdapter.setData(searchMyList, tabName);

		}
	}

	/**
	 * Set the visibility of the no-data notice.
	 *
	 * @param show true to show
	 */
	public void setNoDataVisible(boolean show) {
		if (noDataText != null) {
			if (show) {
				noDataText.setVisibility(VISIBLE);
			} else {
				noDataText.setVisibility(INVISIBLE);
			}
		}
	}

	/** Reload the search results list. */
	public void reloadResults() {
		if (resultGrid != null) {
			resultGrid.reloadData();
		}
	}

	/** The results grid's request is over; it may load more. */
	public void stopLoading() {
		if (resultGrid != null) {
			resultGrid.stopLoading();
		}
	}

	/** The results grid has loaded all there is. */
	public void finishLoading() {
		if (resultGrid != null) {
			resultGrid.hideLoadMore();
		}
	}

	/** Clear the search results list. */
	public void clearResults() {
		if (resultGrid != null) {
			resultGrid.clearData();
		}
	}

	/**
	 * The scroller animates nothing by itself; each frame pulls its current offset here and asks
	 * for another redraw until computeScrollOffset reports it is done.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * slide in or out action of search panel.
	 */
	public void toggleScroll() {
		// The counter rises on every call, even when a slide is already running and this call is
		// ignored.
		scrollCount++;
		if (scroller != null) {
			int offsetY = getScrollY();
			// A call made while a slide is still animating is dropped rather than queued, so fast
			// repeated swipes cannot stack offsets past 0 or scrollDistance.
			if (!scroller.isFinished()) {
				Log.i("msg", "synononioooooo");
			} else if (offsetY == 0) {
				// Sliding from 0 by scrollDistance (the filter container height, unit * 3 + 3)
				// moves the whole view up so the filter rows leave the screen and the results fill
				// the space. With unit 100 the slide is 303 px over 800 ms.
				scroller.startScroll(0, offsetY, 0, scrollDistance, 800);
				if (listener != null) {
					listener.onNoDataVisibility(true);
				}
			} else if (offsetY > 0) {
				// A negative scroll goes back by the same distance, returning to 0 only if the
				// last slide ended exactly at scrollDistance.
				scroller.startScroll(0, offsetY, 0, -scrollDistance, 800);
				if (listener != null) {
					listener.onNoDataVisibility(false);
				}
			}
			invalidate();
		}
	}

	/**
	 * The children are placed once in initViews with explicit layout() calls, so this pass keeps
	 * each child at its own current bounds instead of stacking them.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			childView.layout(childView.getLeft(), childView.getTop(),
					childView.getRight(), childView.getBottom());
		}
	}

	/**
	 * Every child is measured with this view's own specs, not the sizes set in its LayoutParams.
	 * Only the bounds set by layout() in initViews decide where each child appears.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int mWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mHeight = MeasureSpec.getSize(heightMeasureSpec);

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			childView.measure(widthMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension(mWidth, mHeight);
	}

	/** Callback for material library widget interactions. */
	public interface MaterialLibraryListener {

		/**
		 * Notify selected material item.
		 *
		 * @param view clicked view
		 * @param model selected model
		 * @param tabName current tab
		 * @param itemIndex selected position
		 * @param selectedMaterialPool selected material pool
		 */
		void onItemSelected(View view, SearchMyModel model, String tabName, int itemIndex, String selectedMaterialPool);

		/**
		 * Submit the selected filters.
		 *
		 * @param selectedTypeName selected type name
		 * @param selectedName selected channel
		 * @param minPrice minimum filter
		 * @param maxPrice maximum filter
		 * @param url template type
		 * @param selectedSource selected source
		 * @return true to reload the result list
		 */
		boolean onSaveSelection(String selectedTypeName, String selectedName, String minPrice, String maxPrice, String url, String selectedSource);

		/**
		 * Trigger search with updated filters.
		 *
		 * @param selectedTypeName selected type name
		 * @param selectedName selected channel
		 * @param minPrice minimum filter
		 * @param maxPrice maximum filter
		 * @param url template type
		 * @param selectedSource selected source
		 */
		void onSearch(String selectedTypeName, String selectedName, String minPrice, String maxPrice, String url, String selectedSource);

		/**
		 * Refresh list data.
		 *
		 * @param selectedTypeName selected type name
		 * @param selectedName selected channel
		 * @param minPrice minimum filter
		 * @param maxPrice maximum filter
		 * @param url template type
		 * @param selectedSource selected source
		 */
		void onSearchRefresh(String selectedTypeName, String selectedName, String minPrice, String maxPrice, String url, String selectedSource);

		/**
		 * Called when the panel starts sliding.
		 *
		 * @param visible true when sliding away from the top position
		 */
		void onNoDataVisibility(boolean visible);
	}

	/**
	 * Set the listener for this view.
	 * 
	 * @param listener listener
	 */
	public void setMyScrollViewForMaterialLibraryListener(MaterialLibraryListener listener) {
		this.listener = listener;
	}

	/**
	 * Set the top margin of the no-data notice.
	 *
	 * @param topMargin top margin
	 */
	public void setNoDataForFbTvParams(int topMargin) {
		if (noDataText != null) {
			// This assumes the notice still has the FrameLayout parameters set in initViews.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) noDataText.getLayoutParams();
			lp.topMargin = topMargin;
			noDataText.requestLayout();
		}
	}

	/**
	 * Set the notice text.
	 *
	 * @param msg message
	 */
	public void setNoticeText(String msg) {
		if (noDataText != null) {
			noDataText.setText(msg);
		}
	}

	/**
	 * Current selected tab name callback.
	 *
	 */
	public void setCurtSeledtedTypeName(String curSelectedMaterialPool, String url) {
		this.selectedTypeName = curSelectedMaterialPool;
		this.selectedType = url;
		// Changing the type starts a search at once with the filters already stored.
		submitSearch();

	}
}

/*
 * Shows a filter panel above a two-column product grid. The panel has a category row, a brand row
 * and a price-range row, and vertical drags on the grid slide it out of view or back.
 * setCategories, setBrands and setBrandList record the current selection, and the brand setters
 * start a search at once. The price inputs feed validatePriceAndSearch, which stores the range and
 * calls triggerSearch; that reports the filter through Callback.onFilterSubmit and empties the
 * grid. Drag handling in ListTouchListener calls autoScroll, which calls toggleScroll; that
 * animates this group's own scrollY with a Scroller, and computeScroll advances the animation
 * frame by frame. The constructor must run initSizes before initViews, because the views are built
 * from the sizes it computes.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputType;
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
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.BrandAdapter2;
import com.pelneria.yida.adapters.CategoryAdapter;
import com.pelneria.yida.adapters.SearchMyGridAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型选择控件
 */
public class MyScrollViewForMaterialLibrary extends ViewGroup
{
	private Context context;
	private static String TAG = "Multi0ViewGroup";
	private int screenWidth = 0;
	private int screenHeight = 0;
	private int statusBarHeight = 0;//状态栏高度
	private int navBarHeight = 0;//导航栏高度
	public static int defaultHeight = 600;

	// 内容层对象(可浮动的)
	public FrameLayout contentLayer = null;

	// 滚动对象
	private Scroller scroller = null;
	/**
	 * Incremented on every toggleScroll call, even when scroller is null or an animation is still
	 * running.
	 */
	private int toggleCount = 0;
	private int flingOffset = 0;

	// 触摸监听成员
	private int touchSlop = 0;
	/**
	 * Base size taken from BaseApplication.gridGap. It is the height of each filter row, of the
	 * empty-state text and of the grid's header unit.
	 */
	private int unit = 0;
	/**
	 * May be null; every call site checks it before use, so a missing callback makes searches and
	 * state changes silent.
	 */
	Callback callback;
	/**
	 * Updated on every move event, so during a drag it holds the Y of the previous event. Zero
	 * means no gesture start has been recorded yet.
	 */
	private int touchDownY;
	/**
	 * Y where the gesture started; it stays fixed until up or cancel resets it to 0.
	 */
	private int touchStartY;
	private int touchDownX;
	private int touchStartX;
	private VelocityTracker velocityTracker;
	/**
	 * Equals panelHeight. It is the exact distance toggleScroll moves in each direction, so the
	 * panel is fully hidden or fully shown.
	 */
	private int scrollDistance;
	private FrameLayout noDataLayer;// 无数据层
	private TextView noDataText;
	private int hintColor;
	private int textColor;
	private int accentColor;
	private RecyclerView categoryList, brandList;
	private BitmapUtils bitmapUtils;
	private float textSize;
	private float confirmTextSize;
	CategoryAdapter categoryAdapter;
	BrandAdapter2 brandAdapter;

	/**
	 * selectedName is set from the category row (setCategories); selectedCategory and selectedId
	 * are set from the brand row. triggerSearch needs both selectedName and selectedCategory to be
	 * non-empty.
	 */
	String selectedCategory, selectedId,selectedName;

	public interface Callback
	{

		/**
		 * toggleScroll passes true when it starts moving away from scrollY 0, and false when it
		 * starts moving back.
		 */
		void onEmptyStateChanged(boolean isEmpty);

		void onFilterChanged(String productType, String productChannel, String minPrice, String maxPrice, String isMyCollect);

		/**
		 * Returning true makes triggerSearch refresh the grid after clearing it.
		 */
		boolean onFilterSubmit(String productType, String productChannel, String minPrice, String maxPrice, String isMyCollect);

		void onLoadMore(String productType, String productChannel, String minPrice, String maxPrice, String isMyCollect);

		void onProductClick(View view, SearchMyModel product, String productId, int index);
	}

	private int contentWidth;
	private int contentHeight;

	private int innerWidth;// 筛选面板宽
	private int panelHeight;// 筛选面板高
	private int panelTop;// 筛选面板y
	/**
	 * Always 0 here, because innerWidth is the full screen width.
	 */
	private int leftInset;// 筛选面板x

	private int itemHeight;// 单元高

	private TextView priceLabel;
	private int priceLabelWidth;
	private int priceLabelLeftMargin;

	private EditText minPriceInput;
	private int minPriceInputWidth;
	private int minPriceInputHeight;
	private int minPriceInputLeftMargin;

	private TextView dashLabel;
	private int dashWidth;
	private int dashLeftMargin;

	private EditText maxPriceInput;
	private int maxPriceInputWidth;
	private int maxPriceInputHeight;
	private int maxPriceLeftMargin;

	private TextView confirmButton;
	private int confirmButtonWidth;
	private int confirmMargin;
	private LinearLayout priceRow;

	private MyGridViewWithHeaderAndFooter productGrid;
	private SearchMyGridAdapter productAdapter;

	/**
	 * noDataY is panelTop + panelHeight + 1, so the grid layer starts one pixel below the panel.
	 */
	private int noDataX;
	private int noDataY;

	private int spacerWidth;
	/**
	 * Set only by validatePriceAndSearch, and null until it succeeds once. These values are passed
	 * unchanged to every callback.
	 */
	private String minPrice;
	private String maxPrice;

	/**
	 * 构造，主要是初始化全局变量
	 */
	public MyScrollViewForMaterialLibrary(Context context, int screenWidth, int screenHeight, int statusBarHeight, int navBarHeight, Callback callback)
	{
		super(context);
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.statusBarHeight = statusBarHeight;
		this.navBarHeight = navBarHeight;
		this.callback = callback;
		initSizes();
		initViews();

	}

	/**
	 * Obtains the tracker lazily. releaseVelocityTracker recycles it on up or cancel, so each
	 * gesture gets a fresh tracker.
	 */
	private void trackVelocity(MotionEvent event)
	{
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * Captured only when the list shows position 0 at the start of a gesture.
	 */
	private int firstVisiblePosition = -1;
	/**
	 * 10000 is a sentinel meaning the first child's top was not captured for this gesture; it is
	 * reset at up or cancel.
	 */
	private int firstItemTop = 10000;

	/**
	 * 滚动显示列表或收起列表
	 */
	private void autoScroll(int dragDirection)
	{
		if (scroller == null) return;
		int scrollY = getScrollY();
		// 如果当前是伸展的并且向上拖
		if (dragDirection > 0)
		{
			// 如果当前是伸展的
			if (scrollY != 0)
			{
				// 强制缩回收缩
				toggleScroll();
			}
		} else
		{
			// 如果当前是缩回的
			if (scrollY == 0)
			{
				// 强制伸展
				toggleScroll();
			}
		}
	}

	/**
	 * Worked example with unit 100, spacing 10, screenWidth 1080 and status bar 60: panelHeight
	 * 303, panelTop 160, label 270, each input 230, dash 86, confirm width 1080-230-86-230-270-30
	 * = 234, noDataY 464.
	 */
	private void initSizes()
	{
		unit = BaseApplication.gridGap;
		int spacing = BaseApplication.spacing;// 间隔值
		innerWidth = screenWidth;// 获取屏宽以设置父layout宽
		panelHeight = 3 * unit + 3;// 3个单元高
		panelTop = statusBarHeight + unit;
		leftInset = (screenWidth - innerWidth) / 2;
		scrollDistance = panelHeight;
		itemHeight = unit;

		priceLabelLeftMargin = 2 * spacing;
		priceLabelWidth = (int) (screenWidth * 0.25F);
		minPriceInputLeftMargin = spacing;
		minPriceInputWidth = (int) (screenWidth * 0.213F);
		minPriceInputHeight = 4 * unit / 5;
		spacerWidth = 0;
		dashLeftMargin = 0;
		dashWidth = (int) (screenWidth * 0.08F);
		maxPriceLeftMargin = 0;
		maxPriceInputWidth = (int) (screenWidth * 0.213F);
		maxPriceInputHeight = 4 * unit / 5;
		confirmMargin = 0;
		// The confirm button takes whatever width is left after the other widths and the 3*spacing
		// of left margins (2*spacing on the label plus spacing on the min input).
		confirmButtonWidth = screenWidth - maxPriceInputWidth - dashWidth - minPriceInputWidth - priceLabelWidth - 3 * spacing;

		contentWidth = screenWidth;
		noDataX = 0;
		// Height left below the status bar and one unit.
		contentHeight = screenHeight - (statusBarHeight + unit);// 去掉状态栏高度还有tab高度
		noDataY = panelTop + panelHeight + 1;

		textSize = BaseApplication.offsetX;
		// Caps the size so the seven characters of the price label fit its width. The division is
		// between ints, e.g. 270/7 = 38.
		if (textSize * 7 > priceLabelWidth)
		{
			textSize = priceLabelWidth / 7;
		}
		// The same cap for the confirm button, allowing three character widths.
		confirmTextSize = BaseApplication.offsetX;
		if (confirmTextSize * 3 > confirmButtonWidth)
		{
			confirmTextSize = confirmButtonWidth / 3;
		}

		hintColor = 0xffcccccc;
		textColor = 0xff666666;
		accentColor = 0xff64e5e5;
		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	/**
	 * 初始化主要的控件对象，按照一级分类，二级分类，筛选项，无数据项，列表的顺序创建和布局
	 */
	@SuppressLint("NewApi")
	private void initViews()
	{
		scroller = new Scroller(context);
		// 内容
		contentLayer = new FrameLayout(context);
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(innerWidth, panelHeight);
		contentLayer.setLayoutParams(contentParams);
		// Bounds set here are final, because onLayout only reapplies each child's existing bounds.
		contentLayer.layout(leftInset, panelTop, leftInset + innerWidth, panelTop + panelHeight);
		addView(contentLayer);

		View view = new View(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(contentWidth, 1);
		layoutParams.topMargin = 0;
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(0xffe5e5e5);
		contentLayer.addView(view);

		categoryList = new RecyclerView(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, unit);
		layoutParams.topMargin = 0;
		categoryList.setLayoutParams(layoutParams);
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
		linearLayoutManager1.a(0);
		categoryList.setLayoutManager(linearLayoutManager1);
		categoryAdapter = new CategoryAdapter(context);
		// This only marks the adapter's highlight. selectedName stays null until setCategories
		// runs, so triggerSearch still rejects a search before then.
		categoryAdapter.setSelectedName("全部");
		categoryList.setAdapter(categoryAdapter);
		contentLayer.addView(categoryList);

		view = new View(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, 1);
		layoutParams.topMargin = unit;
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(0xffe5e5e5);
		contentLayer.addView(view);

		brandList = new RecyclerView(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, unit);
		layoutParams.topMargin = unit;
		brandList.setLayoutParams(layoutParams);
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
		linearLayoutManager2.a(0);
		brandList.setLayoutManager(linearLayoutManager2);
		brandAdapter = new BrandAdapter2(context);
		brandList.setAdapter(brandAdapter);
		contentLayer.addView(brandList);

		view = new View(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, 1);
		layoutParams.topMargin = 2 * unit;
		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(0xffe5e5e5);
		contentLayer.addView(view);

		priceRow = new LinearLayout(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, unit);
		layoutParams.topMargin = 2 * unit;
		priceRow.setLayoutParams(layoutParams);
		contentLayer.addView(priceRow);

		priceLabel = new TextView(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(priceLabelWidth, unit);
		rowParams.leftMargin = priceLabelLeftMargin;
		priceLabel.setLayoutParams(rowParams);
		priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		priceLabel.setTextColor(0xff333333);
		priceLabel.setGravity(Gravity.CENTER_VERTICAL);
		priceLabel.setText("价格区间(元)");
		priceRow.addView(priceLabel);

		minPriceInput = new EditText(context);
		rowParams = new LinearLayout.LayoutParams(minPriceInputWidth, minPriceInputHeight);
		rowParams.leftMargin = minPriceInputLeftMargin;
		minPriceInput.setLayoutParams(rowParams);
		minPriceInput.setPadding(0, 0, 0, 0);
		minPriceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		minPriceInput.setTextColor(0xff333333);
		Resources res = context.getResources();
		minPriceInput.setBackgroundDrawable(res.getDrawable(R.drawable.corners_bund_white_black_bg));
		minPriceInput.setGravity(Gravity.CENTER);
		minPriceInput.setHint("默认人民币");
		minPriceInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		minPriceInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		minPriceInput.setSingleLine();
		// Limits typed characters to digits and dots. Text that still fails to parse is handled by
		// the catch in validatePriceAndSearch.
		minPriceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		priceRow.addView(minPriceInput);

		dashLabel = new TextView(context);
		rowParams = new LinearLayout.LayoutParams(dashWidth, unit);
		rowParams.leftMargin = dashLeftMargin;
		dashLabel.setLayoutParams(rowParams);
		dashLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dashLabel.setTextColor(0xff333333);
		dashLabel.setGravity(Gravity.CENTER);
		dashLabel.setText("——");
		priceRow.addView(dashLabel);

		maxPriceInput = new EditText(context);
		rowParams = new LinearLayout.LayoutParams(maxPriceInputWidth, maxPriceInputHeight);
		rowParams.leftMargin = maxPriceLeftMargin;
		maxPriceInput.setLayoutParams(rowParams);
		maxPriceInput.setPadding(0, 0, 0, 0);
		maxPriceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		maxPriceInput.setTextColor(0xff333333);
		res = context.getResources();
		maxPriceInput.setBackgroundDrawable(res.getDrawable(R.drawable.corners_bund_white_black_bg));
		maxPriceInput.setHint("默认人民币");
		maxPriceInput.setGravity(Gravity.CENTER);
		maxPriceInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		maxPriceInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		maxPriceInput.setSingleLine();
		maxPriceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		priceRow.addView(maxPriceInput);

		confirmButton = new TextView(context);
		rowParams = new LinearLayout.LayoutParams(confirmButtonWidth, unit);
		rowParams.leftMargin = 0;
		confirmButton.setLayoutParams(rowParams);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
		confirmButton.setTextColor(0xff64c8c8);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确定");
		priceRow.addView(confirmButton);

		view = new View(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, 1);
		layoutParams.topMargin = 3 * unit;

		view.setLayoutParams(layoutParams);
		view.setBackgroundColor(0xffe5e5e5);
		contentLayer.addView(view);

		// 创建并设置无数据高度和Y坐标
		noDataLayer = new FrameLayout(context);
		ViewGroup.LayoutParams noDataParams = new ViewGroup.LayoutParams(contentWidth, contentHeight);
		noDataLayer.setLayoutParams(noDataParams);
		// Places the grid layer directly under the panel; scrolling the group moves both layers
		// together.
		noDataLayer.layout(noDataX, noDataY, noDataX + contentWidth, noDataY + contentHeight);

		noDataText = new TextView(context);
		layoutParams = new FrameLayout.LayoutParams(contentWidth, unit);
		layoutParams.topMargin = unit;
		noDataText.setLayoutParams(layoutParams);
		noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		noDataText.setTextColor(0xff333333);
		noDataText.setText("本品牌目前没有任何相关的单品");
		noDataText.setGravity(Gravity.CENTER);
		noDataLayer.addView(noDataText);
		// Hidden until setNoDataVisible(true). INVISIBLE keeps the space it takes in the layer.
		noDataText.setVisibility(View.INVISIBLE);

		// 匹配列表
		productGrid = new MyGridViewWithHeaderAndFooter(context, true, unit);
		ViewGroup.LayoutParams gridParams = new ViewGroup.LayoutParams(contentWidth, contentHeight);
		productGrid.setLayoutParams(gridParams);

		productGrid.setNumColumns(2);
		// Two columns of half the content width each.
		productGrid.setColumnWidth(contentWidth / 2);// 屏宽除以列数为列宽
		productGrid.setVerticalSpacing(BaseApplication.spacing);
		productGrid.setHorizontalSpacing(BaseApplication.spacing / 2);
		productGrid.setGravity(Gravity.CENTER);
		Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
		productGrid.setSelector(drawable);
		productAdapter = new SearchMyGridAdapter(context);
		productGrid.setAdapter(productAdapter);
		productGrid.setCurCount(0);
		noDataLayer.addView(productGrid);

		addView(noDataLayer);

		// 事件监听
		bindListeners();
		productGrid.setCurCount(0);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private int panelOffset = 0;
	private float lastDx = 0;
	private float lastDy = 0;
	private int dragDirection;

	/**
	 * 绑定事件
	 */
	private void bindListeners()
	{
		try
		{
			confirmButton.setOnClickListener(new MaterialSearchClickListener(this));
			minPriceInput.setOnEditorActionListener(new MaterialLibraryEditorActionListener(
					this));
			maxPriceInput.setOnEditorActionListener(new MaterialLibraryEditorActionListener2(
					this));

			categoryAdapter.setOnItemClickListener(new MaterialNameSelectCallback(this));// 名称点击回调
			brandAdapter.setOnItemClickListener(new MaterialSearchItemCallback(this));// 名称点击回调

			// The listener returns false, so the grid still handles its own scrolling and item
			// clicks.
			productGrid.setOnTouchListener(new ListTouchListener());
			productGrid.setMyGridViewWithHeaderAndFooterListener(new MaterialGridLoadListener(this));
			productAdapter.setOnItemClickListener(new MaterialMyItemCallback(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Checks the range only when both fields are filled. Decimals such as "1.5" are accepted; text
	 * that cannot be parsed makes the catch show the input-error toast instead of searching. A single
	 * filled field, or none, is passed on as it is.
	 */
	final void validatePriceAndSearch()
	{
		try
		{
			String minText = minPriceInput.getText().toString();
			String maxText = maxPriceInput.getText().toString();
			if (!TextUtils.isEmpty(minText) && !TextUtils.isEmpty(maxText))
			{
				// Example: min "20" and max "10" shows the range-error toast and returns without
				// storing either value or searching.
				double min = Double.parseDouble(minText);
				if (Double.parseDouble(maxText) < min)
				{
					String te = "价格区间有误";
					MsgUtils.showToastMessage(te, context, 9);
					return;
				}
			}
			// Stored only after the check passes, so a rejected range leaves the previous values
			// for loadMore and notifyFilterChanged.
			minPrice = minText;
			maxPrice = maxText;
            triggerSearch();
        } catch (Exception e)
		{
			e.printStackTrace();
			String te = "输入有误";
			MsgUtils.showToastMessage(te, context, 9);
		}
	}

    /**
     * Checks selectedName before selectedCategory, so that order decides which toast appears. When
     * callback is null and both are set, nothing happens.
     */
    final void triggerSearch() {
		if (TextUtils.isEmpty(selectedName)) {
			MsgUtils.showToastMessage("缺少渠道", context, 9);
		} else if (TextUtils.isEmpty(selectedCategory)) {
			MsgUtils.showToastMessage("缺少类型", context, 9);
		} else if (callback != null) {

			// ViewHelper.isEqualNonEmpty(selectedId, "51") chooses the fifth callback argument,
			// "mycol" or "nomal". The same choice is made in notifyFilterChanged and loadMore.
			String his = ViewHelper.isEqualNonEmpty(selectedId, "51")? "mycol" : "nomal";
			boolean submitted = callback.onFilterSubmit(selectedCategory, selectedName, minPrice, maxPrice, his);
			// The grid is emptied whatever onFilterSubmit returns; only the refresh depends on the
			// result.
			productAdapter.setData(new ArrayList<SearchMyModel>(), "");
			if (submitted) {
				refreshProducts();
			}
			if (productGrid != null) {
				productGrid.resetFooter();
			}
		}
	}

	/**
	 * Reports the same five values as a submit, but leaves the grid untouched.
	 */
	final void notifyFilterChanged()
	{
		if (callback != null)
		{
			String his = ViewHelper.isEqualNonEmpty(selectedId, "51")? "mycol" : "nomal";
			callback.onFilterChanged(selectedCategory, selectedName, minPrice, maxPrice, his);
		}
	}

	/**
	 * Nulls the field after recycling, so trackVelocity obtains a new tracker next time.
	 */
	private void releaseVelocityTracker()
	{
		if (velocityTracker != null)
		{
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void onItemClicked(View view)
	{

	}

	/**
	 * Observes drags on the grid to decide when the panel should slide, and never consumes the
	 * event.
	 */
	public class ListTouchListener implements OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			trackVelocity(event);
			switch (event.getAction())
			{

			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates do not change when this group's scrollY changes during
				// the animation.
				touchDownY = touchStartY = (int) event.getRawY();
				touchDownX = touchStartX = (int) event.getRawX();
				if (v instanceof AbsListView)
				{
					AbsListView view = (AbsListView) v;
					firstVisiblePosition = view.getFirstVisiblePosition();
					if (firstVisiblePosition == 0)
					{
						firstItemTop = getFirstChildTop(view);
					}
				}

				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// dy1 is positive when the finger moved down. Example: start 500, up 600 gives dy1
				// 100, which shows the panel only if the list sits at its very top and the move
				// was more vertical than horizontal.
				int up = (int) event.getRawY();
				int velocity1x = (int) event.getRawX();
				float dx1 = velocity1x - touchStartX;
				float dy1 = up - touchStartY;
				Log.i("msg", "lv dx" + dy1 + "sMY" + touchStartY + "firstPostion" + firstVisiblePosition + "thMY" + up + "sss" + firstItemTop);
				if (dy1 > 0)
				{
					// 向下，上滑
					if (firstItemTop != 10000)
					{
						if (firstItemTop == 0 && firstVisiblePosition == 0)
						{
							if (Math.abs(dy1) > Math.abs(dx1))
							{
								autoScroll(1);
							}
						}
					}
				} else if (dy1 <= 0)
				{

					// An upward or zero vertical move with exactly no horizontal movement hides
					// the panel.
					if (dx1 == 0)
					{
						autoScroll(-1);
					}
					dragDirection = -1;

				}
				// Resetting to 0 lets the next MOVE capture a new start point if no DOWN reaches
				// this listener.
				touchDownY = 0;
				touchStartY = 0;
				firstItemTop = 10000;
				releaseVelocityTracker();
				break;
			case MotionEvent.ACTION_MOVE:
				int thisMoveY = (int) event.getRawY();
				int thisMoveX = (int) event.getRawX();
				// Handles a move that arrives without a recorded DOWN by starting the gesture
				// here.
				if (touchDownY == 0)
				{
					touchDownY = touchStartY = thisMoveY;
					touchDownX = touchStartX = thisMoveX;
					if (v instanceof AbsListView)
					{
						AbsListView view = (AbsListView) v;
						firstVisiblePosition = view.getFirstVisiblePosition();
						if (firstVisiblePosition == 0)
						{
							firstItemTop = getFirstChildTop(view);
						}
					}
				}
				VelocityTracker velocityTracker = MyScrollViewForMaterialLibrary.this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000);
				velocityTracker.getYVelocity();
				// dy is the change since the previous move, because touchDownY is updated at the
				// end. totalDy is measured from the start of the gesture.
				int dy = thisMoveY - touchDownY;
				int dx = thisMoveX - touchDownX;
				int totalDy = thisMoveY - touchStartY;
				int tVY = v.getPaddingTop();
				Log.i("msg", "test+move start dsyt" + dy + "postion" + firstVisiblePosition + "st" + firstItemTop + "smy" + totalDy + "vvv" + tVY);
				// Only vertical-dominant steps count. A step with dy 0 never passes, so the last
				// branch below only sees a dy of 1 or -1.
				if (Math.abs(dy) > Math.abs(dx))
				{
					if (dy > 1)
					{// 上滑
						if (firstVisiblePosition == 0)
						{
							if (firstItemTop != 10000)
							{
								// The list counts as at its top here when the first child's top
								// equals the padding top, while ACTION_UP compares it with 0.
								if (firstItemTop == tVY)
								{
									autoScroll(1);
								}
							}
						}
					} else if (dy < -1)
					{
						if (firstItemTop != 10000)
						{
							autoScroll(-1);
						}
					} else
					{
						if (firstVisiblePosition == 0)
						{
							if (firstItemTop != 10000)
							{
								if (totalDy == 0)
								{
									autoScroll(-1);
								}
							}
						}
					}
				}
				touchDownY = thisMoveY;

				break;
			}

			return false;

		}

	}


	/**
	 * Returns 0 for an empty list and the first child's top otherwise; it returns -1 only when an
	 * exception was caught.
	 */
	public int getFirstChildTop(AbsListView listView)
	{

		int top = -1;

		try
		{
			View childAt = listView.getChildAt(0);
			if (childAt == null)
			{
				top = 0;
			} else
			{
				top = childAt.getTop();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return top;

	}

	/**
	 * 缩放显示层
	 */

	public void toggleScroll()
	{
		// 切换计数加一
		++toggleCount;
		if (scroller == null) return;
		boolean collapsed = false;
		// 获取输入层偏移量
		// 主要是为了获得滚动条Y坐标
		int scrollY = getScrollY();
		// 滚动未结束时只记录日志
		if (!scroller.isFinished())
		{
			Log.i("msg", "synononioooooo");
		} else
		{
			// 如果已缩回，则展开
			if (scrollY == 0)
			{
				// 起始点为0，Y坐标伸展向上移动距离，持续0.8秒执行滚动
				scroller.startScroll(0, 0, 0, scrollDistance, 800);
				collapsed = true;
				if (callback != null)
				{
					callback.onEmptyStateChanged(collapsed);
				}
			} else if (scrollY > 0)
			{

				scroller.startScroll(0, scrollY, 0, -scrollDistance, 800);
				if (callback != null)
				{
					callback.onEmptyStateChanged(collapsed);
				}
			}
		}
		// Invalidating starts the draw pass that drives computeScroll.
		invalidate();// fresh view
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int count = getChildCount();


		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);


		int count = getChildCount();

		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);

		}

		setMeasuredDimension(measureWidth, measureHeight);
	}

	public void setMyScrollViewForMaterialLibraryListener(Callback callback)
	{
		this.callback = callback;
	}

    /**
     * Only records and highlights the chosen category; unlike setBrands, it does not search. A
     * null element at index leaves the previous selection, but the data is still replaced.
     */
    public void setCategories(List<NameModel> data, int index){
        if(categoryAdapter!=null&&data!=null){
            if(data.size()>0&&index<data.size()){
				NameModel first=data.get(index);
                if(first!=null){
                    selectedName = first.getName();
                    categoryAdapter.setSelectedName(selectedName);
				}
			}
			categoryAdapter.setData(data);
		}
	}
    /**
     * Only indexes below the adapter's count are passed on, and exceptions are printed.
     */
    public void scrollCategoryTo(int index){
        try {
            categoryAdapter.getDataCount();
			if (index < categoryAdapter.getDataCount())
				categoryList.b(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    /**
     * Records the brand at index and searches at once, before the adapter receives the new data. A
     * failed check there only shows a toast.
     */
    public void setBrands(List<SearchLibrayModel> data, int index){
        if(brandAdapter!=null&&data!=null){
            if(data.size()>0&&index<data.size()){
				SearchLibrayModel first=data.get(index);
                if(first!=null){
                    selectedCategory = first.getName();
                    selectedId = first.getId();
                    brandAdapter.setSelectedName(selectedCategory);
					triggerSearch();
				}
			}
			brandAdapter.setData(data);
		}
	}
    /**
     * Same as setBrands with index 0.
     */
    public void setBrandList(List<SearchLibrayModel> data) {
		if (brandAdapter != null && data != null) {
			if (data.size() > 0) {
				SearchLibrayModel first = data.get(0);
				if (first != null) {
					String name = first.getName();
					selectedId = first.getId();
					selectedCategory = name;
					brandAdapter.setSelectedName(name);
					triggerSearch();
				}
			}
			brandAdapter.setData(data);
		}
	}
    public void scrollBrandTo(int index){
        try {
            brandAdapter.getDataCount();
			if (index < brandAdapter.getDataCount())
				brandList.b(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The grid's count is set to the size of this batch, and keyword is passed on to the adapter
	 * together with the data.
	 */
	public void setProducts(List<SearchMyModel> data, String keyword){
		if (productAdapter != null && data != null && productGrid != null) {
			productGrid.setCurCount(data.size());
			productAdapter.setData(data, keyword);
		}
	}

	/**
	 * Requests the next page with the same filter values the last submit used, including the
	 * stored price range.
	 */
	public void loadMore() {
		if (callback != null) {
			String his = ViewHelper.isEqualNonEmpty(selectedId, "51")? "mycol" : "nomal";
			callback.onLoadMore(selectedCategory, selectedName, minPrice, maxPrice, his);
		}
	}

	public void resetProducts(){
		if(productGrid!=null){
			productGrid.reset();
		}
	}
	public void refreshProducts(){
		if(productGrid!=null){
			productGrid.refresh();
		}
	}

	/**
	 * INVISIBLE rather than GONE, so the text keeps its place in the layer.
	 */
	public void setNoDataVisible(boolean visible) {

		if (noDataText != null) {

			if (visible) {
				noDataText.setVisibility(View.VISIBLE);
			} else {
				noDataText.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Changes the top margin of the empty-state text and asks for a new layout so the margin takes
	 * effect.
	 */
	public void setNoDataForFbTvParams(int topMargin) {
		if (noDataText != null) {
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) noDataText.getLayoutParams();
			p.topMargin = topMargin;
			noDataText.requestLayout();
		}
	}

	public void setNoticeText(String text) {
		if (noDataText != null) {

			noDataText.setText(text);

		}
	}

}

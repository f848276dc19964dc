/*
 * Backs a list of mixed feed cards, each a GuangjieModel whose type string ("daren", "single",
 * "polly", "brand" or "single_theme") picks the content shown. getView builds one vertical
 * LinearLayout per recycled row holding every possible sub-view (title bar, head layout,
 * description, seven horizontal RecyclerViews and a like/price bar) and caches them in a
 * ViewHolder. bindItem then toggles visibility, resizes the shared recycler container for the
 * current type and refills that type's nested adapter. All sizes come from BaseApplication screen
 * values read once in initSize. notifyAction, onItemClick and notifyExtraAction are package-level
 * entry points for the helper listeners, and each relays to the single ActionListener only when
 * one is set.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.GuangjieBannerArrayModel;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.models.GuangjieSigleArrayModel;
import com.pelneria.yida.models.GuangjieSigleThemeModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuangjieItemHeadLayout;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.pelneria.yida.widgets.TextViewForD;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class GuangjieListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty, so getCount is 0 before any setItems; setItems stores the caller's list
	 * reference rather than a copy.
	 */
	List<GuangjieModel> data = new ArrayList<GuangjieModel>();
	private int mWidth;
	private int mMargin;
	private int mSpacing;
	private int mScreenHeight;
	/**
	 * 16% of screen width; used for the head row height and the square hot tag.
	 */
	private int headHeight;
	/**
	 * Height of a "daren" card's container, and the container's starting height when a row is
	 * first built.
	 */
	private int imageHeight;
	private int bannerHeight; // 来自于:
	private int pollyHeight; // 主题
	private int pollyMultiHeight; // 多个主题展开模式
	private int brandHeight; // 品牌
	private int mColumns;
	private int mWidthItem;
	/**
	 * Null until setActionListener is called; while it is null, notifyAction and notifyExtraAction
	 * drop every event.
	 */
	private ActionListener mListener;
	/**
	 * One image loader, fetched once in initSize and handed to every nested adapter created in
	 * getView.
	 */
	private BitmapUtils bitmapUtil;
	private int pollyFixHeight; // 多图单品的高度
	private int subTitleColor;
	private int black_20_9a9a9a;
	private int index;
	private int titleBarColor;
	private int singleThemeHeight;

	/**
	 * Context is kept for building views and reading colors. All sizes are computed here once, so
	 * different screen metrics take effect only in a new adapter.
	 */
	public GuangjieListAdapter(Context c) {
		this.mContext = c;
		initSize();
	}

	public void clear() {
	}

	public void recycle(){
	}
	/**
	 * Derives every card dimension from the screen width and the BaseApplication spacing values,
	 * so cards scale with the device.
	 */
	private void initSize() {
		// Static fields on BaseApplication must already hold real values; if they are still 0,
		// every size below is 0 and the rows collapse.
		mWidth = BaseApplication.screenPixelWidth;
		mScreenHeight = BaseApplication.screenHeightPx;
		mSpacing = BaseApplication.gridGap;
		mMargin = BaseApplication.spacing;
		// The int cast truncates toward zero. For example, 1080 * 0.16 = 172.8 becomes 172 and
		// 1080 * 0.8 = 864.
		headHeight = (int) (mWidth * 0.16f); // 高度
		imageHeight = (int) (mWidth * 0.8F); // 发现的高度
		bannerHeight = (int) (mWidth * 1.0F);
		// 90% of the width minus one margin. With width 1080 and spacing 20 this is 972 - 20 =
		// 952, used for multi-image "single" rows.
		pollyFixHeight = (int) (mWidth * 0.9f) - mMargin;
		// Multiplying by 4 before dividing by 3 keeps the 4:3 ratio exact in integer math. With
		// width 1080, headHeight 172 and gridGap 100 this is 1440 + 172 + 300 = 1912.
		pollyHeight = mWidth * 4 / 3 + headHeight + mSpacing * 3;
		// Same 4:3 rule applied to the truncated 90% width: 972 * 4 / 3 = 1296, plus 172 + 300 -
		// 20, gives 1748 on the example screen.
		pollyMultiHeight = (int) (mWidth * 0.9f) * 4 / 3 + headHeight + mSpacing * 3 - mMargin; // 多个
		brandHeight = (int) (mWidth * 0.9f) + mSpacing * 3 - mMargin; // 不要点赞条,三个距离.
		// Same formula as brandHeight, so brand and single_theme rows get equal container heights
		// (972 + 300 - 20 = 1252 on the example screen).
		singleThemeHeight = (int) (mWidth * 0.9f) + mSpacing * 3 - mMargin;
		mColumns = 2;
		mWidthItem = mWidth;
		index = 0;
		// Colors are resolved once; subTitleColor and titleBarColor read the same color resource.
		subTitleColor = mContext.getResources().getColor(R.color.black_333333_menu_bg);
		black_20_9a9a9a = mContext.getResources().getColor(R.color.black_20_9a9a9a);
		titleBarColor = mContext.getResources().getColor(R.color.black_333333_menu_bg);
		bitmapUtil = BitmapHelp.getBitmapUtils(mContext.getApplicationContext());
	}

	/**
	 * Replaces any earlier listener; passing null stops all further callbacks.
	 */
	public void setActionListener(ActionListener listener) {
		this.mListener = listener;
	}

	/**
	 * Keeps the given list itself and redraws visible rows. The list must be non-null because
	 * getCount calls size() on it.
	 */
	public void setItems(List<GuangjieModel> mItems) {
		this.data = mItems;
		notifyDataSetChanged();
	}

	/**
	 * Holds every sub-view of one row so recycled rows skip the building branch of getView. Every
	 * row carries every view, and bindItem only switches which ones are visible.
	 */
	public class ViewHolder {
		RelativeLayout titleBar;// 最火热点
		TextView subTitle; // 补充信息
		GuangjieItemHeadLayout headLayout; // 增加头像信息
		/**
		 * Horizontal list for a "daren" card, filled through its FindAdapter.
		 */
		RecyclerView daRenList;
		RecyclerView bannerList;
		RecyclerView pollyList; // 来自于专题
		RecyclerView brandList; // 品牌列表
		RecyclerView pollyMultiList; // 专题列表数据
		RecyclerView themeList;
		TextView descriptionText;
		/**
		 * Multi-image list for "single" rows with more than one banner; bannerList handles zero or
		 * one.
		 */
		RecyclerView singleBannerList;
		/**
		 * Shared parent of the seven lists; its height is reset per type in bindItem.
		 */
		RelativeLayout recyclerContainer;
		TextView recommendTitle;
		/**
		 * Like and price bar, visible only for "single" rows.
		 */
		GuanjieLoveItemLayout loveLayout;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the model; callers needing the
		// GuangjieModel must index the data list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout mainLayout = new LinearLayout(mContext);
			convertView = mainLayout;
			// AbsListView.LayoutParams is needed because the row's parent is the list itself;
			// width is fixed to the screen width and height follows content.
			AbsListView.LayoutParams mainLayoutParams = new AbsListView.LayoutParams(mWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			mainLayout.setId(1000);
			mainLayout.setLayoutParams(mainLayoutParams);
			View divider1 = new View(mContext);
			// A 2px light-grey rule, followed by a grey band twice the margin tall that separates
			// cards.
			LinearLayout.LayoutParams layoutDiver1 = new LinearLayout.LayoutParams(mWidth, 2);
			divider1.setBackgroundColor(0xffe5e5e5);
			divider1.setLayoutParams(layoutDiver1);
			mainLayout.addView(divider1);

			View divider11 = new View(mContext);
			LinearLayout.LayoutParams layoutDiver2 = new LinearLayout.LayoutParams(mWidth, (mMargin + mMargin));
			divider11.setBackgroundColor(0xfff3f3f3);
			divider11.setLayoutParams(layoutDiver2);
			mainLayout.addView(divider11);

			TextView recommendTitle = new TextView(mContext);
			// Recommendation strip half a grid gap tall; it is added hidden, and getView shows it
			// only when is_similar is "1".
			LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(mWidth, mSpacing / 2);

			recommendTitle.setLayoutParams(params0);
			recommendTitle.setGravity(Gravity.CENTER);
			recommendTitle.setTextColor(Color.WHITE);
			recommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
			recommendTitle.setBackgroundColor(0xffe5e5e5);
			recommendTitle.setText("- - - - - - - -可能感兴趣的推荐- - - - - - - -");
			mainLayout.addView(recommendTitle);
			recommendTitle.setVisibility(View.GONE);

			RelativeLayout titleBar = new RelativeLayout(mContext);
			// Title strip one grid gap tall with a fixed "主题" label and the subTitle beside it;
			// bindItem shows it only for multi-entry "polly" rows.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mWidth, mSpacing);
			titleBar.setBackgroundColor(0xff64c8c8);
			titleBar.setLayoutParams(params1);
			mainLayout.addView(titleBar);

			TextView descTitle = new TextView(mContext); // desc
			RelativeLayout.LayoutParams descTitleParams = new RelativeLayout.LayoutParams(mSpacing, mSpacing);
			descTitleParams.leftMargin = mMargin;
			descTitle.setLayoutParams(descTitleParams);
			descTitle.setGravity(Gravity.CENTER_VERTICAL);
			descTitle.setTextColor(Color.WHITE);
			descTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
			descTitle.setText("主题");
			titleBar.addView(descTitle);

			TextView subTitle = new TextView(mContext); // desc
			// The width leaves room for the label and two margins, and the left margin pushes the
			// text past the label, so both fit across the row. With width 1080, gridGap 100 and
			// spacing 20: width 940 and left margin 140, ending at 1080.
			RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(mWidth - mMargin - mMargin - mSpacing,
					mSpacing);
			subTitleParams.leftMargin = mSpacing + mMargin + mMargin;
			subTitle.setLayoutParams(subTitleParams);
			subTitle.setGravity(Gravity.CENTER_VERTICAL);
			subTitle.setTextColor(Color.WHITE);
			subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
			titleBar.addView(subTitle);
			RelativeLayout divider = new RelativeLayout(mContext);
			// Header area whose children (head layout, description text, hot tag) are positioned
			// from its top-left corner; its height follows the tallest visible child.
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			divider.setLayoutParams(params3);
			mainLayout.addView(divider);

			GuangjieItemHeadLayout headLayout = new GuangjieItemHeadLayout(mContext);
			LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(mWidth, headHeight);
			headLayout.setLayoutParams(params6);
			headLayout.setGravity(Gravity.CENTER_VERTICAL);
			int headLayoutId = 10010011;
			headLayout.setId(headLayoutId);
			divider.addView(headLayout);

			// Description offsets for width 1080: the left margin is 118 + 32 = 150 and the top
			// margin is 118 / 2 + 32 = 91.
			int mTextLeftMargin = (int) (mWidth * 0.11f);
			int mAddMargin = (int) (mWidth * 0.03f);
			int mAddMarginTop = (int) (mWidth * 0.03f);
			mAddMargin = mAddMargin + mTextLeftMargin;

			TextView descriptionText = new TextView(mContext);
			RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(mWidth - mAddMargin,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params8.leftMargin = mAddMargin;
			params8.topMargin = mTextLeftMargin / 2 + mAddMarginTop;
			descriptionText.setLayoutParams(params8);
			descriptionText.setPadding(mMargin, 0, mMargin, mMargin);
			descriptionText.setTextColor(0xff333333);
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.scaleY);
			divider.addView(descriptionText);

			// Not stored in the ViewHolder, so nothing in bindItem can show it; it stays hidden
			// after creation.
			TextViewForD mHotTag = new TextViewForD(mContext, headHeight, headHeight, BaseApplication.gridGap / 2, 45);
			RelativeLayout.LayoutParams mHotTagParams = new RelativeLayout.LayoutParams(headHeight, headHeight);
			mHotTag.setLayoutParams(mHotTagParams);
			divider.addView(mHotTag);
			mHotTag.setVisibility(View.GONE);

			RelativeLayout recyclerContainer = new RelativeLayout(mContext);
			// All seven lists below use MATCH_PARENT inside this container, so they overlap; only
			// one is visible per row.
			LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(mWidth, imageHeight);
			recyclerContainer.setLayoutParams(recyclerParams);
			int recyclerLayoutId = 10010012;
			recyclerContainer.setId(recyclerLayoutId);
			mainLayout.addView(recyclerContainer);

			/** 达人. */
			RecyclerView daRenList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams daRenListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			daRenList.setLayoutParams(daRenListParams);
			LinearLayoutManager daRenLayoutManager = new LinearLayoutManager(mContext);
			daRenLayoutManager.a(0);
			daRenList.setLayoutManager(daRenLayoutManager);
			// Each row view gets its own nested adapter instances. bindItem later retrieves them
			// through getAdapter and an instanceof check rather than from the holder.
			FindAdapter daRenAdapter = new FindAdapter(mContext, bitmapUtil);
			daRenList.setAdapter(daRenAdapter);
			recyclerContainer.addView(daRenList);
			/** 单品(单图). */
			RecyclerView bannerList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams bannerListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			bannerList.setLayoutParams(bannerListParams);
			LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(mContext);
			bannerLayoutManager.a(0);
			bannerList.setLayoutManager(bannerLayoutManager);
			SingleBannerAdapter bannerAdapter = new SingleBannerAdapter(mContext,bitmapUtil);
			bannerList.setAdapter(bannerAdapter);
			recyclerContainer.addView(bannerList);
			/** 单品(多图) */
			RecyclerView singleBannerList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams singleBannerParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			singleBannerList.setLayoutParams(singleBannerParams);
			LinearLayoutManager singleBannerLayoutManager = new LinearLayoutManager(mContext);
			singleBannerLayoutManager.a(0);
			singleBannerList.setLayoutManager(singleBannerLayoutManager);
			BannerArrayAdapter singleBannerAdapter = new BannerArrayAdapter(mContext,bitmapUtil);
			singleBannerList.setAdapter(singleBannerAdapter);
			recyclerContainer.addView(singleBannerList);
			/** 来自于专题. */
			RecyclerView pollyList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams pollyListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			pollyList.setLayoutParams(pollyListParams);
			LinearLayoutManager pollyLayoutManager = new LinearLayoutManager(mContext);
			pollyLayoutManager.a(0);
			pollyList.setLayoutManager(pollyLayoutManager);
			PollyAdapter pollyAdapter = new PollyAdapter(mContext,bitmapUtil);
			pollyList.setAdapter(pollyAdapter);
			recyclerContainer.addView(pollyList);
			/** 来自于专题.集合模式 */
			RecyclerView pollyMultiList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams pollyMultiListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			pollyMultiList.setLayoutParams(pollyListParams);
			LinearLayoutManager pollyMultiLayoutManager = new LinearLayoutManager(mContext);
			pollyMultiLayoutManager.a(0);
			pollyMultiList.setLayoutManager(pollyMultiLayoutManager);
			PollyAdapter2 pollyMultiAdapter = new PollyAdapter2(mContext,bitmapUtil);
			pollyMultiList.setAdapter(pollyMultiAdapter);
			recyclerContainer.addView(pollyMultiList);
			/** 品牌 */
			RecyclerView brandList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams brandListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			brandList.setLayoutParams(brandListParams);
			LinearLayoutManager brandListManager = new LinearLayoutManager(mContext);
			brandListManager.a(0);
			brandList.setLayoutManager(brandListManager);
			BrandAdapter brandAdapter = new BrandAdapter(mContext,bitmapUtil);
			brandList.setAdapter(brandAdapter);
			recyclerContainer.addView(brandList);
			/**主题单品展示*/
			RecyclerView themeList = new RecyclerView(mContext);
			RelativeLayout.LayoutParams themeListParams = new RelativeLayout.LayoutParams(mWidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			themeList.setLayoutParams(brandListParams);
			LinearLayoutManager themeListManager = new LinearLayoutManager(mContext);
			themeListManager.a(0);
			themeList.setLayoutManager(themeListManager);
			SingleThemeAdapter singleThemeAdapter = new SingleThemeAdapter(mContext,bitmapUtil);
			themeList.setAdapter(singleThemeAdapter);
			recyclerContainer.addView(themeList);
			/** 点赞、价格栏 */
			GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(mContext, mWidth, mSpacing * 3, mSpacing * 3 / 2, mSpacing * 3 / 2, 0);
			LinearLayout.LayoutParams loveLayoutParams = new LinearLayout.LayoutParams(mWidth, mSpacing * 3);
			loveLayout.setLayoutParams(loveLayoutParams);
			mainLayout.addView(loveLayout);

			holder.recommendTitle = recommendTitle;
			holder.titleBar = titleBar;
			holder.subTitle = subTitle;
			holder.headLayout = headLayout;
			holder.descriptionText = descriptionText;
			holder.daRenList = daRenList;
			holder.bannerList = bannerList;
			holder.pollyList = pollyList;
			holder.brandList = brandList;
			holder.pollyMultiList = pollyMultiList;
			holder.themeList = themeList;
			holder.singleBannerList = singleBannerList;
			holder.recyclerContainer = recyclerContainer;
			holder.recommendTitle = recommendTitle;
			holder.loveLayout = loveLayout;
			// The holder is stored as the tag; the else branch relies on every convertView passed
			// back having been built by this method.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Bind errors are caught and printed, so a bad model leaves the row partly bound instead
		// of crashing the list.
		try {
			// The size check avoids calling get on an empty list. A null model is skipped, leaving
			// the recycled view showing its previous content.
			if (data.size() > 0) {
				GuangjieModel itemList = data.get(position);
				if (itemList != null) {
					String type = itemList.getType();
					// Only an is_similar value equal to "1" shows the strip; any other value hides
					// it, which also clears a strip left over on a recycled row.
					if (ViewHelper.isEqualNonEmpty("1", itemList.getIs_similar()) ) {
						holder.recommendTitle.setVisibility(View.VISIBLE);
					}else{
						holder.recommendTitle.setVisibility(View.GONE);
					}
					bindItem(holder, type, itemList, position);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Chooses the content by comparing type with five fixed strings. Each branch sets visibility
	 * on all eleven toggled views, sizes recyclerContainer, fills that type's nested adapter and
	 * installs new listeners carrying position, model and type so callbacks can identify the row.
	 * An unrecognised type changes nothing, so a recycled row keeps its previous layout.
	 */
	private void bindItem(final ViewHolder holder, final String type, final GuangjieModel itemList, final int position) {
		try {
			if (ViewHelper.isEqualNonEmpty(type, "daren")) {
				holder.daRenList.setVisibility(View.VISIBLE);
				holder.bannerList.setVisibility(View.GONE);
				holder.singleBannerList.setVisibility(View.GONE);
				holder.pollyList.setVisibility(View.GONE);
				holder.brandList.setVisibility(View.GONE);
				holder.pollyMultiList.setVisibility(View.GONE);
				holder.themeList.setVisibility(View.GONE);
				holder.titleBar.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.GONE);
				holder.loveLayout.setVisibility(View.GONE);
				// A "daren" card shows only its horizontal list at imageHeight (864 for width
				// 1080); the header, title bar and like bar are hidden.
				ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, imageHeight);
				List<GuangjieDarenArrayModel> daRenArray = itemList.getImage_info_list();
				// 数据填充
				RecyclerView.Adapter adapter = holder.daRenList.getAdapter();
				if (adapter instanceof FindAdapter) {
					FindAdapter darenAdapter = (FindAdapter) adapter;
					// FindAdapter takes a FindModel, so the user fields are copied from the
					// GuangjieModel on each bind; a follow recorded on the GuangjieModel by
					// DarenAttentionListener appears on the next bind.
					FindModel item = new FindModel();
					item.setUser_icon(itemList.getUser_icon());
					item.setUser_name(itemList.getUser_name());
					item.setUser_id(itemList.getUser_id());
					item.setIntroduce(itemList.getIntroduce());
					item.setUser_att(itemList.getUser_att());
					item.setAge(itemList.getAge());
					item.setBody_fat(itemList.getBody_fat());
					item.setBody_high(itemList.getBody_high());
					darenAdapter.setData(item, daRenArray);
					// A fresh listener on each bind replaces the one from the row's previous
					// model, so clicks report the current position.
					darenAdapter.setOnItemClickListener(new DarenAttentionListener(this, itemList, position, type));
				}

				holder.descriptionText.setVisibility(View.GONE);
				holder.descriptionText.setText("");
			} else if (ViewHelper.isEqualNonEmpty(type, "single")) { // 热点,单品推荐.
				holder.daRenList.setVisibility(View.GONE);
				holder.titleBar.setVisibility(View.GONE);
				holder.brandList.setVisibility(View.GONE);
				holder.pollyList.setVisibility(View.GONE);
				holder.pollyMultiList.setVisibility(View.GONE);
				holder.themeList.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.VISIBLE);
				// Java string concatenation turns a null source into the text "null" after the
				// prefix.
				holder.headLayout.setDataToView(itemList.getName(), "来源于：" + itemList.getSource(), itemList.getUser_icon());
				holder.headLayout.setOnClickListener(new BuyClickListener(this, holder, position, itemList, type));
				List<GuangjieBannerArrayModel> bannerArray = itemList.getBanner_array();
				// More than one banner switches to the multi-image list at pollyFixHeight. Zero,
				// one or a null array uses the single-image list at bannerHeight, and that array
				// is still passed to SingleBannerAdapter as is.
				if (bannerArray != null && bannerArray.size() > 1) {
					holder.bannerList.setVisibility(View.GONE);
					holder.singleBannerList.setVisibility(View.VISIBLE);
					ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, pollyFixHeight);
					RecyclerView.Adapter adapter = holder.singleBannerList.getAdapter();
					if (adapter instanceof BannerArrayAdapter) {
						BannerArrayAdapter subAdapter = (BannerArrayAdapter) adapter;
						subAdapter.setItems(bannerArray);
						subAdapter.setOnItemClickListener(new ItemNameSelectListener(this, holder, position, itemList, type));
					}
				} else {
					holder.bannerList.setVisibility(View.VISIBLE);
					ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, bannerHeight);
					holder.singleBannerList.setVisibility(View.GONE);
					RecyclerView.Adapter adapter = holder.bannerList.getAdapter();
					if (adapter instanceof SingleBannerAdapter) {
						SingleBannerAdapter subAdapter = (SingleBannerAdapter) adapter;
						subAdapter.setItems(bannerArray);
						subAdapter.setOnItemClickListener(new ItemNameChoiceListener(this, holder, position, itemList, type));
					}
				}
				holder.descriptionText.setVisibility(View.GONE);
				holder.loveLayout.setVisibility(View.VISIBLE);
				List<GuangjiePollyTopicModel> topicArray = itemList.getTopic_array();
				// Like count, own-favour flag, price fields and buy URL all come from the row
				// model; getPrice_prefix is what fills the original-price slot.
				holder.loveLayout.setPositionToView(topicArray);
				// 赞
				String likeCount = itemList.getFavour_count();
				String self_favor = itemList.getSelf_favour();
				String info = itemList.getBuy_url();
				String discountPrice = itemList.getDiscount_price();
				String original_price = itemList.getPrice_prefix();
				holder.loveLayout.setPriceToView(original_price, discountPrice, info); // 保存原购买链接.
				holder.loveLayout.setAttToView(self_favor, likeCount, false);
				// self_favor and likeCount are also captured in LoveActionListener, so it holds
				// the values from bind time.
				holder.loveLayout.setGuanjieLoveItemLayoutListener(new LoveActionListener(this, holder, position, itemList, type, self_favor, likeCount));
				holder.descriptionText.setText("");
			}else if (ViewHelper.isEqualNonEmpty(type, "polly")) {
				String desc = itemList.getInfo();
				// 中间的数据
				List<GuangjiePollyArrayModel> pollyArray = itemList.getPolly_list();
				// More than one polly entry uses the collection list with the title bar showing
				// info, at pollyMultiHeight. One entry, none or a null list uses pollyList at
				// pollyHeight.
				if (pollyArray != null && pollyArray.size() > 1) {
					// 增加标题信息.
					holder.daRenList.setVisibility(View.GONE);
					holder.bannerList.setVisibility(View.GONE);
					holder.singleBannerList.setVisibility(View.GONE);
					holder.pollyMultiList.setVisibility(View.VISIBLE);
					holder.pollyList.setVisibility(View.GONE);
					holder.brandList.setVisibility(View.GONE);
					holder.themeList.setVisibility(View.GONE);
					holder.titleBar.setVisibility(View.VISIBLE);
					holder.subTitle.setText(desc);
					
					holder.headLayout.setVisibility(View.GONE);
					holder.loveLayout.setVisibility(View.GONE);
					holder.descriptionText.setVisibility(View.GONE);
					ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, pollyMultiHeight);
					RecyclerView.Adapter adapter = holder.pollyMultiList.getAdapter();
					if (adapter instanceof PollyAdapter2) {
						PollyAdapter2 subAdapter = (PollyAdapter2) adapter;
						subAdapter.setItems(pollyArray);
						subAdapter.setOnItemClickListener(new ItemActionForwarder(this, type, position, itemList));
					}
				} else {
					holder.daRenList.setVisibility(View.GONE);
					holder.bannerList.setVisibility(View.GONE);
					holder.singleBannerList.setVisibility(View.GONE);
					holder.pollyList.setVisibility(View.VISIBLE);
					holder.pollyMultiList.setVisibility(View.GONE);
					holder.brandList.setVisibility(View.GONE);
					holder.themeList.setVisibility(View.GONE);
					holder.titleBar.setVisibility(View.GONE);
					holder.headLayout.setVisibility(View.GONE);
					holder.loveLayout.setVisibility(View.GONE);
					holder.descriptionText.setVisibility(View.GONE);
					// The single-entry layout uses the full-width 4:3 height (1912 on the example
					// screen), while the collection uses the 90%-width variant.
					ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, pollyHeight);
					RecyclerView.Adapter adapter = holder.pollyList.getAdapter();
					if (adapter instanceof PollyAdapter) {
						PollyAdapter subAdapter = (PollyAdapter) adapter;
						subAdapter.setItems(pollyArray);
						subAdapter.setOnItemClickListener(new ItemClickForwarder(this, type, position, itemList));
					}
				}
				holder.descriptionText.setText("");
			} else if (ViewHelper.isEqualNonEmpty(type, "brand")) {// 品牌
				holder.daRenList.setVisibility(View.GONE);
				holder.bannerList.setVisibility(View.GONE);
				holder.singleBannerList.setVisibility(View.GONE);
				holder.pollyList.setVisibility(View.GONE);
				holder.brandList.setVisibility(View.VISIBLE);
				holder.pollyMultiList.setVisibility(View.GONE);
				holder.themeList.setVisibility(View.GONE);
				holder.titleBar.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.VISIBLE);
				holder.descriptionText.setVisibility(View.VISIBLE);
				holder.loveLayout.setVisibility(View.GONE);
				String title = itemList.getName();
				String subTitle = " ";
				holder.headLayout.setDataToView(title, subTitle, itemList.getLogo_path());
				holder.headLayout.setOnClickListener(new SeeMoreClickListener(this, position, itemList, type));
				ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, brandHeight);
				// 数据填充
				List<GuangjieSigleArrayModel> bandArray = itemList.getSingle_array();
				RecyclerView.Adapter adapter = holder.brandList.getAdapter();
				if (adapter instanceof BrandAdapter) {
					BrandAdapter subAdapter = (BrandAdapter) adapter;
					// setData receives both the single array and brand_bg from the model.
					subAdapter.setData(bandArray, itemList.getBrand_bg());
					subAdapter.setOnItemClickListener(new ArrayActionListener(this, position, itemList, type));
				}
				holder.descriptionText.setText(itemList.getDescription());
			} else if (ViewHelper.isEqualNonEmpty(type, "single_theme")) {
				holder.daRenList.setVisibility(View.GONE);
				holder.bannerList.setVisibility(View.GONE);
				holder.singleBannerList.setVisibility(View.GONE);
				holder.pollyList.setVisibility(View.GONE);
				holder.brandList.setVisibility(View.GONE);
				holder.themeList.setVisibility(View.VISIBLE);
				holder.pollyMultiList.setVisibility(View.GONE);
				holder.titleBar.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.VISIBLE);
				holder.descriptionText.setVisibility(View.GONE);
				holder.loveLayout.setVisibility(View.GONE);
				String title ="主题："+itemList.getInfo();
				String content = "单品推荐主题";
				holder.headLayout.setDataToView(title, content, itemList.getTheme_image());
				// Installing a listener, even one whose onClick is empty, replaces any click
				// handler a "single" or "brand" row left on this recycled header.
				holder.headLayout.setOnClickListener(new NoOpClickListener(this));
				ViewHelper.setLinearLayoutSize(holder.recyclerContainer, mWidth, singleThemeHeight);
				List<GuangjieSigleThemeModel> singleArray = itemList.getSingleArray();
				RecyclerView.Adapter adapter = holder.themeList.getAdapter();
				if (adapter instanceof SingleThemeAdapter) {
					SingleThemeAdapter subAdapter = (SingleThemeAdapter) adapter;
					subAdapter.setData(singleArray, itemList.getTheme_image());
					subAdapter.setOnItemClickListener(new ItemActionListener(this, position, itemList, type));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Relays a row event to the ActionListener, or drops it when none is set. convertView may be
	 * null, as DarenAttentionListener passes it.
	 */
	final void notifyAction(View convertView, int position, GuangjieModel itemList, String type, String action, int firstIndex, String value) {
		if (mListener != null) {
			mListener.onItemAction(convertView, position, itemList, type, action, firstIndex, value);
		}
	}

	/**
	 * Dispatches by action string. "图片", "see_more" and "头像" forward unchanged with an empty
	 * value. "tiwen" and "shoucang" look up the polly entry at index in the model at position and
	 * forward its title as the value. "buy" and unknown actions produce no callback.
	 */
	final void onItemClick(View v, String type, String action, int position, int index, GuangjieModel itemList) {
		if (ViewHelper.isEqualNonEmpty(action, "buy")) { // 购买.
		} else if (ViewHelper.isEqualNonEmpty(action, "图片")) { // 查看详情信息
			notifyAction(v, position, itemList, type, action, index, "");
		}else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {  //提问.
			// Reads from the data list by position rather than using itemList, so position must
			// still be valid for the current list.
			GuangjieModel item = data.get(position);
			if(item!=null){
				List<GuangjiePollyArrayModel> pollys = item.getPolly_list();
				if(pollys!=null&&pollys.size()>0){
					// index is assumed to be a valid entry in the polly list; only emptiness is
					// checked before get.
					GuangjiePollyArrayModel poll = pollys.get(index);
					if (poll != null) {
						notifyAction(v, position, itemList, type, action, index, poll.getTitle());
					}
				}
			}
		}else if(ViewHelper.isEqualNonEmpty(action, "shoucang")){ //收藏.
			GuangjieModel item = data.get(position);
			if(item!=null){
				List<GuangjiePollyArrayModel> pollys = item.getPolly_list();
				if(pollys!=null&&pollys.size()>0){
					GuangjiePollyArrayModel poll = pollys.get(index);
					if (poll != null) {
						// Marks the entry as favoured and raises its count in the model before
						// notifying, so the next bind shows the new state. For example, a count of
						// "12" becomes "13".
						poll.setSelf_favour("1");
						String cnt = poll.getFavour_count();
						int cnt1 = SystemUtils.parseIntSafe(cnt);
						poll.setFavour_count((cnt1 + 1) + "");
						notifyAction(v, position, itemList, type, action, index, poll.getTitle());
					}
				}
			}
		}else if (ViewHelper.isEqualNonEmpty(action, "see_more")) { // 查看详情信息
			notifyAction(v, position, itemList, type, action, index, "");
		}else if (ViewHelper.isEqualNonEmpty(action, "头像")) {
			notifyAction(v, position, itemList, type, action, index, "");
		}
	}

	/**
	 * Second channel for actions that carry a user id and name instead of a row model; it is
	 * dropped when no listener is set.
	 */
	void notifyExtraAction(String type, String action, String userId, String name) {
		if (mListener != null) {
			mListener.onExtraAction(type, action, userId, name);
		}
	}

	/**
	 * Implemented by whoever calls setActionListener. onItemAction receives row events with
	 * position, model, type, action, nested index and an optional value.
	 */
	public interface ActionListener {

		void onItemAction(View v, int position, GuangjieModel itemList, String type, String action, int index,
						String value);

		/**
		 * Receives events identified only by type, action, an id string and text content.
		 */
		void onExtraAction(String type, String action, String ids, String content);
	}

}

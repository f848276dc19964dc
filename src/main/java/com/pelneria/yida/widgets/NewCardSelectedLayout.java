/*
 * Builds a three-column filter panel: a title row, a vertical list of option TextViews under each
 * title, and a full-width confirm TextView below the lists. Each column keeps a list of
 * CardSelectedMenuModel entries that runs in the same order as that column's child views. The
 * initial highlight of an option comes from comparing it with fields of a NewAskForCardModel. The
 * apply*Selection methods change the highlights for a tapped tag and write the chosen value back
 * into that model, which callers read through getNacm.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardSelectedMenuModel;
import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭配卡筛选的数据
 */
public class NewCardSelectedLayout extends RelativeLayout {
	/**
	 * Context used to create every child view in initLayout.
	 */
	private Context context;

	/**
	 * Option strings for each column; a null or empty array gives an empty column.
	 */
	private String recommendOptions[], sceneOptions[], bodyOptions[];
	/**
	 * Filter model: the initial highlights are read from it, the apply*Selection methods write to
	 * it, and getNacm exposes it.
	 */
	private NewAskForCardModel askForCardModel;

	private LinearLayout recommendLayout, sceneLayout, bodyLayout;

	/**
	 * Each key is used as the column's title text, as the tag of its LinearLayout, and as the
	 * selector in applyCategorySelection.
	 */
	private final String recommendKey = "推荐";

	private final String sceneKey = "场合";

	private final String bodyKey = "体型";

	/**
	 * One model per option view that was added, in child order, so index i here matches
	 * getChildAt(i) of the same column's layout.
	 */
	private List<CardSelectedMenuModel> recommendItem = new ArrayList<CardSelectedMenuModel>();
	private List<CardSelectedMenuModel> body2Item = new ArrayList<CardSelectedMenuModel>();
	private List<CardSelectedMenuModel> sceneItem = new ArrayList<CardSelectedMenuModel>();

	/**
	 * Pixel sizes, all derived in initLayout from BaseApplication values.
	 */
	private int columnWidth, titleHeight, listHeight, confirmHeight, gap,
			itemTextSize, titleTextSize, confirmTextSize, unit;

	private int totalWidth, totalHeight, leftOffset;
	private int textColor;

	public NewCardSelectedLayout(Context context) {
		super(context);
	}

	/**
	 * Builds the whole panel at once; the one-argument constructor builds nothing and leaves the
	 * option arrays and the model null.
	 */
	public NewCardSelectedLayout(Context context, String recommendOptions[],
			String sceneOptions[], String bodyOptions[], int totalWidth,
			int totalHeight, int leftOffset) {
		super(context);
		this.context = context;
		this.recommendOptions = recommendOptions;
		this.sceneOptions = sceneOptions;
		this.bodyOptions = bodyOptions;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
		this.leftOffset = leftOffset;
		initLayout();
	}

	// 兼容数据为NULL的情况
	String checkedNonEmpty(Object obj) {
		// Returns the tag when it is a String; null or any other type becomes "", so such a view
		// never matches a tapped tag.
		return obj != null && obj instanceof String ? (String) obj : "";
	}

	/**
	 * 组件初始化
	 */
	private void initLayout() {
		// 一列的宽度
		columnWidth = (totalWidth - leftOffset * 2) / 3;
		// columnWidth splits the width left after both side offsets into three: totalWidth 1080
		// and leftOffset 30 give (1080 - 60) / 3 = 340, and integer division drops any remainder.
		gap = BaseApplication.spacing;
		// Title and confirm heights are two units each; for example gridGap 120 gives unit 60 and
		// titleHeight 120.
		unit = BaseApplication.gridGap / 2;
		titleHeight = unit * 2;
		confirmHeight = unit * 2;
		// With gap 10 and unit 60 this gives 10 * 12 + 60 * 6 = 480 px.
		listHeight = gap * 12 + unit * 6; // 一份等于基础间隙，列表高度大概等于等于6份加12个间隙

		textColor = getResources().getColor(R.color.black_30_3d3d3d);
		// All text sizes are set in raw pixels from unit: unit 60 gives items 30 px and titles 40
		// px.
		itemTextSize = unit / 2;

		titleTextSize = unit * 2 / 3;
		confirmTextSize = unit * 2 / 3;

		// The model must be set before the add*Items calls, because applyCategorySelection reads
		// it to choose the initial highlights.
		if (BaseApplication.newAskCard != null) {
			setNacm(BaseApplication.newAskCard.getClone());
		} else {
			setNacm(new NewAskForCardModel());
		}
		// askForCardModel is a clone of BaseApplication.newAskCard when that is non-null;
		// otherwise it starts as an empty model.
		Log.i("msg", "setNacm" + askForCardModel.toString());

		// 推荐
		TextView recommend = new TextView(context);
		// The three titles differ only in leftMargin: they sit at leftOffset, plus one column
		// width, plus two, all at the top of the panel.
		RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
				columnWidth, titleHeight);
		tlp.leftMargin = leftOffset;
		recommend.setLayoutParams(tlp);
		recommend.setTextColor(textColor);
		recommend.setText(recommendKey);
		recommend.setGravity(Gravity.CENTER);
		recommend.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		this.addView(recommend);

		// 场合
		TextView scene = new TextView(context);
		RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(
				columnWidth, titleHeight);
		slp.leftMargin = leftOffset + columnWidth;
		scene.setLayoutParams(slp);
		scene.setTextColor(textColor);
		scene.setText(sceneKey);
		scene.setGravity(Gravity.CENTER);
		scene.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		this.addView(scene);

		// 体型
		TextView bodyType = new TextView(context);
		RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(
				columnWidth, titleHeight);
		blp.leftMargin = leftOffset + columnWidth * 2;
		bodyType.setLayoutParams(blp);
		bodyType.setTextColor(textColor);
		bodyType.setText(bodyKey);
		bodyType.setGravity(Gravity.CENTER);
		bodyType.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		this.addView(bodyType);

		// The confirm view spans all three columns and sits at topMargin titleHeight + listHeight,
		// directly under the lists; it is exposed as a public field.
		confirmButton = new TextView(context);
		RelativeLayout.LayoutParams close_lp = new RelativeLayout.LayoutParams(
				columnWidth * 3, confirmHeight);
		close_lp.leftMargin = leftOffset;
		close_lp.topMargin = titleHeight + listHeight;
		confirmButton.setLayoutParams(close_lp);
		confirmButton.setTextColor(textColor);
		confirmButton.setText("确定");
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
		confirmButton.setBackgroundResource(R.drawable.corners_bund_white_black_bg);
		this.addView(confirmButton);

		// -----------------------------推荐列表--------------------
		recommendLayout = new LinearLayout(context);
		// Each list has the same size as its title column and starts just below it.
		RelativeLayout.LayoutParams r_lp = new RelativeLayout.LayoutParams(
				columnWidth, listHeight);
		r_lp.leftMargin = leftOffset;
		r_lp.topMargin = titleHeight;
		recommendLayout.setLayoutParams(r_lp);
		recommendLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		recommendLayout.setOrientation(LinearLayout.VERTICAL);
		recommendLayout.setTag(recommendKey);

		this.addView(recommendLayout);
		// 添加推荐数据
		addRecommendItems(recommendOptions, recommendLayout);

		// ------------------------场合列表----------------------
		sceneLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams p_lp = new RelativeLayout.LayoutParams(
				columnWidth, listHeight);
		p_lp.leftMargin = leftOffset + columnWidth;
		p_lp.topMargin = titleHeight;
		sceneLayout.setLayoutParams(p_lp);
		sceneLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		sceneLayout.setOrientation(LinearLayout.VERTICAL);
		sceneLayout.setTag(sceneKey);
		this.addView(sceneLayout);

		// 添加场合数据
		addSceneItems(sceneOptions, sceneLayout);

		// ------------------------体型列表----------------------
		bodyLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams b_lp = new RelativeLayout.LayoutParams(
				columnWidth, listHeight);
		b_lp.leftMargin = leftOffset + columnWidth * 2;
		b_lp.topMargin = titleHeight;
		bodyLayout.setLayoutParams(b_lp);
		bodyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setTag(bodyKey);
		this.addView(bodyLayout);

		// 添加体型数据
		addBodyItems(bodyOptions, bodyLayout);
	}

	/**
	 * 执行选择操作
	 */
	final void applyRecommendSelection(String tag) {
		// Only the view whose tag equals the tapped tag can become selected, and only if it is not
		// already selected; tapping a selected option leaves it as it is. Every other option is
		// deselected and given the translation colour. For example, options A, B with A selected
		// and tag B: B is selected and set with setTj, and A is cleared.
		for (int i = 0; i < recommendItem.size(); i++) {
			CardSelectedMenuModel menuModel = recommendItem.get(i);
			if (menuModel == null) {
				continue;
			}
			boolean isSelected = menuModel.isSelected();
			// Relies on the index alignment between recommendItem and the child views of
			// recommendLayout.
			View addView = recommendLayout.getChildAt(i);
			if (addView != null) {
				String vtag = checkedNonEmpty(addView.getTag());
				if (ViewHelper.isEqualNonEmpty(tag, vtag)) {
					if (!isSelected) {
						// 未选状态
						menuModel.setSelected(true);

						// 赋值
						askForCardModel.setTj(vtag);

						addView.setBackgroundResource(R.drawable.corners_bund_no_black_bg);
					}
				} else {
					menuModel.setSelected(false);
					addView.setBackgroundColor(getResources().getColor(
							R.color.translation));
				}
			}
		}
	}

	/**
	 * 添加推荐对应的视图上去
	 * 
	 * @param optionsStr
	 * @param parent
	 */
	private void addRecommendItems(String optionsStr[], LinearLayout parent) {
		// With no options the method adds no views and the list of models stays empty.
		if (optionsStr == null || optionsStr.length == 0) {
			return;
		}

		for (int i = 0; i < optionsStr.length; i++) {
			String optionStr = optionsStr[i];

			// Empty entries are skipped for both the view and the model, which keeps the two in
			// step.
			if (TextUtils.isEmpty(optionStr)) {
				continue;
			}

			TextView addView = new TextView(context);
			addView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
			addView.setPadding(itemTextSize / 2, 0, itemTextSize / 2, 0);

			LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, unit);
			alp.topMargin = gap;
			alp.bottomMargin = gap;
			addView.setLayoutParams(alp);

			// The id is the index in the array, so after a skipped entry an id can differ from the
			// view's child position.
			addView.setId(i);
			addView.setTextColor(textColor);
			// The tag keeps the raw option, so matching ignores the spacing added to the display
			// text.
			addView.setTag(optionStr);
			if(optionStr.length() == 2){
				String tag=optionStr.substring(0, 1)+"　"+optionStr.substring(1,optionStr.length());
				System.out.println("新的字符串: "+tag);
				addView.setText(tag);
			}else{
				addView.setText(optionStr);
			}
			addView.setGravity(Gravity.CENTER);

			// 选定状态处理
			CardSelectedMenuModel menuModel = new CardSelectedMenuModel();
			menuModel.setTag(optionStr);
			// The initial highlight is chosen before the view is added, so it is built already in
			// its state.
			applyCategorySelection(recommendKey, optionStr, addView, menuModel);
			// After the model is stored, the view gets a CardMenuClickListener holding this layout
			// and that model.
			parent.addView(addView);

			// 保存
			recommendItem.add(menuModel);

			// 点击事件.
			addView.setOnClickListener(new CardMenuClickListener(
					NewCardSelectedLayout.this, menuModel));
		}
	}
	
	/**
	 * 根据情况为指定类型设置选择状态
	 * 
	 * @param key
	 * @param cate
	 * @param view
	 * @param cardMenuModel
	 */
	private void applyCategorySelection(String key, String cate, View view,
			CardSelectedMenuModel cardMenuModel) {
		// A recommend option is highlighted if it equals any of the five fields getDapei,
		// getPinpai, getDanpin, getZipail or getTj; later checks can only add a highlight, never
		// remove one.
		if (ViewHelper.isEqualNonEmpty(key, recommendKey)) { // 推荐
			applyItemSelected(cate, askForCardModel.getDapei(), view,
					cardMenuModel);
			applyItemSelected(cate, askForCardModel.getPinpai(), view,
					cardMenuModel);
			applyItemSelected(cate, askForCardModel.getDanpin(), view,
					cardMenuModel);
			applyItemSelected(cate, askForCardModel.getZipail(), view,
					cardMenuModel);
			applyItemSelected(cate, askForCardModel.getTj(), view, cardMenuModel);
		} else if (ViewHelper.isEqualNonEmpty(key, bodyKey)) { // 体型
			applyItemSelected(cate, askForCardModel.getBody(), view,
					cardMenuModel);
		} else if (ViewHelper.isEqualNonEmpty(key, sceneKey)) { // 场合
			applyItemSelected(cate, askForCardModel.getScene(), view,
					cardMenuModel);
		}
	}

	/**
	 * 选中项的背景状态设置
	 * 
	 * @param cate
	 * @param destCate
	 * @param view
	 * @param cardMenuModel
	 */
	private void applyItemSelected(String cate, String destCate, View view,
			CardSelectedMenuModel cardMenuModel) {
		Log.i("msg", "setNacm" + cate + "tag" + destCate);
		// There is no else branch: an option that does not match keeps its default background and
		// its model's selected state is left alone.
		if (ViewHelper.isEqualNonEmpty(cate, destCate)) {
			view.setBackgroundResource(R.drawable.corners_bund_no_black_bg);
			cardMenuModel.setSelected(true);
		}
	}

	/**
	 * 添加体型对应的视图上去
	 * 
	 * @param optionsStr
	 * @param parent
	 */
	private void addBodyItems(String optionsStr[], LinearLayout parent) {
		// Same construction as addRecommendItems, but for the body column; its views get a
		// CardMenuTapListener, which is given only this layout.
		if (optionsStr == null || optionsStr.length == 0) {
			return;
		}

		for (int i = 0; i < optionsStr.length; i++) {
			String optionStr = optionsStr[i];

			if (TextUtils.isEmpty(optionStr)) {
				continue;
			}

			TextView addView = new TextView(context);
			addView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
			addView.setPadding(itemTextSize / 2, 0, itemTextSize / 2, 0);

			LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, unit);
			alp.topMargin = gap;
			alp.bottomMargin = gap;
			addView.setLayoutParams(alp);

			addView.setId(i);
			addView.setTextColor(textColor);
			addView.setTag(optionStr);
			if(optionStr.length() == 2){
				String tag=optionStr.substring(0, 1)+"　"+optionStr.substring(1,optionStr.length());
				addView.setText(tag);
			}else{
				addView.setText(optionStr);
			}
			addView.setGravity(Gravity.CENTER);

			// 选定状态处理
			CardSelectedMenuModel menuModel = new CardSelectedMenuModel();
			menuModel.setTag(optionStr);
			applyCategorySelection(bodyKey, optionStr, addView, menuModel);
			parent.addView(addView);

			// 保存
			body2Item.add(menuModel);

			// 点击事件.
			addView.setOnClickListener(new CardMenuTapListener(
					NewCardSelectedLayout.this));
		}
	}

	
	/**
	 * 执行选择操作
	 */
	final void applyBodySelection(String tag) {
		// Body options toggle: tapping the selected one deselects it and sets body to "", tapping
		// an unselected one selects it and stores its tag. All other options are deselected, so
		// afterwards at most the tapped option is selected.
		for (int i = 0; i < body2Item.size(); i++) {
			CardSelectedMenuModel menuModel = body2Item.get(i);
			if (menuModel == null) {
				continue;
			}
			boolean isSelected = menuModel.isSelected();
			View addView = bodyLayout.getChildAt(i);
			if (addView != null) {
				String vtag = checkedNonEmpty(addView.getTag());
				if (ViewHelper.isEqualNonEmpty(tag, vtag)) {
					if (isSelected) {
						// 选中状态
						menuModel.setSelected(false);

						// 赋值
						askForCardModel.setBody("");

						addView.setBackgroundColor(getResources().getColor(
								R.color.translation));
					} else {
						// 未选状态
						menuModel.setSelected(true);

						// 赋值
						askForCardModel.setBody(vtag);

						addView.setBackgroundResource(R.drawable.corners_bund_no_black_bg);
					}
				} else {
					menuModel.setSelected(false);
					addView.setBackgroundColor(getResources().getColor(
							R.color.translation));
				}
			}
		}
	}

	/**
	 * 执行选择操作
	 */
	final void applySceneSelection(String tag) {
		// Same toggle as applyBodySelection, applied to the scene column and the scene field.
		for (int i = 0; i < sceneItem.size(); i++) {
			CardSelectedMenuModel menuModel = sceneItem.get(i);
			if (menuModel == null) {
				continue;
			}
			boolean isSelected = menuModel.isSelected();
			View addView = sceneLayout.getChildAt(i);
			if (addView != null) {
				String vtag = checkedNonEmpty(addView.getTag());
				if (ViewHelper.isEqualNonEmpty(tag, vtag)) {
					if (isSelected) {
						// 选中状态
						menuModel.setSelected(false);

						// 赋值
						askForCardModel.setScene("");

						addView.setBackgroundColor(getResources().getColor(
								R.color.translation));
					} else {
						// 未选状态
						menuModel.setSelected(true);

						// 赋值
						askForCardModel.setScene(vtag);

						addView.setBackgroundResource(R.drawable.corners_bund_no_black_bg);
					}
				} else {
					menuModel.setSelected(false);
					addView.setBackgroundColor(getResources().getColor(
							R.color.translation));
				}
			}
		}
	}

	/**
	 * 添加场合对应的视图上去
	 * 
	 * @param optionsStr
	 * @param parent
	 */
	private void addSceneItems(String optionsStr[], LinearLayout parent) {
		// Same construction as the other columns; scene views get a CardMenuLongTapListener, which
		// is given only this layout.
		if (optionsStr == null || optionsStr.length == 0) {
			return;
		}

		for (int i = 0; i < optionsStr.length; i++) {
			String optionStr = optionsStr[i];

			if (TextUtils.isEmpty(optionStr)) {
				continue;
			}

			TextView addView = new TextView(context);
			addView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
			addView.setPadding(itemTextSize / 2, 0, itemTextSize / 2, 0);

			LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, unit);
			alp.topMargin = gap;
			alp.bottomMargin = gap;
			addView.setLayoutParams(alp);

			addView.setId(i);
			addView.setTextColor(textColor);
			addView.setTag(optionStr);
			if(optionStr.length() == 2){
				String tag=optionStr.substring(0, 1)+"　"+optionStr.substring(1,optionStr.length());
				System.out.println("新的字符串: "+tag);
				addView.setText(tag);
			}else{
				addView.setText(optionStr);
			}
			addView.setGravity(Gravity.CENTER);

			// 选定状态处理
			CardSelectedMenuModel menuModel = new CardSelectedMenuModel();
			menuModel.setTag(optionStr);
			applyCategorySelection(sceneKey, optionStr, addView, menuModel);
			parent.addView(addView);

			// 保存
			sceneItem.add(menuModel);

			// 点击事件.
			addView.setOnClickListener(new CardMenuLongTapListener(
					NewCardSelectedLayout.this));
		}
	}

	// 确定按钮
	public TextView confirmButton;

	/**
	 * Returns the model that the apply*Selection methods write the choices into.
	 */
	public NewAskForCardModel getNacm() {
		return askForCardModel;
	}

	/**
	 * Only swaps the reference; views that already exist keep the highlights they were built with.
	 */
	public void setNacm(NewAskForCardModel askForCardModel) {
		this.askForCardModel = askForCardModel;
	}

}

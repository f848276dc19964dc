/*
 * Builds a preference card entirely in code. From top to bottom it holds a heading, a row of four
 * style tabs, a divider, a scene heading with two option rows, a body-type heading with two option
 * rows, and a confirm button at the bottom right. initViews stacks the rows with RelativeLayout
 * BELOW rules, so each row must have its id set before the next row refers to it. Every option
 * gets its own click listener, built with this layout and the TextViews of its group;
 * setBackGround and setSceneBackground clear a group and mark one view. The NewAskForCardModel is
 * filled by highlightSelected and handed out by getNewAskForCardModel.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.util.ViewHelper;

public class CardLayout extends RelativeLayout {
	/**
	 * Card size in pixels, set only by the three-argument constructor; width drives every row,
	 * heading and option size.
	 */
	private int width,height;
	
	/**
	 * Height of each row, taken from BaseApplication.gridGap; heading and option cells are half of
	 * it, and the confirm button is rowHeight wide and rowHeight/2 tall.
	 */
	private int rowHeight;
	
	private Context context;
	
	/**
	 * Width of one option cell, (width - 20*margin)/4; with width 720 and margin 10 this is
	 * (720-200)/4 = 130.
	 */
	private int optionWidth ;
	
	private int topMargin;
	
	/**
	 * Gap before each option, sized so three cells and four gaps fit the width: with width 720 and
	 * optionWidth 130 it is (720-390)/4 = 82 (integer division drops the .5), and 3*130 + 4*82 =
	 * 718.
	 */
	private int optionSpacing;
	
	/**
	 * BaseApplication.spacing, read at the start of initViews; optionWidth and topMargin are
	 * derived from it.
	 */
	private int margin;
	
	/**
	 * Package-visible flags that start false; highlightSelected sets one when the matching model
	 * field already holds text.
	 */
	boolean hasMatch,hasBrand,hasSingle,hasSelfie;
	
	/**
	 * Receiver stored by setCardLayoutListener; package-visible so classes in this package can
	 * reach it, and null until set.
	 */
	CardLayoutListener listener;
	
	/**
	 * Created in initViews before highlightSelected runs, because highlightSelected writes tab
	 * labels into it.
	 */
	NewAskForCardModel model;
	
	/**
	 * Containers placed BELOW one another by id in this order: recommend, style, (dividerView),
	 * scene, two scene option rows, body type, two body option rows.
	 */
	private LinearLayout recommendRow,styleRow,sceneRow,sceneOptionsRow,sceneOptionsRow2,bodyTypeRow,bodyTypeOptionsRow,bodyTypeOptionsRow2;
	
	/**
	 * Line that separates the style tabs from the scene block; sceneRow is anchored below it.
	 */
	private View dividerView;
	
	/**
	 * Leaves width, height and rowHeight at 0, so every size initViews computes is derived from
	 * zero; the three-argument constructor sets them first.
	 */
	public CardLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	/**
	 * width and rowHeight must be assigned before initViews, which reads them for every layout
	 * parameter it creates.
	 */
	public CardLayout(Context context, int width, int height){
		super(context);
		this.width = width;
		this.height = height;
		this.rowHeight = BaseApplication.gridGap;
		this.context = context;
		initViews();
	}
	
	/**
	 * Builds the whole view tree once, top to bottom. The order matters: each BELOW rule reads the
	 * id of the row created just before it, and highlightSelected needs the model created in the
	 * first lines.
	 */
	private void initViews(){
		
		margin = BaseApplication.spacing;
		// Subtracts twenty margins from the width, then splits what remains into four equal cells.
		optionWidth = (width - 5 * 4 * margin) / 4;
		topMargin = 4 * margin;
		// Based on three cells, not four: each option row shows three entries and sets its fourth
		// to INVISIBLE, which still takes up space.
		optionSpacing = (width - optionWidth * 3) / 4;
		model = new NewAskForCardModel();
		
		margin = BaseApplication.spacing;
		
//		推荐内容标签
		recommendRow = new LinearLayout(context);
		// RelativeLayout rules find siblings by id, so each row gets an int id from its hash code
		// before any later row points at it.
		recommendRow.setId(recommendRow.hashCode());
		RelativeLayout.LayoutParams recommendRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		recommendRow.setLayoutParams(recommendRowParams);
		TextView recommendTab = new TextView(context);
		ViewHelper.setDefaultTextSize(recommendTab);
		// Heading cell is a quarter of the width less four margins, and half a row high; with
		// width 720 and margin 10 that is (720-40)/4 = 170 pixels.
		LinearLayout.LayoutParams recommendTabParams = new LinearLayout.LayoutParams((width -4 * margin)/4, rowHeight / 2);
		recommendTab.setTextColor(getResources().getColor(R.color.title_bgcolor));
		ViewHelper.setTextSizeValue(recommendTab, BaseApplication.offsetX);
		recommendTab.setLayoutParams(recommendTabParams);
		recommendTab.setText("推荐内容");
		recommendTab.setGravity(Gravity.LEFT);
		// The recommend, scene and body-type headings all pass the same topMargin and margin
		// values to ViewHelper, so they line up.
		ViewHelper.setLinearMargins(recommendTab, topMargin, margin, 0, 0);
		recommendRow.addView(recommendTab);
		addView(recommendRow);
		
//		风格选项及容器
		styleRow = new LinearLayout(context);
		styleRow.setOrientation(LinearLayout.HORIZONTAL);
		styleRow.setId(styleRow.hashCode());
		RelativeLayout.LayoutParams styleRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		// Places the style tabs directly under the heading; recommendRow has no rule, so it sits
		// at the top-left of the card.
		styleRowParams.addRule(RelativeLayout.BELOW, recommendRow.getId());
		styleRow.setLayoutParams(styleRowParams);		
		TextView matchTab = new TextView(context);
		matchTab.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		matchTab.setText("搭配");
		matchTab.setGravity(Gravity.CENTER);
		matchTab.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		// Each tab gets its own listener instance, built with this layout and the one tab it is
		// attached to.
		matchTab.setOnClickListener(new DapeiClickListener(this, matchTab));
		TextView brandTab = new TextView(context);
		brandTab.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		brandTab.setText("品牌");
		brandTab.setGravity(Gravity.CENTER);
		brandTab.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		brandTab.setOnClickListener(new BrandClickListener(this, brandTab));
		TextView singleTab = new TextView(context);
		singleTab.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		singleTab.setText("单品");
		singleTab.setGravity(Gravity.CENTER);
		singleTab.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		singleTab.setOnClickListener(new DanpinClickListener(this, singleTab));
		TextView selfieTab = new TextView(context);
		selfieTab.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		selfieTab.setText("自拍");
		selfieTab.setGravity(Gravity.CENTER);
		selfieTab.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		selfieTab.setOnClickListener(new ZipailClickListener(this, selfieTab));
		
		ViewHelper.setDefaultTextSize(matchTab);
		ViewHelper.setDefaultTextSize(brandTab);
		ViewHelper.setDefaultTextSize(singleTab);
		ViewHelper.setDefaultTextSize(selfieTab);
		
		// The style tabs pass topMargin (4 * margin) where the option rows pass optionSpacing,
		// since this row shows all four tabs.
		ViewHelper.setLinearMargins(matchTab, topMargin, 0, 0, 0);
		ViewHelper.setLinearMargins(brandTab, topMargin, 0, 0, 0);
		ViewHelper.setLinearMargins(singleTab, topMargin,0, 0, 0);
		ViewHelper.setLinearMargins(selfieTab, topMargin, 0, 0, 0);
		
		styleRow.addView(matchTab);
		styleRow.addView(brandTab);
		styleRow.addView(singleTab);
		styleRow.addView(selfieTab);
		addView(styleRow);
		
//		初始化默认应用颜色
		highlightSelected(matchTab,brandTab,singleTab,selfieTab);
		
//		添加分隔线
		dividerView = new View(context);
		dividerView.setId(dividerView.hashCode());
		// Fixed height of 3 pixels, not scaled by rowHeight.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(width, 3);
		dividerParams.addRule(RelativeLayout.BELOW,styleRow.getId());
		dividerView.setLayoutParams(dividerParams);
		dividerView.setBackgroundColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		addView(dividerView);
		
		
//		种类推荐  容器
		sceneRow = new LinearLayout(context);
		sceneRow.setId(sceneRow.hashCode());
		RelativeLayout.LayoutParams sceneRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		// Anchors the scene heading to the divider, not to styleRow.
		sceneRowParams.addRule(RelativeLayout.BELOW, dividerView.getId());
		sceneRow.setLayoutParams(sceneRowParams);		
		TextView sceneTab = new TextView(context);
		ViewHelper.setDefaultTextSize(sceneTab);
		LinearLayout.LayoutParams sceneTabParams = new LinearLayout.LayoutParams((width -4 * margin)/4, rowHeight / 2);
		sceneTab.setTextColor(getResources().getColor(R.color.title_bgcolor));
		ViewHelper.setTextSizeValue(sceneTab, BaseApplication.offsetX);
		sceneTab.setLayoutParams(sceneTabParams);
		sceneTab.setText("场合");
		sceneTab.setGravity(Gravity.LEFT);
		ViewHelper.setLinearMargins(sceneTab, topMargin, margin, 0, 0);
		sceneRow.addView(sceneTab);
		addView(sceneRow);
		
//		选项及容器
		sceneOptionsRow = new LinearLayout(context);
		sceneOptionsRow.setId(sceneOptionsRow.hashCode());
		RelativeLayout.LayoutParams sceneOptionsRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		sceneOptionsRowParams.addRule(RelativeLayout.BELOW,sceneRow.getId());
		sceneOptionsRow.setLayoutParams(sceneOptionsRowParams);		
		// All eight scene views are created before any listener is built, because every scene
		// listener receives all eight, including those placed in the second row.
		TextView sceneOption1 = new TextView(context);
		TextView sceneOption2 = new TextView(context);
		TextView sceneOption3 = new TextView(context);
		TextView sceneOption4 = new TextView(context);
		TextView sceneOption5 = new TextView(context);
		TextView sceneOption6 = new TextView(context);
		TextView sceneTag3 = new TextView(context);
		TextView sceneTag6 = new TextView(context);
		
		ViewHelper.setDefaultTextSize(sceneOption1);
		ViewHelper.setDefaultTextSize(sceneOption2);
		ViewHelper.setDefaultTextSize(sceneOption3);
		ViewHelper.setDefaultTextSize(sceneOption4);
		ViewHelper.setDefaultTextSize(sceneOption5);
		ViewHelper.setDefaultTextSize(sceneOption6);
		ViewHelper.setDefaultTextSize(sceneTag3);
		ViewHelper.setDefaultTextSize(sceneTag6);
		
		
		sceneOption1.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption1.setText("约   会");
		sceneOption1.setGravity(Gravity.CENTER);
		sceneOption1.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		// Every scene listener receives this layout and the same eight views in the same order,
		// matching the eight-TextView parameter lists of setBackGround and setSceneBackground.
		sceneOption1.setOnClickListener(new DatingSceneClickListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneOption2.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption2.setText("校   园");
		sceneOption2.setGravity(Gravity.CENTER);
		sceneOption2.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneOption2.setOnClickListener(new CampusSceneClickListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneOption3.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption3.setText("职   场");
		sceneOption3.setGravity(Gravity.CENTER);
		sceneOption3.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneOption3.setOnClickListener(new WorkplaceSceneClickListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneOption4.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption4.setText("社   交");
		sceneOption4.setGravity(Gravity.CENTER);
		sceneOption4.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneOption4.setOnClickListener(new SocialSceneClickListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		
		// optionSpacing is applied to each cell; see the field's worked example for how three
		// visible cells fit.
		ViewHelper.setLinearMargins(sceneOption1, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneOption2, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneOption3, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneOption4, optionSpacing, 0, 0, 0);
		sceneOptionsRow.addView(sceneOption1);
		sceneOptionsRow.addView(sceneOption2);
		sceneOptionsRow.addView(sceneOption3);
		sceneOptionsRow.addView(sceneOption4);
		
		//隐藏多余的选项
		sceneOption4.setVisibility(View.INVISIBLE);
		addView(sceneOptionsRow);
		
//		选项第二排及容器
		sceneOptionsRow2 = new LinearLayout(context);
		sceneOptionsRow2.setId(sceneOptionsRow2.hashCode());
		RelativeLayout.LayoutParams sceneOptionsRow2Params = new RelativeLayout.LayoutParams(width, rowHeight);
		sceneOptionsRow2Params.addRule(RelativeLayout.BELOW,sceneOptionsRow.getId());
		sceneOptionsRow2.setLayoutParams(sceneOptionsRow2Params);		
		
		sceneOption5.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption5.setText("社   交");
		sceneOption5.setGravity(Gravity.CENTER);
		sceneOption5.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneOption5.setOnClickListener(new SocialTagClickListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneOption6.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneOption6.setText("度   假");
		sceneOption6.setGravity(Gravity.CENTER);
		sceneOption6.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneOption6.setOnClickListener(new VacationSceneListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneTag3.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneTag3.setText("日   常");
		sceneTag3.setGravity(Gravity.CENTER);
		sceneTag3.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneTag3.setOnClickListener(new DailySceneListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
		sceneTag6.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		sceneTag6.setText("约   会");
		sceneTag6.setGravity(Gravity.CENTER);
		sceneTag6.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		sceneTag6.setOnClickListener(new DateSceneListener(this, sceneOption1,sceneOption2,sceneOption3,sceneOption4,sceneOption5,sceneOption6,sceneTag3,sceneTag6));
			
		// Same spacing as the first scene row, so the two rows line up column by column.
		ViewHelper.setLinearMargins(sceneOption5, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneOption6, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneTag3, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(sceneTag6, optionSpacing, 0, 0, 0);

		sceneOptionsRow2.addView(sceneOption5);
		sceneOptionsRow2.addView(sceneOption6);
		sceneOptionsRow2.addView(sceneTag3);
		sceneOptionsRow2.addView(sceneTag6);
		addView(sceneOptionsRow2);
		//隐藏 含有第二排的样式的控件部分
		sceneTag6.setVisibility(View.INVISIBLE);
		
//		体型推荐 容器
		bodyTypeRow = new LinearLayout(context);
		bodyTypeRow.setId(bodyTypeRow.hashCode());
		RelativeLayout.LayoutParams bodyTypeRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		// The body-type heading hangs under the second scene row, so the scene block always spans
		// two option rows.
		bodyTypeRowParams.addRule(RelativeLayout.BELOW, sceneOptionsRow2.getId());
		bodyTypeRow.setLayoutParams(bodyTypeRowParams);		
		TextView bodyTypeTab = new TextView(context);
		ViewHelper.setDefaultTextSize(bodyTypeTab);
		LinearLayout.LayoutParams bodyTypeTabParams = new LinearLayout.LayoutParams((width -4 * margin)/4, rowHeight / 2);
		bodyTypeTab.setTextColor(getResources().getColor(R.color.title_bgcolor));
		ViewHelper.setTextSizeValue(bodyTypeTab, BaseApplication.offsetX);
		bodyTypeTab.setLayoutParams(bodyTypeTabParams);
		bodyTypeTab.setText("体型");
		bodyTypeTab.setGravity(Gravity.LEFT);
		ViewHelper.setLinearMargins(bodyTypeTab, topMargin, margin, 0, 0);
		bodyTypeRow.addView(bodyTypeTab);
		addView(bodyTypeRow);
		
		
//		选项多行容器
		bodyTypeOptionsRow = new LinearLayout(context);
		bodyTypeOptionsRow.setId(bodyTypeOptionsRow.hashCode());
		RelativeLayout.LayoutParams bodyTypeOptionsRowParams = new RelativeLayout.LayoutParams(width, rowHeight);
		bodyTypeOptionsRowParams.addRule(RelativeLayout.BELOW,bodyTypeRow.getId());
		bodyTypeOptionsRow.setLayoutParams(bodyTypeOptionsRowParams);		
		// As in the scene block, all eight body views exist before any listener is built, since
		// each body listener receives all eight.
		TextView bodyOption1 = new TextView(context);
		TextView bodyOption2 = new TextView(context);
		TextView bodyOption3 = new TextView(context);
		TextView bodyOption4 = new TextView(context);
		TextView bodyTag1 = new TextView(context);
		TextView bodyTag2 = new TextView(context);
		TextView bodyTag3 = new TextView(context);
		TextView bodyTag4 = new TextView(context);
		
		ViewHelper.setDefaultTextSize(bodyOption1);
		ViewHelper.setDefaultTextSize(bodyOption2);
		ViewHelper.setDefaultTextSize(bodyOption3);
		ViewHelper.setDefaultTextSize(bodyOption4);
		ViewHelper.setDefaultTextSize(bodyTag1);
		ViewHelper.setDefaultTextSize(bodyTag2);
		ViewHelper.setDefaultTextSize(bodyTag3);
		ViewHelper.setDefaultTextSize(bodyTag4);
		
		
		bodyOption1.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyOption1.setText("显脸小");
		bodyOption1.setGravity(Gravity.CENTER);
		bodyOption1.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		// Body listeners receive this layout and the eight body views, in the same order for every
		// option.
		bodyOption1.setOnClickListener(new SmallFaceBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyOption2.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyOption2.setText("显　高");
		bodyOption2.setGravity(Gravity.CENTER);
		bodyOption2.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyOption2.setOnClickListener(new TallBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyOption3.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyOption3.setText("显曲线");
		bodyOption3.setGravity(Gravity.CENTER);
		bodyOption3.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyOption3.setOnClickListener(new CurvesBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyOption4.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyOption4.setText("显娇小");
		bodyOption4.setGravity(Gravity.CENTER);
		bodyOption4.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyOption4.setOnClickListener(new PetiteBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		
		ViewHelper.setLinearMargins(bodyOption1, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyOption2, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyOption3, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyOption4, optionSpacing, 0, 0, 0);

		bodyTypeOptionsRow.addView(bodyOption1);
		bodyTypeOptionsRow.addView(bodyOption2);
		bodyTypeOptionsRow.addView(bodyOption3);
		bodyTypeOptionsRow.addView(bodyOption4);
		// First body option row goes under bodyTypeRow; its fourth cell is hidden below.
		addView(bodyTypeOptionsRow);
		
		//隐藏多余的控件
		bodyOption4.setVisibility(View.INVISIBLE);
		
		// Second body option row, anchored under bodyTypeOptionsRow; the confirm button is
		// anchored under it in turn.
		bodyTypeOptionsRow2 = new LinearLayout(context);
		bodyTypeOptionsRow2.setId(bodyTypeOptionsRow2.hashCode());
		RelativeLayout.LayoutParams bodyTypeOptionsRow2Params = new RelativeLayout.LayoutParams(width, rowHeight);
		bodyTypeOptionsRow2Params.addRule(RelativeLayout.BELOW,bodyTypeOptionsRow.getId());
		bodyTypeOptionsRow2.setLayoutParams(bodyTypeOptionsRow2Params);		
		
		bodyTag1.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyTag1.setText("显腿长");
		bodyTag1.setGravity(Gravity.CENTER);
		bodyTag1.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyTag1.setOnClickListener(new LongLegsBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyTag2.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyTag2.setText("显腰瘦");
		bodyTag2.setGravity(Gravity.CENTER);
		bodyTag2.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyTag2.setOnClickListener(new SlimWaistBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyTag3.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyTag3.setText("显   瘦");
		bodyTag3.setGravity(Gravity.CENTER);
		bodyTag3.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyTag3.setOnClickListener(new SlimBodyListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));
		bodyTag4.setLayoutParams(new LinearLayout.LayoutParams(optionWidth, rowHeight / 2));
		bodyTag4.setText("瘦胳膊");
		bodyTag4.setGravity(Gravity.CENTER);
		bodyTag4.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		bodyTag4.setOnClickListener(new BodyTagClickListener(this, bodyOption1,bodyOption2,bodyOption3,bodyOption4,bodyTag1,bodyTag2,bodyTag3,bodyTag4));

		ViewHelper.setLinearMargins(bodyTag1, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyTag2, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyTag3, optionSpacing, 0, 0, 0);
		ViewHelper.setLinearMargins(bodyTag4, optionSpacing, 0, 0, 0);
		bodyTypeOptionsRow2.addView(bodyTag1);
		bodyTypeOptionsRow2.addView(bodyTag2);
		bodyTypeOptionsRow2.addView(bodyTag3);
		bodyTypeOptionsRow2.addView(bodyTag4);
		addView(bodyTypeOptionsRow2);
		//隐藏多余的控件
		bodyTag4.setVisibility(View.INVISIBLE);
		
		//添加确定按钮
		TextView confirmButton = new TextView(context);
		ViewHelper.setDefaultTextSize(confirmButton);
		// RelativeLayout params rowHeight wide and half a row tall; the rules put the button under
		// the last body row against the parent's right edge.
		LayoutParams confirmButtonParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight /2);
		confirmButtonParams.addRule(RelativeLayout.BELOW,bodyTypeOptionsRow2.getId());
		confirmButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		confirmButton.setLayoutParams(confirmButtonParams);
		// Margin set through ViewHelper with rowHeight as one of its values.
		ViewHelper.setRelativeMargins(confirmButton, 0, 0, rowHeight, 0);
		confirmButton.setText("确定");
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		ViewHelper.setDefaultTextSize(confirmButton);
		// Same rounded blue drawable that marks selected options elsewhere in this layout.
		confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
		// ConfirmClickListener receives only this layout, not any option views.
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		addView(confirmButton);
		
		
	}
	
	/**
	 * Reads four fields of a freshly built NewAskForCardModel: Dapei maps to matchTab, Danpin to
	 * singleTab, Pinpai to brandTab and Zipail to selfieTab. For each non-empty field it gives the
	 * tab the blue drawable, stores that tab's label in this.model and sets the matching has flag.
	 * Empty fields leave the tab, the model and the flag unchanged.
	 */
	private void highlightSelected(TextView matchTab,TextView brandTab,TextView singleTab,TextView selfieTab){
//		根据model中已有的内容，显示对应的着色
		NewAskForCardModel _model = new NewAskForCardModel();
		if( _model != null){
			if(!TextUtils.isEmpty(_model.getDapei())){
				matchTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
				this.model.setDapei("搭配");
				hasMatch = true;
			}
			if(!TextUtils.isEmpty(_model.getDanpin())){
				singleTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
				this.model.setDanpin("单品");
				hasSingle = true;
			}
			if(!TextUtils.isEmpty(_model.getPinpai())){
				brandTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
				this.model.setPinpai("品牌");
				hasBrand = true;

			}
			if(!TextUtils.isEmpty(_model.getZipail())){
				selfieTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
				this.model.setZipail("自拍");
				hasSelfie = true;
			}
			
		}
	}
	
//	返回自定义的模型类
	public NewAskForCardModel getNewAskForCardModel(){
		// Returns the field itself, so changes made through the returned object and through this
		// layout are seen by both.
		return model;
	}
	
	/**
	 * Resets the eight given views to R.color.translation, then gives bg the rounded blue
	 * drawable. Because bg is styled last, passing a group's views plus one of them as bg leaves
	 * only that one marked.
	 */
	public void setBackGround(TextView match,TextView brand, TextView single,TextView selfie,TextView scene0,TextView scene1,TextView scene2,TextView scene3,View bg){
		
		match.setBackgroundColor(getResources().getColor(R.color.translation));
		brand.setBackgroundColor(getResources().getColor(R.color.translation));
		single.setBackgroundColor(getResources().getColor(R.color.translation));
		selfie.setBackgroundColor(getResources().getColor(R.color.translation));
		scene0.setBackgroundColor(getResources().getColor(R.color.translation));
		scene1.setBackgroundColor(getResources().getColor(R.color.translation));
		scene2.setBackgroundColor(getResources().getColor(R.color.translation));
		scene3.setBackgroundColor(getResources().getColor(R.color.translation));
		bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
	}

	/**
	 * Replaces any earlier receiver; passing null clears it.
	 */
	public void setCardLayoutListener(CardLayoutListener target){
		listener = target;
	}
	
	/**
	 * Callback contract for receivers of the card model.
	 */
	public interface CardLayoutListener{
		public void onCardModelChanged(NewAskForCardModel model);
	}
	
	/**
	 * Same steps as setBackGround: clears eight views to R.color.translation, then marks bg last
	 * so it stays highlighted even if it is one of the eight.
	 */
	public void setSceneBackground(TextView color0,TextView color1,TextView color2,TextView color3,TextView color4,TextView color5,TextView color6,TextView color7,View bg){
		
		color0.setBackgroundColor(getResources().getColor(R.color.translation));
		color1.setBackgroundColor(getResources().getColor(R.color.translation));
		color2.setBackgroundColor(getResources().getColor(R.color.translation));
		color3.setBackgroundColor(getResources().getColor(R.color.translation));
		color4.setBackgroundColor(getResources().getColor(R.color.translation));
		color5.setBackgroundColor(getResources().getColor(R.color.translation));
		color6.setBackgroundColor(getResources().getColor(R.color.translation));
		color7.setBackgroundColor(getResources().getColor(R.color.translation));
		bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_login_or_register_blue_bg));
	}
	
}

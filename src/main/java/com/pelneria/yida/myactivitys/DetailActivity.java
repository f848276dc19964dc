/*
 * Shows one detail page in one of two forms chosen by the "name" extra. The value "fitting" shows
 * the fitting panels with their own image and title, and any other value shows the normal panel.
 * onCreate reads the name, reads sizes and inflates the layout. initViews then looks up the views,
 * and layoutViews sizes them from the screen width, screen height and title height before
 * updateContent sets the image and title. An empty or missing name makes the activity call
 * finish().
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class DetailActivity extends BaseActivity {

	private TextView nameText1;
	private TextView nameText2;
	private TextView nameText3;
	private TextView labelText1;
	private TextView labelText2;
	private TextView labelText3;
	
	private ScrollView scrollView;
	private View dividerView;
	
	private String pageName;
	private int screenWidth;
	private int screenHeight;
	private int density;
	private int padding;
	private int iconSize;
	
	private LinearLayout normalPanel;
	private LinearLayout fittingTopPanel;
	private LinearLayout fittingBottomPanel;
	private LinearLayout fittingLeftPanel;
	private LinearLayout fittingRightPanel;
	private LinearLayout fittingMiddlePanel;
	
	private LinearLayout infoLeftPanel;
	private LinearLayout infoRightPanel;
	
	private RelativeLayout contentLayout;
	private RelativeLayout headerLayout;
	private RelativeLayout imageLayout;
	private RelativeLayout fittingLayout;
	
	private ImageView iconImage;
	private ImageView mainImage;
	private ImageView fittingImage1;
	private ImageView fittingImage2;
	private ImageView fittingImage3;
	
	private TextView titleText;
	private TextView descText1;
	private TextView descText2;
	
	private void readName(){
		Intent intent=getIntent();
		this.pageName=intent.getStringExtra("name");
		// TextUtils.isEmpty treats both null and "" as empty, so a missing extra also finishes the
		// activity.
		if(TextUtils.isEmpty(this.pageName)){
			this.finish();
		}
	}
	
	private void setTopMargin(int margin,View view){
		// Like the size helpers, this requires the view to be a child of a RelativeLayout.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
		params.topMargin=margin;
		view.setLayoutParams(params);
	}
	
	private void setViewSize(View view,int width,int height){
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
		// Zero or negative keeps that dimension from the XML, so callers pass 0 to change only the
		// height.
		if(width>0){
			params.width=width;
		}
		if(height>0){
			params.height=height;
		}
		view.setLayoutParams(params);
	}
	
	private void readSizes(){
		this.screenWidth=BaseApplication.screenWidth;
		this.screenHeight=BaseApplication.screenHeight;
		this.density=BaseApplication.totalScreenHeight;
		this.padding=BaseApplication.titleHeight;
		this.iconSize=(int)BaseApplication.textSize;
	}

	private void setLinearViewSize(View view,int width,int height){
		// Used for views inside a LinearLayout, whose params type differs from RelativeLayout's,
		// so the other helper's cast would throw here.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)view.getLayoutParams();
		if(width>0){
			params.width=width;
		}
		if(height>0){
			params.height=height;
		}
		view.setLayoutParams(params);
	}
	
	private void initViews(){
		fittingLayout=(RelativeLayout)findViewById(R.id.detail_fitting_layout);
		imageLayout=(RelativeLayout)findViewById(R.id.detail_header_image_layout);
		contentLayout=(RelativeLayout)findViewById(R.id.detail_content_layout);
		headerLayout=(RelativeLayout)findViewById(R.id.detail_header_layout);
		
		normalPanel=(LinearLayout)findViewById(R.id.detail_normal_panel);
		fittingTopPanel=(LinearLayout)findViewById(R.id.detail_fitting_top_panel);
		fittingBottomPanel=(LinearLayout)findViewById(R.id.detail_fitting_bottom_panel);
		
		iconImage=(ImageView)findViewById(R.id.detail_header_icon);
		titleText=(TextView)findViewById(R.id.detail_header_title);
		mainImage=(ImageView)findViewById(R.id.detail_header_image);
		scrollView=(ScrollView)findViewById(R.id.detail_scrollview);
		
		fittingImage1=(ImageView)findViewById(R.id.detail_fitting_image_1);
		fittingImage2=(ImageView)findViewById(R.id.detail_fitting_image_2);
		fittingImage3=(ImageView)findViewById(R.id.detail_fitting_image_3);
		fittingRightPanel=(LinearLayout)findViewById(R.id.detail_fitting_panel_b);
		// These two panels are found by numeric ids written out in place of R.id names.
		fittingLeftPanel=(LinearLayout)findViewById(2131362158);
		fittingMiddlePanel=(LinearLayout)findViewById(2131362161);

		nameText3=(TextView)findViewById(R.id.detail_fitting_name_f);
		nameText1=(TextView)findViewById(R.id.detail_fitting_name_b);
		nameText2=(TextView)findViewById(R.id.detail_fitting_name_c);
		
		descText1=(TextView)findViewById(R.id.detail_fitting_desc_e);
		descText2=(TextView)findViewById(R.id.detail_fitting_desc_f);
		
		labelText1=(TextView)findViewById(R.id.detail_fitting_heat_te);
		labelText2=(TextView)findViewById(R.id.detail_fitting_price_tag_b);
		
		dividerView=(View)findViewById(R.id.detail_divider_view);
		
		infoLeftPanel=(LinearLayout)findViewById(R.id.detail_info_left_panel);
		labelText3=(TextView)findViewById(R.id.detail_info_label_2);
		infoRightPanel=(LinearLayout)findViewById(R.id.detail_info_right);
		
		layoutViews();
	}
	
	private void layoutViews(){
		//1 图片的调整
		FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)imageLayout.getLayoutParams();
		// The image area is a FrameLayout child made one and a half title heights taller than the
		// screen height: with a screen height of 1000 and a title height of 100 it is 1150.
		params.height=screenHeight+padding+padding/2;
		imageLayout.setLayoutParams(params);
		//2 基本信息栏的调整
		setViewSize(contentLayout, 0, padding);
		// The scroll view leaves one title height for the bottom bar: 1000 - 100 = 900 in the same
		// example.
		setViewSize(scrollView, 0, screenHeight-padding);
		//3 个人信息栏的调整
		setViewSize(infoLeftPanel, screenWidth*2/3, padding);
		setViewSize(labelText3, screenWidth/3, padding);
		setViewSize(infoRightPanel, screenWidth, padding*3);
		if("fitting".equals(pageName)){
			normalPanel.setVisibility(View.GONE);
			fittingLayout.setVisibility(View.VISIBLE);
			setViewSize(fittingTopPanel, 0, padding+padding/2);
			setViewSize(fittingBottomPanel, 0, padding+padding/2);
			// Pushes the fitting layout down to one and a half title heights above the screen
			// height, 1000 - 150 = 850, matching the 150-high top and bottom panels set just
			// above.
			setTopMargin(screenHeight-(padding+padding/2), fittingLayout);
			
			fittingImage1.setAdjustViewBounds(true);//是否同比缩放
			// Adjusting view bounds keeps the aspect ratio while height is capped at two thirds of
			// the title height, 66 px for a title height of 100 since integer division drops the
			// remainder.
			fittingImage1.setMaxHeight(padding * 2 / 3 );
			fittingImage2.setAdjustViewBounds(true);
			fittingImage2.setMaxHeight(padding * 2 / 3 );
			
			fittingImage3.setAdjustViewBounds(true);
			fittingImage3.setMaxHeight(padding * 2 / 3 );
			
			// The divider takes the height of the bottom bar chosen in this branch, 150 here
			// against 100 in the normal case.
			setLinearViewSize(dividerView, screenWidth, padding+padding/2);
			
		}else{
			normalPanel.setVisibility(View.VISIBLE);
			fittingLayout.setVisibility(View.GONE);
			setViewSize(normalPanel, 0, padding);
			// The normal panel starts one title height above the screen height, at 900 in the
			// example.
			setTopMargin(screenHeight-padding, normalPanel);
			setLinearViewSize(dividerView, screenWidth, padding);
		}
		//图片的调整
		setViewSize(mainImage,0, screenWidth*4/3);
		ViewHelper.setSize(iconImage, padding, padding);
		iconImage.setPadding(padding/5, padding/5, padding/5, padding/5);
		// Called at the end of layout so the image and title follow the same "fitting" check as
		// the panels.
		updateContent();
	}
	
	private void updateContent(){
		if("fitting".equals(pageName)){//设置不同的图片
			mainImage.setImageResource(R.drawable.gw_fitbzj);
			titleText.setText(getResources().getString(R.string.detail_title_fitting));
		}else{
		mainImage.setImageResource(R.drawable.gw_bzj);	
			titleText.setText(getResources().getString(R.string.detail_title_product));
		}
	}
	
	private void prepareContent(){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the name before anything else, so an empty name triggers finish() before the
		// layout is built.
		readName();
		super.onCreate(savedInstanceState);
		readSizes();
		setContentView(R.layout.detail_page);
		initViews();
		prepareContent();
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

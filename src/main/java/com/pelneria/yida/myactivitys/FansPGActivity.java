/*
 * Shows a list fed by FansAdapter under a header bar one title height tall, with a footer area
 * filling the rest of the screen height. onCreate reads the sizes, inflates the layout and then
 * binds the list and its adapter, sizes both areas and wires the back button, which only finishes
 * the activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FansAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.MyListView;

public class FansPGActivity extends BaseActivity implements View.OnClickListener{

	private int screenWidth;
	private int screenHeight;
	private int padding;
	private RelativeLayout headerLayout;
	private RelativeLayout footerLayout;
	private int headerHeight;
	private int footerHeight;
	private TextView backButton;
	private MyListView fansList;
	private FansAdapter fansAdapter;
	
	
	private void initSizes(){
		screenWidth=BaseApplication.screenWidth;
		screenHeight=BaseApplication.screenHeight;
		padding=BaseApplication.titleHeight;
		headerHeight=padding;
		// The two heights add up to the screen height: 1000 with a title height of 100 gives a
		// header of 100 and a footer of 900.
		footerHeight=screenHeight-padding;
	}
	
	private void setLayoutSize(ViewGroup layout,int width,int height){
		// Both layouts sized here must have a RelativeLayout parent, or the cast throws
		// ClassCastException.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout.getLayoutParams();
		params.width=width;
		params.height=height;
		layout.setLayoutParams(params);
	}
	
	private void initViews(){
		headerLayout=(RelativeLayout)findViewById(R.id.fans_header_layout);
		footerLayout=(RelativeLayout)findViewById(R.id.fans_footer_layout);
		backButton=(TextView)findViewById(R.id.fans_back);
		fansList=(MyListView)findViewById(R.id.fans_list);
		fansAdapter=new FansAdapter(this);
		fansList.setAdapter(fansAdapter);
		
		// Must follow the lookups above, since it sizes the fields they set.
		layoutViews();
		backButton.setOnClickListener(this);
	}
	
	private void layoutViews(){
		setLayoutSize(headerLayout, screenWidth, headerHeight);
		setLayoutSize(footerLayout, screenWidth, footerHeight);
	}
	
	private void closeActivity(){
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.fans_back:
			closeActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes are read first because initViews applies them, and setContentView must come before
		// the view lookups.
		initSizes();
		setContentView(R.layout.fans_page);
		initViews();
	}
	

}

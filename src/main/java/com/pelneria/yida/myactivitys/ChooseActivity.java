/*
 * Shows three fixed groups of choices in an expandable list, with every group opened at start,
 * inside a screen split into a header bar, a group bar and a footer area. onCreate reads sizes
 * from BaseApplication and inflates the layout. initViews then builds the sample data, binds the
 * adapter, expands the groups and sizes the three areas. Both the back and the confirm button only
 * close the screen and hand no result back.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ChooseAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ChooseModel;
import com.pelneria.yida.models.SigleChooseMedel;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends BaseActivity implements View.OnClickListener{

	
	private int screenWidth;//屏幕的宽度
	private int screenHeight;
	private int padding;
	private RelativeLayout headerLayout;
	private RelativeLayout footerLayout;
	private int headerHeight;
	private int footerHeight;
	private LinearLayout groupLayout;
	private int groupHeight;
	private TextView backButton;
	private TextView confirmButton;
	private ExpandableListView expandList;
	private ChooseAdapter chooseAdapter;
	/**
	 * Raw list of ChooseModel groups; loadData replaces it with a new list before the adapter is
	 * built, so the adapter receives the filled list.
	 */
	private List groupList=new ArrayList();
	
	private void initSizes(){
		screenWidth=BaseApplication.screenWidth;
		screenHeight=BaseApplication.screenHeight;
		padding=BaseApplication.titleHeight;
		headerHeight=padding;
		groupHeight=padding;
		// Header and group bar each take one title height and the footer takes what is left: with
		// a screen height of 1000 and a title height of 100 the footer gets 800.
		footerHeight=screenHeight-padding*2;
	}
	
	
	private void setLayoutSize(ViewGroup layout,int width,int height){
		// The cast requires the layout's parent to be a RelativeLayout; any other parent type
		// throws ClassCastException here.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)layout.getLayoutParams();
		params.width=width;
		params.height=height;
		layout.setLayoutParams(params);
	}
	
	private void initViews(){
		headerLayout=(RelativeLayout)findViewById(R.id.choose_header_layout);
		footerLayout=(RelativeLayout)findViewById(R.id.choose_footer_layout);
		groupLayout=(LinearLayout)findViewById(R.id.choose_group);
		backButton=(TextView)findViewById(R.id.choose_back);
		confirmButton=(TextView)findViewById(R.id.choose_confirm);
		expandList=(ExpandableListView)findViewById(R.id.expand_list);
		// Must run before the adapter is created, because the adapter is handed the groupList
		// reference that loadData reassigns.
		loadData();
		chooseAdapter=new ChooseAdapter(this, groupList);
		expandList.setAdapter(chooseAdapter);
		// Groups can only be expanded once the adapter is attached, since the group count is read
		// from it.
		expandAllGroups();
		layoutViews();
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	
	//展开所有的组
	private void expandAllGroups(){
		int count=chooseAdapter.getGroupCount();
		if(count>0){
			for(int i=0;i<count;i++){
				expandList.expandGroup(i);
			}
		}
	}
	
	private void loadData(){//给出集合中放置的是什么
		List cmList=new ArrayList();
		ChooseModel cl_1=new ChooseModel();
		// Each group gets a display name and its own list of single choices, two here and one in
		// each of the groups below.
		cl_1.setGpName("我喜欢的相关搭配");//设置组的名称
		List<SigleChooseMedel>lists_1=new ArrayList<SigleChooseMedel>();
		SigleChooseMedel cm_1=new SigleChooseMedel();
		cm_1.setUrl("test01");
		lists_1.add(cm_1);
		
		SigleChooseMedel cm_12=new SigleChooseMedel();
		cm_12.setUrl("test02");
		lists_1.add(cm_12);
		cl_1.setScLists(lists_1);
		cmList.add(cl_1);
		
		
		
		ChooseModel cl_2=new ChooseModel();
		cl_2.setGpName("编辑推荐");
		List<SigleChooseMedel>lists_2=new ArrayList<SigleChooseMedel>();
		SigleChooseMedel cm_2=new SigleChooseMedel();
		cm_2.setUrl("test11");
		lists_2.add(cm_2);
		cl_2.setScLists(lists_2);
		cmList.add(cl_2);
		
		
		ChooseModel cl_3=new ChooseModel();
		cl_3.setGpName("热门单品");
		List<SigleChooseMedel>lists_3=new ArrayList<SigleChooseMedel>();
		SigleChooseMedel cm_3=new SigleChooseMedel();
		cm_3.setUrl("test21");
		lists_3.add(cm_3);
		cl_3.setScLists(lists_3);
		cmList.add(cl_3);
		this.groupList=cmList;
	}
	
	private void layoutViews(){
		setLayoutSize(headerLayout, screenWidth, headerHeight);
		setLayoutSize(groupLayout, screenWidth, groupHeight);
		setLayoutSize(footerLayout, screenWidth, footerHeight);
	}
	
	private void closeActivity(){
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.choose_back:
			closeActivity();
			break;
		case R.id.choose_confirm:
			closeActivity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		// initSizes runs first because initViews sizes the views from these fields, and
		// setContentView must come before initViews so findViewById can find them.
		setContentView(R.layout.choose_page);
		initViews();
	}
	
}

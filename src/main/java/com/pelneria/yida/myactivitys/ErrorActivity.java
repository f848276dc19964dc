/*
 * Shows a full-screen, scrollable red text view built entirely in code, and on creation starts a
 * background CrashLogLoadTask thread that is given this activity. Screen metrics are copied from
 * BaseApplication's static fields before the view tree is built.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class ErrorActivity extends BaseActivity{

	
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	
	private RelativeLayout rootLayout;
	
	/**
	 * Package-private, so classes in the same package that are handed this activity can reach the
	 * text view.
	 */
	TextView errorText;
	
	boolean requestSent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rootLayout = new RelativeLayout(ErrorActivity.this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		
		setContentView(rootLayout);
		
		// Metrics are read before building, though buildLayout itself sizes its views only with
		// MATCH_PARENT and WRAP_CONTENT.
		loadScreenMetrics();
		
		buildLayout();
	}

	private void loadScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitSize;
	}

	private void buildLayout() {
		ScrollView scrollView = new ScrollView(ErrorActivity.this);
		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(params);
		rootLayout.addView(scrollView);
		
		LinearLayout linearLayout = new LinearLayout(ErrorActivity.this);
		ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(vParams);
		// A ScrollView holds a single direct child, so the text goes into this LinearLayout rather
		// than straight into the scroll view.
		scrollView.addView(linearLayout);
		
		errorText = new TextView(ErrorActivity.this);
		LinearLayout.LayoutParams lParams = ViewHelper.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		errorText.setLayoutParams(lParams);
		errorText.setText("ceshi");
		errorText.setTextColor(Color.RED);
		linearLayout.addView(errorText);
		
		startLoading();
	}
	
	private void startLoading(){
		// The background load is skipped while requestSent is true; the thread's task receives
		// only this activity.
		if(!requestSent){
			Thread thread = new Thread(new CrashLogLoadTask(ErrorActivity.this));
			thread.start();
		}
	}
}

/*
 * Shows a list screen split into a top panel at the shared title-bar height and a bottom panel
 * taking the rest, with an XListView backed by SigleDressPGAdapter. onCreate reads the sizes
 * first, then inflates the layout and wires the views, because layoutPanels needs the heights. The
 * back button finishes the activity, and item clicks reported by the adapter open
 * SigleDressDetailActivity with the clicked position.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myxlistview.XListView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SigleDressPGAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.ItemClickListener;

public class SigleDressPGActivity extends BaseActivity implements View.OnClickListener,
		ItemClickListener {

	private RelativeLayout topPanel;
	private RelativeLayout bottomPanel;
	private TextView backButton;
	private XListView listView;
	private SigleDressPGAdapter adapter;
	

	private int screenWidth;
	private int screenHeight;
	private int headerHeight;

	private int topPanelHeight;
	private int bottomPanelHeight;


	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		headerHeight = BaseApplication.titleBarHeight;
		topPanelHeight = headerHeight;

		// The bottom panel gets every pixel the header does not, so the two stacked panels span
		// screenHeight; e.g. a height of 1920 with a 120 header gives 1800.
		bottomPanelHeight = screenHeight - headerHeight;

	}
	
	private void openDetail(int index){
		Intent intent=new Intent(SigleDressPGActivity.this,SigleDressDetailActivity.class);
		intent.putExtra("ivId", index);
		startActivity(intent);
		
	}

	/**
	 * Casts the existing params, so the view's parent must be a RelativeLayout or this throws
	 * ClassCastException; width and height are always overwritten, even with zero.
	 */
	private void setSize(ViewGroup view, int w, int h) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = w;
		params.height = h;
		view.setLayoutParams(params);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		topPanel = (RelativeLayout) findViewById(R.id.activity_sigledresspg_top_panel);
		bottomPanel = (RelativeLayout) findViewById(R.id.activity_sigledresspg_bottom_panel);
		backButton = (TextView) findViewById(R.id.activity_sigledresspg_back_button);
		listView=(XListView)findViewById(R.id.activity_sigledresspg_lv);
		listView.setPullLoadEnable(false);
		listView.setSelector(android.R.color.transparent);
		adapter=new SigleDressPGAdapter(SigleDressPGActivity.this);
		listView.setAdapter(adapter);
		layoutPanels();
		backButton.setOnClickListener(this);
		adapter.setItemClickListener(this);
	}

	private void layoutPanels() {
		// 头部
		setSize(topPanel, screenWidth, topPanelHeight);

		setSize(bottomPanel, screenWidth, bottomPanelHeight);
	}
	/**
	 * 关闭Activitiy
	 */
	private void closeActivity(){
		this.finish();
	}
	@Override
	public void onItemClick(int position, int type, String otherKey) {
		// Only callbacks tagged with this adapter's key open the detail screen; a null key throws
		// NullPointerException because equals is called on it.
		if (otherKey.equals("SigleDressPGAdapter")) {
			openDetail(position);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.activity_sigledresspg_back_button:
			closeActivity();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		// Must follow initSizes and come before initViews, because findViewById finds the views
		// only after this layout is inflated.
		setContentView(2130903180);
		initViews();

	}

}

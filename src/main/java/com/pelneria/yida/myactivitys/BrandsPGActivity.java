/*
 * Shows a list of brands below a fixed header. onCreate copies sizes from BaseApplication,
 * inflates the layout, then initViews attaches an adapter, sizes the two layouts and wires the
 * back text. The adapter reports row events back through onAdapterEvent, which opens
 * RelevantMatchActivity for events tagged with the adapter's name.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.BrandsAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.ItemClickListener;
import com.pelneria.yida.widgets.MyListView;

public class BrandsPGActivity extends BaseActivity implements OnClickListener, ItemClickListener {

	private int screenWidth, screenHeight, unitSize, topHeight, bottomHeight;

	private RelativeLayout topLayout, bottomLayout;
	private TextView backText;
	private MyListView listView;

	private BrandsAdapter adapter;

	/**
	 * The header is one unit tall and the body fills the rest; with screenHeight 1800 and unitSize
	 * 120 that leaves 1680 pixels.
	 */
	private void initDimensions() {

		this.screenWidth = BaseApplication.screenWidth;
		this.screenHeight = BaseApplication.screenHeight;
		this.unitSize = BaseApplication.unitSize;
		this.topHeight = this.unitSize;
		this.bottomHeight = this.screenHeight - unitSize;
	}

	/**
	 * Always writes both dimensions, including zero; the view must sit in a RelativeLayout for the
	 * cast to succeed.
	 */
	private void setViewSize(ViewGroup view, int widthInPixels, int heightInPixels) {

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = widthInPixels;
		layoutParams.height = heightInPixels;
		view.setLayoutParams(layoutParams);
	}

	private void initViews() {

		this.topLayout = (RelativeLayout) this.findViewById(R.id.brands_top_layout);
		this.bottomLayout = (RelativeLayout) this.findViewById(R.id.brands_bottom_layout);
		this.backText = (TextView) this.findViewById(R.id.brands_back_text_view);
		this.listView = (MyListView) this.findViewById(R.id.brands_activity_list_view);
		this.adapter = new BrandsAdapter(this);
		this.listView.setAdapter(this.adapter);

		layoutViews();

		backText.setOnClickListener(this);
		// Row events from the adapter come back to this activity through onAdapterEvent rather
		// than through a list item click listener.
		this.adapter.setItemClickListener(this);
	}

	private void layoutViews() {

		this.setViewSize(this.topLayout, this.screenWidth, this.topHeight);
		this.setViewSize(this.bottomLayout, this.screenWidth, this.bottomHeight);

	}

	private void goBack() {

		this.finish();
	}

	/**
	 * Opens the match screen without extras, so it receives no information about which row was
	 * tapped.
	 */
	private void openRelevantMatch() {

		Intent intent = new Intent(this, RelevantMatchActivity.class);
		this.startActivity(intent);
	}

	// //////////////////////////////////////////////////////////////////////
	// /// ItemClickListener Interface
	// ///////////////////////////////////////////////////////////////////////
	@Override
	public void onAdapterEvent(int position, int event, String eventString) {

		// Only events tagged "BrandsPGAdapter" open the match screen; the position and event code
		// are ignored. A null eventString would throw here, because equals is called on it.
		if (eventString.equals("BrandsPGAdapter")) {
			openRelevantMatch();
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// /// OnClickListener Interface
	// ///////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.brands_back_text_view:
			goBack();
			break;

		default:
			break;
		}

	}

	// //////////////////////////////////////////////////////////////////////
	// /// Activity Methods
	// ///////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initDimensions must run before initViews so layoutViews has the heights it needs.
		super.onCreate(savedInstanceState);
		this.initDimensions();
		this.setContentView(R.layout.activity_brands_people_goods);
		this.initViews();
	}

}

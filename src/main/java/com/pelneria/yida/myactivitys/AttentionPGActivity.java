/*
 * Shows a list of followed people below a fixed header. onCreate copies sizes from
 * BaseApplication, inflates the layout, then initViews attaches an adapter, sizes the two layouts
 * and wires the back text and item clicks. openClothBox is how a chosen list entry opens another
 * activity with that entry's id as an extra.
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
import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.MyListView;

public class AttentionPGActivity extends BaseActivity implements OnClickListener {

	private int screenWidth, screenHeight, unitSize, topHeight, bottomHeight;

	private RelativeLayout topLayout, bottomLayout;
	private TextView backText;
	private MyListView listView;

	private AttAndFansAdapter2 adapter;

	/**
	 * The header takes one unit and the body takes the rest of the screen; with screenHeight 1800
	 * and unitSize 120 the body is 1680 pixels.
	 */
	private void initDimensions() {

		this.screenWidth = BaseApplication.screenWidth;
		this.screenHeight = BaseApplication.screenHeight;
		this.unitSize = BaseApplication.unitSize;
		this.topHeight = this.unitSize;
		this.bottomHeight = this.screenHeight - unitSize;
	}

	/**
	 * Unlike the versions that skip values of zero or less, this one always writes both
	 * dimensions. The view must sit in a RelativeLayout for the cast to succeed.
	 */
	private void setViewSize(ViewGroup view, int widthInPixels, int heightInPixels) {

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = widthInPixels;
		layoutParams.height = heightInPixels;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Package-private, so helper classes in this package that hold this activity can call it. The
	 * id is sent under the key "name", which the receiving activity must read with that key.
	 */
	final void openClothBox(String uid) {

		Intent intent = new Intent(this, OtherClothBoxActivity.class);
		intent.putExtra("name", uid);
		this.startActivity(intent);
	}

	private void initViews() {

		this.topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		this.bottomLayout = (RelativeLayout) this.findViewById(R.id.attention_bottom_layout);
		this.backText = (TextView) this.findViewById(R.id.back_text_view);
		this.listView = (MyListView) this.findViewById(R.id.other_attention_list_view);
		this.adapter = new AttAndFansAdapter2(this);
		this.listView.setAdapter(this.adapter);

		layoutViews();

		backText.setOnClickListener(this);
		// The item click listener gets this activity so it can reach openClothBox.
		this.listView.setOnItemClickListener(new OtherClothItemClickListener(this));
	}

	private void layoutViews() {

		this.setViewSize(this.topLayout, this.screenWidth, this.topHeight);
		this.setViewSize(this.bottomLayout, this.screenWidth, this.bottomHeight);

	}

	private void goBack() {

		this.finish();
	}

	// //////////////////////////////////////////////////////////////////////
	// /// OnClickListener Interface
	// ///////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_text_view:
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

		// initDimensions must run before initViews, whose layoutViews call reads the header and
		// body heights.
		super.onCreate(savedInstanceState);
		this.initDimensions();
		this.setContentView(R.layout.activity_attention_people_goods);
		this.initViews();
	}

}

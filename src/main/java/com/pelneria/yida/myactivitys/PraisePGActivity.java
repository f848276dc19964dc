/*
 * Shows praise reviews in a MyListView backed by a PraiseAdapter. The screen is split into a top
 * block one unit tall and a bottom block holding the rest of the screen height, both sized by hand
 * after the layout is inflated. Tapping the confirm text closes the activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.PraiseAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.widgets.MyListView;

/**
 * 该Activity为赞扬评价Activity，展示赞扬评价数据
 * 
 */
public class PraisePGActivity extends BaseActivity implements View.OnClickListener {
	private int screenWidth;// 宽
	private int screenHeight;// 高
	private int unit;// 相对单位

	private RelativeLayout topLayout;// 头信息
	private RelativeLayout bottomLayout;// 内容

	private int topHeight;// 头信息高度
	private int bottomHeight;// 内容高度

	private TextView confirmText;// 关闭按钮
	private MyListView listView;// 评价展示列表
	private PraiseAdapter praiseAdapter;// 评价信息适配器

	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unit = BaseApplication.unit;

		topHeight = unit;
		// The top and bottom blocks together fill the screen height, e.g. 1920 - 100 = 1820.
		bottomHeight = screenHeight - unit;
	}

	private void setViewSize(ViewGroup view, int w, int h) {
		// The cast requires the view's parent to be a RelativeLayout, or a ClassCastException is
		// thrown.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;
		view.setLayoutParams(layoutParams);
	}

	private void bindViews() {

		topLayout = (RelativeLayout) findViewById(R.id.check_top);
		bottomLayout = (RelativeLayout) findViewById(R.id.check_bottom);

		confirmText = (TextView) findViewById(R.id.confirm);

		listView = (MyListView) findViewById(R.id.list);
		// The adapter is built with only the activity, so any data it shows comes from the adapter
		// itself.
		praiseAdapter = new PraiseAdapter(PraisePGActivity.this);
		listView.setAdapter(praiseAdapter);

		applyLayoutSizes();

		confirmText.setOnClickListener(this);

	}

	private void applyLayoutSizes() {
		setViewSize(topLayout, screenWidth, topHeight);
		setViewSize(bottomLayout, screenWidth, bottomHeight);
	}

	private void closeActivity() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		setContentView(R.layout.activity_praise_pg);
		// Runs after setContentView so that findViewById finds the inflated views.
		bindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			closeActivity();
			break;
		default:
			break;
		}

	}

}

/*
 * Shows a fixed list of 33 Chinese city names in a ListView with a resized title bar and back
 * button. onCreate sets the status-bar mode and the layout, fills districtNames, then runs
 * initSizes and initViews. The sizes have to exist before the title bar and rows are laid out.
 * DistrictAdapter reads districtNames and the size fields directly, reusing row views through
 * ViewHolder tags. Item clicks go to DistrictItemClickListener; the back button is handled in
 * onClick.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class DistrictActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private int screenWidth;//屏幕宽度px
	private int screenHeight;//屏幕高度px
	private int baseUnit;//屏幕基本单元
	private int itemHeight;//元素高度
	private int margin;//边距
	/**
	 * Left margin of the row text and of the back button, taken from BaseApplication.spacing.
	 */
	private int textPadding;//文字垂直居中时的左边距
	/**
	 * Copied from BaseApplication.toolbarHeight.
	 */
	private int lineWidth;

	private int rowPadding;//每行元素的左右边距
	private int rowHeight;//每行元素的高度；
	// 控件
	private RelativeLayout titleBar;//标题栏
	private ImageView backButton;//标题栏返回按钮
	private TextView titleText;//标题栏文字
	private ListView districtList;//区县
	private DistrictAdapter adapter;
	String[] districtNames;
	/**
	 * Holds the return value of the fullscreen status-bar call, not a network state.
	 */
	private boolean networkAvailable;
	/**
	 * Created with the activity; see DistrictHandler for why it holds only a weak reference.
	 */
	private DistrictHandler handler = new DistrictHandler(this);

	/**
	 * 初始化屏幕参数
	 */
	private void initSizes(){
		screenWidth = BaseApplication.screenPixelWidth;//屏幕宽度px
		screenHeight = BaseApplication.screenHeightPx;//屏幕高度px
		baseUnit = BaseApplication.totalScreenHeight;//屏幕基本单元
		itemHeight = BaseApplication.gridGap;
		// The float font size is truncated to whole pixels for the margin.
		margin = (int)BaseApplication.fontSize;//边距
		textPadding = BaseApplication.spacing;//文字居中时的边距
		lineWidth = BaseApplication.toolbarHeight;
		// Both values are truncated toward zero after the floating-point math, e.g. a 1080 px wide
		// screen gives 1080 / 13.5 = 80 px row padding.
		rowPadding = (int) (screenWidth / 13.5);//每行元素的左右边距
		rowHeight = (int) (itemHeight*3.29);//每行元素的高度
	}
	/**
	 * 初始化视图参数
	 */
	private void initViews(){
		titleBar = (RelativeLayout)findViewById(R.id.rl_title_district_id);
		titleText = (TextView)findViewById(R.id.tv_title_district_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_district_id);
		districtList = (ListView)findViewById(R.id.lv_district_district_id);

		// The adapter reads districtNames, so onCreate fills the array before calling initViews.
		adapter = new DistrictAdapter();
		districtList.setAdapter(adapter);//创建适配器
		districtList.setOnItemClickListener(new DistrictItemClickListener(this));
		//布局标题栏
		layoutTitleBar();
		backButton.setOnClickListener(this);
	}
	/**
	 * 标题栏布局
	 */
	private void layoutTitleBar(){
		//整体布局
		ViewHelper.setRelativeLayoutSize(titleBar, screenWidth, itemHeight);
		//返回按钮参数
		ViewHelper.setRelativeLayoutSize(backButton, itemHeight, itemHeight);
		// A fifth of the height as padding on each side leaves the icon three fifths of the
		// button, e.g. 100 px gives 20 px padding and a 60 px icon.
		backButton.setPadding(itemHeight/5, itemHeight/5, itemHeight/5, itemHeight/5);//ImageView的内容与边框之间的距离
		// Applies the size again, together with the left margin.
		ViewHelper.setRelativeSizeAndMargins(backButton, itemHeight, itemHeight, textPadding, 10000);//存在margin
		//布局文字
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
	}
	private void goBack(){
		this.finish();
	}

	/*********************************************************************
	 * 点击监听区域
	 ********************************************************************
	 */
	@Override
	public void onClick(View v) {
		// The back button comes from findViewById with this id, so its click lands in this case;
		// other ids do nothing.
		switch(v.getId()){
			case R.id.iv_back_title_district_id: //标题栏返回标志
				goBack();
				break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event for other handlers.
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to a translucent status bar when the fullscreen call returns false.
		networkAvailable = ViewHelper.enableFullscreenStatusBar(this);
		if(!networkAvailable){
			ViewHelper.enableTranslucentStatusBar(this);
		}
		setContentView(R.layout.district_layout);
		districtNames = new String[]{"北京","石家庄","沈阳","哈尔滨","杭州","福州","济南","广州","武汉","成都","昆明","兰州","台北","银川","太原",
				"长春","南京","合肥","南昌","郑州","长沙","海口","贵阳","西安","西宁","呼和浩特","拉萨","乌鲁木齐","上海","天津","重庆","大连","香港"};
		// initSizes must run before initViews, because layoutTitleBar and the adapter rows use
		// itemHeight and the margins.
		initSizes();
		initViews();//初始化屏幕显示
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

	/**
	 * 城市列表ListView的适配器。
	 */
	class DistrictAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// One row per entry in districtNames.
			return districtNames.length;
		}

		@Override
		public Object getItem(int position) {
			return districtNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//复用布局
			if(convertView==null){
				// ViewHolder's constructor attaches itself to the new view with setTag, so the
				// getTag below works for new and reused rows.
				convertView = View.inflate(DistrictActivity.this, R.layout.item_list_district, null);
				new ViewHolder(convertView);
			}
			//获取viewholder
			ViewHolder holder = (ViewHolder)convertView.getTag();

			//初始化布局
			RelativeLayout.LayoutParams layoutParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			holder.countryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					BaseApplication.offsetX);

			holder.countryName.setLayoutParams(layoutParams);
			holder.countryName.setGravity(Gravity.CENTER_VERTICAL);
			ViewHelper.setRelativeMargins(holder.countryName, textPadding, 10000, 10000, 10000);

			holder.countryName.setText(districtNames[position]);

			RelativeLayout.LayoutParams layoutParams2 = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
			// Pins the arrow to the right edge at full row height.
			layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			holder.arrowIcon.setLayoutParams(layoutParams2);

			return convertView;
		}

	}

	class ViewHolder{
		TextView countryName;
		ImageView arrowIcon;

		/**
		 * Finds the row's text and arrow views once and stores the holder on the row as its tag.
		 */
		public ViewHolder(View itemView){
			countryName = (TextView) itemView.findViewById(R.id.tv_country_district_id);
			arrowIcon = (ImageView) itemView.findViewById(R.id.iv_rightout_district_id);
			itemView.setTag(this);
		}
	}
	/**
	 * A static class holding only a WeakReference, so queued messages do not keep the activity
	 * alive; get() returns null once the activity has been collected.
	 */
	static class DistrictHandler extends Handler {
		/*弱引用*/
		WeakReference<DistrictActivity> activityRef;

		DistrictHandler(DistrictActivity activity){
			activityRef = new WeakReference<DistrictActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			DistrictActivity activity = activityRef.get();

		}
	}
}

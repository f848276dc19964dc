/*
 * Builds feed rows for DarenBoxModel entries and routes taps on them to one OnDarenActionListener.
 * getView creates each row in code the first time: a divider, a gap band, a header, an image
 * container with a Fresco SimpleDraweeView, and a GuanjieLoveItemLayout bar. The holder keeps the
 * four parts that bindItem changes. bindItem picks "single" or "polly" from the id prefix, sizes
 * and loads the image, and attaches ItemTextClickListener, ItemImageClickListener and
 * ItemLoveListener, which call back into onItemAction and onShare. darenList is package-visible so
 * ItemLoveListener can update favour state on the shown models.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.DarenBoxModel;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuangjieItemHeadLayout;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.pelneria.yida.widgets.TextViewForD;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/***
 * 达人秀
 * 
 *
 */
public class DarenAdapter extends BaseAdapter {

	private Context context;
	/** 屏幕宽度 */
	private int screenWidth;
	/** 屏幕高度 */
	private int screenHeight;
	/** 标准间距 */
	private int margin;
	/** 基础间距 */
	private int gap;
	private BitmapUtils bitmapUtils;
	private int headHeight;
	private int singleImageHeight;
	private int pollyImageHeight;
	private int columns;
	private int fullWidth;// 通栏的宽度
	private int zero;
	private int colorDark;
	private int colorLight;
	private int colorMenu;
	/**
	 * Package-private so ItemLoveListener can change the favour fields of these same model objects
	 * after a "shoucang" tap; the list passed to setDarenList is kept by reference.
	 */
	List<DarenBoxModel> darenList = new ArrayList<DarenBoxModel>();
	private OnDarenActionListener actionListener;

	public DarenAdapter(Context context) {
		this.context = context;
		initSizes();
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		margin = BaseApplication.gridGap;
		gap = BaseApplication.spacing;
		// Integer truncation applies here: a width of 1080 gives a header height of 172 (from
		// 172.8).
		headHeight = (int) (screenWidth * (0.16f));
		singleImageHeight = (int) (screenWidth * 1.00f);
		// Multiplying before dividing keeps precision: 1080 * 4 / 3 = 1440, and 1000 gives 1333.
		pollyImageHeight = screenWidth * 4 / 3;
		columns = 2;
		fullWidth = screenWidth;
		zero = 0;
		colorDark = context.getResources().getColor(R.color.black_333333_menu_bg);
		colorLight = context.getResources().getColor(R.color.black_20_9a9a9a);
		colorMenu = context.getResources().getColor(R.color.black_333333_menu_bg);
		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return darenList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		DarenViewHolder holder = null;
		if (contentView == null) {
			holder = new DarenViewHolder();
			contentView = new LinearLayout(context);
			// The row root uses AbsListView.LayoutParams, which is the params type a ListView
			// expects on its direct children.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT);
			LinearLayout root = (LinearLayout) contentView;
			root.setOrientation(LinearLayout.VERTICAL);
			root.setId(1000);
			root.setLayoutParams(params);
			View view1 = new View(context);
			// The row starts with a 2-pixel line and then a band gap * 2 high, e.g. 40 pixels for
			// a gap of 20.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(screenWidth, 2);
			view1.setBackgroundColor(0xffe5e5e5);
			view1.setLayoutParams(params1);
			root.addView(view1);

			View view2 = new View(context);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth, gap + gap);
			view2.setBackgroundColor(0xfff3f3f3);
			view2.setLayoutParams(params2);
			root.addView(view2);

			RelativeLayout headLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			headLayout.setLayoutParams(headParams);
			root.addView(headLayout);

			GuangjieItemHeadLayout headContentLayout = new GuangjieItemHeadLayout(context);
			LinearLayout.LayoutParams headContentParams = new LinearLayout.LayoutParams(screenWidth, headHeight);
			headContentLayout.setLayoutParams(headContentParams);
			headContentLayout.setGravity(Gravity.CENTER_VERTICAL);
			headContentLayout.setId(10010011);
			headLayout.addView(headContentLayout);

			TextViewForD textView = new TextViewForD(context, headHeight, headHeight, BaseApplication.gridGap / 2, 45);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(headHeight, headHeight);
			textView.setLayoutParams(textParams);
			headLayout.addView(textView);
			textView.setVisibility(View.GONE);

			RelativeLayout imageLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams imageLayoutparams = new LinearLayout.LayoutParams(screenWidth, singleImageHeight);
			imageLayout.setLayoutParams(imageLayoutparams);
			imageLayout.setId(10010012);
			root.addView(imageLayout);

			// The image is first sized for the single case. bindItem resizes it on every bind
			// because a recycled row can switch between single and polly heights.
			SimpleDraweeView view = new SimpleDraweeView(context);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(screenWidth, singleImageHeight);
			view.setLayoutParams(imageParams);
			view.setBackgroundColor(0xfffafafa);
			view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			imageLayout.addView(view);

			// The action bar is margin * 3 high, e.g. 210 for a margin of 70.
			GuanjieLoveItemLayout love = new GuanjieLoveItemLayout(context, screenWidth, margin * 3, margin * 3 / 2, margin * 3 / 2, 0);
			LinearLayout.LayoutParams loveParams = new LinearLayout.LayoutParams(screenWidth, margin * 3);
			love.setLayoutParams(loveParams);
			root.addView(love);

			// Only these four views are kept. The header text view added above stays gone.
			holder.headLayout = headContentLayout;
			holder.contentLayout = imageLayout;
			holder.imageView = view;
			holder.loveLayout = love;
			contentView.setTag(holder);
		} else {
			holder = (DarenViewHolder) contentView.getTag();
		}
		// Any exception while binding is printed and the row is still returned, so one bad model
		// leaves a partly bound row rather than ending the list.
		try {
			if (darenList.size() > 0) {
				DarenBoxModel model = darenList.get(position);
				if (model != null) {
					bindItem(holder, model, position);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentView;
	}

	/**
	 * Fills a holder from one model. The type string chosen here ("single" or "polly") is passed
	 * into all three listeners, so onItemAction receives it as its involve argument. The whole
	 * body sits in a try, so a failure part-way leaves the later views holding the values of
	 * whichever row used them before.
	 */
	private void bindItem(DarenViewHolder holder, final DarenBoxModel model, final int position) {
		try {
			// 处理头
			final String type;
			String id = model.getId();
			// Ids starting with "polly" use the taller 4/3 image and the user name in the header.
			// All others use the square image and the source. A null id throws here and the catch
			// stops the bind.
			if (!id.startsWith("polly")) {// single
				type = "single";
				holder.headLayout.setVisibility(View.VISIBLE);
				// The source is joined to an empty string so that a String is passed whatever
				// getSource returns.
				holder.headLayout.setDataToView(model.getTitle(), "" + model.getSource(), model.getUser_icon());
				ViewHelper.setLinearLayoutSize(holder.contentLayout, screenWidth, singleImageHeight);
				ViewHelper.setRelativeLayoutSize(holder.imageView, screenWidth, singleImageHeight);
			} else {// polly
				type = "polly";
				holder.headLayout.setDataToView(model.getTitle(), model.getUser_name(), model.getUser_icon());
				ViewHelper.setLinearLayoutSize(holder.contentLayout, screenWidth, pollyImageHeight);
				ViewHelper.setRelativeLayoutSize(holder.imageView, screenWidth, pollyImageHeight);
			}
			// New listeners are made on each bind, so a recycled view reports the position and
			// model it currently shows.
			holder.headLayout.setOnClickListener(new ItemTextClickListener(this, holder, position, model, type));

			String image = model.getImage();
			if (!TextUtils.isEmpty(image)) {
				String imgUrl = image + "@" + screenWidth + "w_1x.png";
				Uri uri = Uri.parse(imgUrl);
				holder.imageView.setImageURI(uri);
			}
			holder.imageView.setOnClickListener(new ItemImageClickListener(this, holder, position, model, type));

			holder.loveLayout.setVisibility(View.VISIBLE);
			List<GuangjiePollyTopicModel> array = model.getTopic_array();
			holder.loveLayout.setPositionToView(array);
			String favore = model.getFavore();
			String self_favour = model.getSelf_favour();
			String buy_url = model.getBuy_url();
			String priceValue = model.getDiscount_price();
			String pricePrefix = model.getPrice_prefix();
			holder.loveLayout.setPriceToView(pricePrefix, priceValue, buy_url);
			holder.loveLayout.setAttToView(self_favour, favore,false);
			// self_favour and favore are captured here. ItemLoveListener keeps these values as
			// they were at bind time.
			holder.loveLayout.setGuanjieLoveItemLayoutListener(new ItemLoveListener(this, holder, position, model, type, self_favour, favore));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setActionListener(OnDarenActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setDarenList(List<DarenBoxModel> darenList) {
		this.darenList = darenList;
		notifyDataSetChanged();
	}

	public class DarenViewHolder {
		GuangjieItemHeadLayout headLayout;
		RelativeLayout contentLayout;
		SimpleDraweeView imageView;
		GuanjieLoveItemLayout loveLayout;
	}

	/**
	 * Shared entry point for the three row listeners. Taps are dropped when no listener is set.
	 */
	final void onItemAction(View contentView, int position, DarenBoxModel model, String involve, String topic, int index, String getui) {
		if (actionListener != null) {
			actionListener.onItemAction(contentView, position, model, involve, topic, index, getui);
		}
	}

	/**
	 * Forwards user taps from the action bar. Like onItemAction, it does nothing without a
	 * listener.
	 */
	final void onShare(String u_id, String u_nick, String u_level, String u_icon) {
		if (actionListener != null) {
			actionListener.onShare(u_id, u_nick, u_level, u_icon);
		}
	}

	public static interface OnDarenActionListener {
		public void onItemAction(View contentView, int position, DarenBoxModel model, String involve, String topic, int index, String getui);

		public void onShare(String u_id, String u_nick, String u_level, String u_icon);
	}
}

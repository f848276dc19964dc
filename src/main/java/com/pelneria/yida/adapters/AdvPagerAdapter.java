/*
 * Supplies image pages to a recycling pager from a list of AdvModel entries. The constructor reads
 * its sizes once from static BaseApplication fields, so those fields must already hold values.
 * getView builds a vertical LinearLayout with one fixed-size ImageView the first time and reuses
 * it through a holder kept in the view's tag. Each page loads its image URL through xUtils
 * BitmapUtils, or shows a drawable when there is no URL, and gets a click listener that carries
 * its model and position.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvPagerAdapter extends RecyclingPagerAdapter {
	/**
	 * Starts empty so getCount returns 0 before setAdvList is called.
	 */
	private List<AdvModel> advList = new ArrayList<AdvModel>();
	private Context context;
	/** 屏幕宽度 */
	private int imageWidth;
	/** 屏幕高度 */
	private int screenHeight;
	private BitmapUtils bitmapUtils;
	private int spacing;
	private int imageHeight;

	public AdvPagerAdapter(Context context) {
		this.context = context;
		initSizes();
	}

	private void initSizes() {
		imageWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		spacing = BaseApplication.gridGap;
		// The image is half the screen width, truncated: a width of 1080 gives 540 and 1081 also
		// gives 540.
		imageHeight = (int) (imageWidth * 0.5f);
		bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
	}

	public void setOnAdvClickListener(OnAdvClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * The caller's list is kept by reference and must not be null, because getCount calls size on
	 * it.
	 */
	public void setAdvList(List<AdvModel> advList) {
		this.advList = advList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return advList.size();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup container) {
		AdvViewHolder holder = null;
		if (convertView == null) {
			holder = new AdvViewHolder();
			LinearLayout layout = new LinearLayout(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			imageView.setLayoutParams(imageParam);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundColor(Color.WHITE);
			layout.addView(imageView);
			holder.imageView = imageView;
			convertView = layout;
			convertView.setTag(holder);
		}else{
			holder=(AdvViewHolder) convertView.getTag();
		}
		// Binding only happens when there are entries; otherwise the bare layout is returned.
		if (advList.size() > 0) {
			AdvModel advModel=advList.get(position);
			if (advModel!=null) {
				String image=advModel.getImage();
				if (!TextUtils.isEmpty(image)) {
					StringBuilder url=new StringBuilder(image);
					url.append("@").append(imageWidth).append("w_1x.png");
					bitmapUtils.display(holder.imageView, url.toString());
				}else{
					holder.imageView.setImageResource(R.drawable.iv_mybg);
				}
			}else{
				holder.imageView.setImageResource(R.drawable.iv_mybg);
			}
			// The listener is attached even when the model is null and then carries a null model.
			holder.imageView.setOnClickListener(new AdvClickListener(this, advModel, position));
		}
		return convertView;
	}

	/**
	 * This is null until setOnAdvClickListener is called.
	 */
	OnAdvClickListener clickListener;

	public static interface OnAdvClickListener {
		public void onAdvClick(AdvModel advModel, int position);
	}

	private static class AdvViewHolder {
		ImageView imageView;
	}
}

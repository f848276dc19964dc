package com.pelneria.yida.myactivitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Endless banner of the square screen: page n shows bannerImages[n % count].
 */
class BannerPagerAdapter extends PagerAdapter {
	final SquareActivity activity;

	BannerPagerAdapter(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Effectively endless, so swiping or auto-scroll never reaches a last page;
		// instantiateItem wraps the positions.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// With 3 images, position 7 shows bannerImages[1]; an empty array throws
		// ArithmeticException here.
		image.setImageResource(activity.bannerImages[position % activity.bannerImages.length]);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Pages a caller-supplied list of prebuilt views in a ViewPager. setViews must be called before
 * the pager asks for a count. instantiateItem adds the view at index 0 and returns the view itself
 * as the page key, which isViewFromObject matches by identity. destroyItem removes that same view.
 */
package com.pelneria.yida.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> views;

	public void setViews(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The PagerAdapter default reports every page as unchanged, so notifyDataSetChanged does
		// not rebuild pages that are already created.
		return super.getItemPosition(object);
	}

	/**
	 * 描述：初始化position位置的界面
	 *
	 * 返回的View对象将直接作为整个widget的一个子view
	 *
	 * @param container
	 *            ViewPager类的本身,相当于ListView中的getView()方法的参数parent
	 * @param position
	 *            该界面在整个widget的位置索引
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

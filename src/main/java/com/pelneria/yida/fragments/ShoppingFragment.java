package com.pelneria.yida.fragments;

import android.support.v4.app.Fragment;

import com.pelneria.yida.e.FragmentCallback;

/**
 * The shopping page of the YeedaDevelopmentActivity pager; HomeActivity hands it its callback.
 */
public class ShoppingFragment extends Fragment {
	private FragmentCallback callback;

	/**
	 * Only stored; nothing in this fragment calls the callback.
	 */
	public void setCallback(FragmentCallback callback) {
		this.callback = callback;
	}
}

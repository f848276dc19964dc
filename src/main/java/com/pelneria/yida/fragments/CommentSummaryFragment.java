package com.pelneria.yida.fragments;

import android.support.v4.app.Fragment;

/**
 * A page of ProductCommentActivity's comment pager; it keeps the product whose comments it is
 * for.
 */
public class CommentSummaryFragment extends Fragment {

	private String productId;

	/**
	 * Nothing here reads productId; it stays null until the host sets it.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
}

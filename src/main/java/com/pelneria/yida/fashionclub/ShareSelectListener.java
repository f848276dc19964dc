/*
 * Maps share-menu choices to the fragment's share actions: position 3 shares to a friend, 4 to
 * moments and 5 through shareToWeibo. Each is given the URL stored in articleId, and the menu is
 * then closed; any other position does nothing.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.pelneria.yida.widgets.ShareDialog2;

class ShareSelectListener implements ShareDialog2.OnShareClickListener {

	private final OtherClothFragment fragment;

	ShareSelectListener(OtherClothFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int position) {
		Log.i("msghcf", "sigleId"+fragment.articleId);
		if (position == 3) {
			fragment.shareToFriend(fragment.articleId);
			fragment.shareMenu.dismiss();
		} else if (position == 4) {
			fragment.shareToMoments(fragment.articleId);
			fragment.shareMenu.dismiss();
		} else if (position == 5) {
			fragment.shareToWeibo(fragment.articleId);
			fragment.shareMenu.dismiss();
		}
	}
}

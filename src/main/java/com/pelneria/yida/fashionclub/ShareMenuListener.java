/*
 * Routes a choice in the share dialog to the matching share method, passing the URL that
 * showShareDialog stored in shareId.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.pelneria.yida.widgets.ShareDialog2;

 class ShareMenuListener implements ShareDialog2.OnShareClickListener {
final SquareFragment fragment;

ShareMenuListener(SquareFragment fragment) {
	this.fragment = fragment;
}
	@Override
	public void onItemSelected(int itemId) {
		Log.i("msghcf", "sigleId"+fragment.shareId);
		// Items 3, 4 and 5 map to friend, moments and Weibo; any other id does nothing and leaves
		// the dialog open.
		if (itemId == 3) {
			fragment.shareToFriend(fragment.shareId);
			fragment.shareDialog.dismiss();
		} else if (itemId == 4) {
			fragment.shareToMoments(fragment.shareId);
			fragment.shareDialog.dismiss();
		}else if (itemId == 5) {
			fragment.shareToWeibo(fragment.shareId);
			fragment.shareDialog.dismiss();
		}
	}
	
}

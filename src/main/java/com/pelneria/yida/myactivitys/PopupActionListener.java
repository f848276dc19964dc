/*
 * Handles share-dialog choices for one item. "问微信好友" calls shareToWeixinFriend, "问大众意见" calls
 * shareToWeixinCircle, and "问造型师" publishes the picture with the stored title. Any other label
 * does nothing. Dismissing the dialog clears the activity's sharePopup reference.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

class PopupActionListener implements ShareDialog.ShareDialogListener {
	final NewMaterialActivity N;
	private final String itemId;
	private final String itemTitle;
	PopupActionListener(NewMaterialActivity O, String _itemId, String _itemTitle){N=O;itemId=_itemId;itemTitle=_itemTitle;}
	@Override
	public void onShareSelected(String imgPath,String text) {
		 if(ViewHelper.isEqualNonEmpty(text,"问微信好友")){
			 N.shareToWeixinFriend(itemId);
		 }
		 else if(ViewHelper.isEqualNonEmpty(text,"问大众意见")){
			 N.shareToWeixinCircle(itemId);
		 }
		 else if(!ViewHelper.isEqualNonEmpty(text,"微博") && ViewHelper.isEqualNonEmpty(text,"问造型师")){
			 
			 // publishPicture takes the title before the id, the reverse of the constructor's
			 // order.
			 N.publishPicture(itemTitle,itemId);
		 }
		
	}
	
	@Override
	public void onDismiss() {
		N.sharePopup = null;
	}
}

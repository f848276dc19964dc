/*
 * Routes a share-dialog choice by its type label. The first two labels share the keyword as text
 * through the fragment's friend and timeline text methods. The fourth label calls publishImage
 * with the item id and keyword. Any other label is ignored.
 */
package com.pelneria.yida.fashionclub;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

class ShareOptionListener implements ShareDialog.ShareDialogListener{

	private final String keyword;
	private final String itemId;
	final HomeFragment owner;

	ShareOptionListener(HomeFragment owner, String keyword, String itemId){
		this.owner = owner;
		this.keyword = keyword;
		this.itemId = itemId;
	}
	
	@Override
	public void onDismiss() {
		owner.shareDialog = null;
	}
	@Override
	public void onShareSelected(String platform, String typeName) {
		if(ViewHelper.isEqualNonEmpty(typeName, "问微信好友")){  
			owner.shareToFriendWithText(keyword);
		}else if(ViewHelper.isEqualNonEmpty(typeName, "问大众意见")){ 
			owner.shareToTimelineWithText(keyword);
		}else if(ViewHelper.isEqualNonEmpty(typeName, "微博")){
			// Weibo sharing does nothing
		}else if(ViewHelper.isEqualNonEmpty(typeName, "问造型师")){ 
				owner.publishImage(itemId, keyword);
		}
	}
}

/*
 * Routes the actions of a MaterialDetailDialog for one search result. Plain string actions cancel,
 * add, buy, favourite or share the item. Actions with a value that start with "polly_" open
 * another item's detail. Buy, favourite and share act only when the activity's loaded itemDetail
 * has the same non-empty id as the item the dialog currently shows, so a detail loaded for a
 * different item is not used.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MaterialDetailDialog;

class ItemActionListener2 implements MaterialDetailDialog.MaterialDetailListener{
		final NewMaterialActivity N;
		private final SearchMyModel model;
		private final String itemId;
		private final View view;
		ItemActionListener2(NewMaterialActivity o, SearchMyModel m, String i, View v){N=o;model=m;itemId=i;view=v;}
		@Override
		public void onAction(String action) {
			 // The 展示 action, and any label not matched below, has no effect.
			 if(!ViewHelper.isEqualNonEmpty(action,"展示")){
				if(ViewHelper.isEqualNonEmpty(action,"取消")){
					// Clearing the activity's reference marks that no item dialog is open.
					N.itemDialog = null;
				}else if(ViewHelper.isEqualNonEmpty(action,"添加")){
					N.returnSelectedItem(model, itemId);
				}else if(ViewHelper.isEqualNonEmpty(action,"购买")){
					if(N.itemDetail != null && ViewHelper.isEqualNonEmpty(N.itemDetail.getItem_id(), N.itemDialog.getItemId())){
						N.openBuyUrl(N.itemDetail.getBuy_url());
					}
				}else if(ViewHelper.isEqualNonEmpty(action,"收藏")){
					if(N.itemDetail != null){
						String itid = N.itemDetail.getItem_id();
						String uid0 = N.itemDialog.getItemId();
						if(ViewHelper.isEqualNonEmpty(itid, uid0)){
							// The detail is marked favourited locally and rebound to the dialog,
							// so the dialog shows the new state before searchLibrary(uid0) runs.
							N.itemDetail.setSelf_favore("1");
							N.itemDialog.bindItem(N.itemDetail);
							N.searchLibrary(uid0);
						}
					}				
				}else if(ViewHelper.isEqualNonEmpty(action,"分享")){
					 if(N.itemDetail != null ){
								String itid = N.itemDetail.getItem_id();
								String uid0 = N.itemDialog.getItemId();
								String img = model.getImage();
								String specImg = model.getBanner_image();
								String rImg = "";
								// A relative image path gets N.imageUrl prepended, e.g. "a/b.jpg"
								// becomes imageUrl + "a/b.jpg". A non-empty banner image replaces
								// either result.
								if(img.startsWith("http://") || img.startsWith("https://")){
									rImg = img;
								}else{
									rImg = N.imageUrl + img;
								}
								if(!TextUtils.isEmpty(specImg)){
									rImg = specImg;
								}
								if( ViewHelper.isEqualNonEmpty(itid, uid0) ){
									// The clicked view and the model's title are stored on the
									// activity before the share dialog opens.
									N.screenshotView = view;
									N.shareDescription = model.getTitle();
									N.showShareDialog(itid, rImg);
								}
						}
				}
			 }
		}
		@Override
		public void onActionWithValue(String action, String value) {
			// Ignored when action is empty or the tap falls inside the rapid-tap window.
			if( !TextUtils.isEmpty(action) && !ViewHelper.isRapidTap800() ){
				if(action.startsWith("polly_")){
					N.openItemDetail(action, value);
				}
			}
		}
		
	}

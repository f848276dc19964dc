package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.adapters.FashionClubAdapter;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.util.ViewHelper;

class ItemActionListener implements FashionClubAdapter.ActionListener {

	final FashionClubFragment fragment;

	ItemActionListener(FashionClubFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPicClick(int position, FashionClubItemModel item, String method, String title, FashionClubItemCmmtPicModel photoModel) {
		
		if( ViewHelper.isEqualNonEmpty(method, "cmmtpic") && ! TextUtils.isEmpty(title)){
			if( photoModel != null ){
				
				String image_id = photoModel.getImage_id();
				String imageUrl = photoModel.getPath();
				
				// isCommentAction on the image id decides between showing the photo large with its
				// title and opening the match detail for that id.
				if( fragment.isCommentAction(image_id) ){
					fragment.openBigPicture(title, imageUrl);
				}else{
					fragment.openMatchDetail(image_id);
				}
			}
		}
	}

	@Override
	public void onItemAction(View action, int position, FashionClubItemModel model, String method) {

		boolean rapidTap1000 = ViewHelper.isRapidTap1000();
		if( rapidTap1000 ) {
			return;
		}

		try{

			// The cast fails if the host is not a NewHomeActivity; the catch below absorbs that
			// and the tap is dropped.
			NewHomeActivity  mainActivity = (NewHomeActivity) fragment.getActivity();
			
			boolean isPopuShowing = mainActivity != null && mainActivity.isDialogShowing();
			if( isPopuShowing ){
				return;
			}
			
			if( model == null ){
				return;
			}
			
			if( ViewHelper.isEqualNonEmpty(method, "长按") ){
				// Here instanceof is false only for a null view, so a long press without a view
				// stops.
				if( ! (action instanceof View)){
					return;
				}
				
				int x = 0;
				int y = 0;
				
				// x and y stay 0 unless the bounds array holds more than two entries.
				int[] measureViewBounds = ViewHelper.measureViewBounds(action);
				if( measureViewBounds != null && measureViewBounds.length > 2 ){
					x = measureViewBounds[0];
					y = measureViewBounds[1];
				}
				
				if( action instanceof TextView ){

					String shop_name = ((TextView)action).getText().toString();
					
					if( ! TextUtils.isEmpty(shop_name) && mainActivity != null ){
						mainActivity.showPicker(shop_name, y, x);
					}
				}
			}
			else if( ViewHelper.isEqualNonEmpty(method, "评论") ) {
				
				fragment.openCommentActivity( position, model );
				
			}else if( ViewHelper.isEqualNonEmpty(method, "图片") ) {
				
				fragment.openVoteActivity( position, model );
				
			}else if( ViewHelper.isEqualNonEmpty(method, "收藏") ) {
				
				fragment.toggleFavorite( position );
				
			}else if( ViewHelper.isEqualNonEmpty(method, "user") ){
				
				if( model != null ){
					String user_id = model.getUser_id();
					String user_level = model.getUser_level();
					fragment.openUserBox( user_level, user_id);
				}
				
			}else if( ViewHelper.isEqualNonEmpty(method, "关注") ){
				
				fragment.toggleAttention(action, position);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}

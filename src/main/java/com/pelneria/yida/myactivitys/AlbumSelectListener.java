/*
 * Toggles selection of album pictures on taps reported by the adapter, allowing at most three
 * selected at once. A tap is dropped while the activity is requesting or showing loading (a toast
 * asks the user to wait), on a rapid repeat, on a null model or when index1 is past the end of
 * picList.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.FashionClubPicAdapter;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;

class AlbumSelectListener implements FashionClubPicAdapter.OnPicClickListener {

	final FashClubAlbumActivity activity;

	AlbumSelectListener(FashClubAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicClick(int index1, int index2, FashionClubItemCmmtPicModel fa) {
		if(activity.requesting||activity.loadingShown){
			activity.showToast("对不起，数据正在刷新中，请稍后选择");
			return;
		}
		
		if(ViewHelper.isRapidTap400()){
			return;
		}
		if(fa==null){
			return;
		}
		if(index1 >= activity.picList.size()){
			return;
		}
		
		FashionClubItemCmmtPicModel model = activity.picList.get(index1);
		String path = null;
		String path2 = fa.getPath();
		if(model!=null){
			path = model.getPath();
		}
		// Acts only when the stored model at index1 and the tapped model share a non-empty path,
		// so a tap on a stale index is ignored.
		if (ViewHelper.isEqualNonEmpty(path, path2)) {
			// 选中变不选，不选变选
			if (ViewHelper.isEqualNonEmpty(model.getSelectedFlag(),
					"selected")) {
				model.setSelectedFlag("");
				activity.removeSelectedPic(model);
				activity.updateAdapter(0);

			} else {
				// With two already chosen a third is accepted; with three a toast refuses it and
				// nothing changes.
				if (activity.getSelectedCount() < 3) {
					model.setSelectedFlag("selected");
					activity.addSelectedPic(model);
					activity.updateAdapter(0);
				} else {
					activity.showToast("你最多可以选择3张图片");
				}
			}

		}
	}
}

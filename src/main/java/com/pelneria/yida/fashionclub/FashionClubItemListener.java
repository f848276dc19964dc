/*
 * Routes taps on fashion club list items to the fragment by the action string the adapter passes
 * in. Taps closer together than the 1000 ms guard and items with a null model are dropped. Taps on
 * comment pictures open a big picture or a match detail, depending on whether the image id is a
 * comment topic.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.adapters.FashionClubAdapter;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.ViewHelper;

/**
 *  * 主界面点图片
 * 
 */
class FashionClubItemListener implements FashionClubAdapter.ActionListener {
	final FindFragment fragment;

	FashionClubItemListener(FindFragment menufragment) {
		this.fragment = menufragment;

	}

	@Override
	public void onItemAction(final View v, final int position,
			final FashionClubItemModel findModel, String action) {

		// The time guard is checked before the model, so a rapid second tap is ignored even when
		// it carries a different item.
		if (ViewHelper.isRapidTap1000()) {
			return;
		}
		if (findModel == null) {
			return;
		}
		// An action that matches none of these strings, "收藏" included, does nothing.
		if (ViewHelper.isEqualNonEmpty(action, "评论")) {
			fragment.openCommentPage(position, findModel);

		} else if (ViewHelper.isEqualNonEmpty(action, "图片")) {
			fragment.openVoteDialog(position, findModel);

		} else if (ViewHelper.isEqualNonEmpty(action, "收藏")) {
			// 收藏不做处理
		} else if (ViewHelper.isEqualNonEmpty(action, "user")) {
			if (findModel != null) {
				String userId = findModel.getUser_id();
				String level = findModel.getUser_level();
				fragment.openOtherBox(level, userId);
			}
		} else if (ViewHelper.isEqualNonEmpty(action, "关注")) {
			fragment.toggleAttention(v, position);
		}

	}

	@Override
	public void onPicClick(int position, FashionClubItemModel item,
						   String Itemposition, String detailPosition,
						   FashionClubItemCmmtPicModel findModel) {

		// Only "cmmtpic" taps with a non-empty detailPosition and a picture model are handled; all
		// other taps are ignored.
		if (ViewHelper.isEqualNonEmpty(Itemposition, "cmmtpic")
				&& !TextUtils.isEmpty(detailPosition) && findModel != null) {
			String image_id = findModel.getImage_id();
			String path = findModel.getPath();
			// The fragment decides by image id which of the two screens opens.
			boolean isTopic = fragment.isCommentTopic(image_id);
			if (isTopic) {
				// 评论翻牌子
				fragment.openBigPicture(detailPosition, path);

			} else {
				// 图片翻图解界面
				fragment.openMatchDetail(image_id);

			}
		}
	}


}

/*
 * Routes actions from the find-page list adapter to the fragment according to the action string.
 * Taps within the 400 ms guard are dropped, and every branch but "item" and "已关注" needs a non-null
 * model. Any exception thrown by a branch is caught and only printed, so a bad tap never reaches
 * the adapter.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.adapters.FindListAdapter2;
import com.pelneria.yida.models.FindItemModel;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

/**
 * 找点页面列表条目的点击监听
 */
class FindItemClickListener implements FindListAdapter2.ActionListener {
	final FindFragment fragment;

	FindItemClickListener(FindFragment findFragment) {
		this.fragment = findFragment;

	}

	@Override
	public void onItemAction(View v, int position, FindModel findModel,
			String action, int index) {

		try {
			// The tap guard runs before any action, so even an "已关注" tap inside the window shows
			// no toast.
			if (ViewHelper.isRapidTap400()) {
				return;
			}
			if (ViewHelper.isEqualNonEmpty(action, "item")) {
				fragment.expandItemPanel(v, position, findModel, action);

			} else if (ViewHelper.isEqualNonEmpty("私聊", action)) {
				if (findModel != null) {
					String userid = findModel.getUser_id();
					String username = findModel.getUser_name();
					fragment.startPrivateChat2(userid, username);
				}
			} else if (ViewHelper.isEqualNonEmpty("图片", action)) {
				// index chooses which picture in the model's list was tapped, and that picture's
				// id opens the match detail.
				if (findModel != null && index >= 0) {
					List<FindItemModel> items = findModel.getList();
					if (items != null && items.size() > 0) {
						FindItemModel findItemModel = items.get(index);
						String topicId = findItemModel.getId();
						fragment.openMatchDetail(topicId);
					}
				}

			} else if (ViewHelper.isEqualNonEmpty("头像", action)) {
				// The avatar and title-avatar actions both open the same user box from the model's
				// level and user id.
				if (findModel != null) {
					fragment.openOtherBox(findModel.getUser_level(),
							findModel.getUser_id());
				}
			} else if (ViewHelper.isEqualNonEmpty("标题头像", action)) {
				if (findModel != null) {
					fragment.openOtherBox(findModel.getUser_level(),
							findModel.getUser_id());
				}
			} else if (ViewHelper.isEqualNonEmpty("关注", action)) {
				if (findModel != null) {
					String user_id = findModel.getUser_id();
					// Following passes the model's user id to requestTopicData.
					fragment.requestTopicData(user_id);
				}
			} else if (ViewHelper.isEqualNonEmpty("已关注", action)) {
				fragment.showToast("已关注");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Listener for OtherBoxInfoLayout that opens a user profile for a selected fan, or the comments
 * screen for a selected topic, and ignores null selections.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.models.FashClubForMeTopicModel;
import com.pelneria.yida.widgets.OtherBoxInfoLayout;

class OtherBoxInfoListener implements OtherBoxInfoLayout.OnOtherBoxInfoListener {
	final NewOtherBoxActivity activity;

	OtherBoxInfoListener(NewOtherBoxActivity target) {
		this.activity = target;
	}

	@Override
	public void onFanSelected(AttAndFansModel model) {
		if (model != null) {
			// The profile is opened using the fan model's level and user id.
			activity.openUserProfile(model.getLevel(),
					model.getUser_id());
		}
	}

	@Override
	public void onTopicSelected(FashClubForMeTopicModel topic) {
		// 判断topic是否为空
		if (topic != null) {
			// Only the topic id is passed to the comments screen.
			activity.openCommentsForResult(topic.getId());
		}
	}
}

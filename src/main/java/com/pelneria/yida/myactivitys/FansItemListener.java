/*
 * Handles avatar and follow taps from the fans list adapter. An avatar tap logs a tracking event
 * and, when both user id and level are non-empty, opens NewOtherBoxActivity with them. A follow
 * tap marks the matching row as followed and starts the follow request.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;

class FansItemListener implements AttAndFansAdapter.OnItemActionListener {

	final FansActivity activity;

	FansItemListener(FansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(int position, AttAndFansModel model) {
		if (model != null) {
			ZhugeTracker zhuge = new ZhugeTracker();
			zhuge.setContext(activity.getApplicationContext());
			zhuge.trackWardrobeShow("关注");
			String id = model.getUser_id();
			String level = model.getLevel();
			if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(level)) {
				Intent intent = new Intent(activity, NewOtherBoxActivity.class);
				intent.putExtra("userId", id);
				intent.putExtra("level", level);
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void onFollowClick(int position, AttAndFansModel model) {
		if (model != null && activity.fansList != null) {
			if (position < activity.fansList.size()) {
				AttAndFansModel tmp = activity.fansList.get(position);
				if (tmp != null) {
					String id = tmp.getUser_id();
					String id2 = model.getUser_id();
					// The adapter's model must match the activity's row at the same position by
					// non-empty user id, so a tap on a list that changed underneath is dropped.
					if (ViewHelper.isEqualNonEmpty(id, id2)) {
						// Only rows with att_have "0" act: the flag flips to "1" and the list is
						// rebound before fetchFans sends the request, so a second tap does
						// nothing.
						if(ViewHelper.isEqualNonEmpty(tmp.getAtt_have(), "0")){
							tmp.setAtt_have("1");
							activity.adapter.setData(activity.fansList);
							activity.fetchFans(id2);
						}

					}
				}

			}
		}
	}
}

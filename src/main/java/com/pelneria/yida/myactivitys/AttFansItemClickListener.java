/*
 * Handles item actions from the follow/fans list adapter. Row clicks do nothing; the follow action
 * records a tracking event and opens NewOtherBoxActivity for that user.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.text.TextUtils;

import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.widgets.ZhugeTracker;

class AttFansItemClickListener implements AttAndFansAdapter2.OnItemActionListener {
    final AttActivity activity;

    AttFansItemClickListener(AttActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, AttAndFansModel item) {
    }

    @Override
    public void onFollowClick(int position, AttAndFansModel item) {
        // A null item does nothing. Tracking fires before the id check, so an item missing its id
        // or level is still tracked but opens nothing.
        if (item != null) {
            ZhugeTracker zhugeHelper = new ZhugeTracker();
            zhugeHelper.setContext(activity.getApplicationContext());
            zhugeHelper.trackWardrobeShow("");
            String userId = item.getUser_id();
            String level = item.getLevel();
            // Both extras must be non-empty, so the target screen always receives both userId and
            // level.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(level)) {
                Intent intent = new Intent(activity, NewOtherBoxActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("level", level);
                activity.startActivity(intent);
            }
        }
    }
}

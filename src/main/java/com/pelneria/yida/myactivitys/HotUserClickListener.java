/*
 * Opens NewOtherBoxActivity for a tapped avatar, passing the user's id and level as the "userId"
 * and "level" extras. A null user is ignored.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;

import com.pelneria.yida.adapters.UserAvatarAdapter;
import com.pelneria.yida.models.HotUserModel;

class HotUserClickListener implements UserAvatarAdapter.OnUserClickListener {
    final NewNewMatchDressDetailActivity activity;

    HotUserClickListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onUserClick(int position, String action, HotUserModel obj) {
        if(obj != null){
            obj.getLevel();
            Intent intent = new Intent(activity, NewOtherBoxActivity.class);
            intent.putExtra("userId", obj.getId());
            intent.putExtra("level", obj.getLevel());
            // position and action do not affect the target; only the model's fields are passed on.
            activity.startActivity(intent);
        }
    }
}

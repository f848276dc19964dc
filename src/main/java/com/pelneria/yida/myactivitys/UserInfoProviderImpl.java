/*
 * Supplies RongIM with user info on request: it logs the requested id and returns whatever the
 * activity's buildRongUserInfo produces for it, so the lookup rules stay in the activity.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * RongCloud UserInfoProvider implementation that delegates to the activity.
 */
class UserInfoProviderImpl implements RongIM.UserInfoProvider {

    final NewHomeActivity activity;

    UserInfoProviderImpl(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        Log.i("msg", "rongyun agro" + userId);
        return activity.buildRongUserInfo(userId);
    }
}

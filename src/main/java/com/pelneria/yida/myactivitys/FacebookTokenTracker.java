/*
 * Holds the registration activity for a Facebook SDK access-token tracker whose change callback
 * ignores both the old and the new token.
 */
package com.pelneria.yida.myactivitys;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class FacebookTokenTracker extends AccessTokenTracker {
    final RegisterLoginActivity activity;

    FacebookTokenTracker(RegisterLoginActivity paramRegisterLoginActivity) {
        this.activity = paramRegisterLoginActivity;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken paramAccessToken1, AccessToken paramAccessToken2) {
    }
}

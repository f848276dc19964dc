/*
 * Access-token tracker that ignores token changes; it holds LoginActivity but does nothing with
 * it.
 */
package com.pelneria.yida.myactivitys;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class LoginTokenTracker extends AccessTokenTracker {

    final LoginActivity activity;

    LoginTokenTracker(LoginActivity activity) {
        this.activity = activity;
    }

    protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
    }
}

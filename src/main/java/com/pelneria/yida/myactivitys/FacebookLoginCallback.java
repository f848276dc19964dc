/*
 * Login callback for the Facebook SDK that reacts only to success, by asking LoginActivity to
 * request the user's profile; cancel and error are ignored.
 */
package com.pelneria.yida.myactivitys;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    public void onError(FacebookException error) {
    }

    public void onLoginSuccess(LoginResult result) {
        activity.requestFacebookProfile();
    }

    public void onSuccess(LoginResult result) {
        this.onLoginSuccess(result);
    }

}

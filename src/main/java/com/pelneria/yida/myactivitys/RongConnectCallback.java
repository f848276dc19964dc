package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.util.RongUtils;

import io.rong.imlib.RongIMClient;

/**
 * RongCloud IM connection callback.
 * Passes the result on success, logs errors, and reloads info on an incorrect token.
 */
class RongConnectCallback extends RongIMClient.ConnectCallback {

    final NewHomeActivity activity;

    RongConnectCallback(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void saveRongToken(String rongToken) {
        // Passes the result on to RongUtils.connectRongUser.
        RongUtils.connectRongUser(activity, rongToken);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i("msg", "rongyun error");
    }

    @Override
    public void onSuccess(Object o) {
        // Assumes the success payload is a String; any other type throws ClassCastException here.
        saveRongToken((String) o);
    }

    @Override
    public void onTokenIncorrect() {
        // On a rejected token, the info is reloaded with the "1" argument.
        activity.loadInfoThread("1");
    }
}

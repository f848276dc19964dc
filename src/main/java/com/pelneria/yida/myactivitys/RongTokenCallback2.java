/*
 * Receives the result of the RongCloud token fetch started by RongTokenLoader2. Only a result
 * equal to "ok" posts a RongTokenRefresher to the activity's UI thread to reconnect; any other
 * success value, or a failure, is just logged.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.callback.StringCallback;
import com.pelneria.yida.util.ViewHelper;

/**
 * Callback for RongCloud token fetch that triggers reconnection.
 */
class RongTokenCallback2 implements StringCallback {

    final RongTokenLoader2 parent;

    RongTokenCallback2(RongTokenLoader2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        if (ViewHelper.isEqualNonEmpty(result, "ok")) {
            parent.activity.runOnUiThread(new RongTokenRefresher(this));
        } else {
            Log.i("msg", "load rongyun token?");
        }
    }

    @Override
    public void onFailure(String message, Exception e) {
        if (e != null) {
            Log.i("msg", "load rongyun token" + message);
        } else {
            Log.i("msg", "load rongyun token" + message);
        }
    }
}

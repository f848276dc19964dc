/*
 * Receives the outcome of the RongUtils.fetchRongToken call started by RongTokenLoader. Only a
 * result equal to "ok" goes on, by posting TokenApplyRunnable to the activity's UI thread. Any
 * other result, and any failure, is only logged.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.callback.StringCallback;
import com.pelneria.yida.util.ViewHelper;

class RongTokenCallback implements StringCallback {
    final RongTokenLoader task;

    RongTokenCallback(RongTokenLoader task) {
        this.task = task;
    }

    @Override
    public void onSuccess(final String data) {
        if (ViewHelper.isEqualNonEmpty(data, "ok")) {
            task.activity.runOnUiThread(new TokenApplyRunnable(this));
        } else {
            Log.i("msg", "load rongyun token?");
        }
    }

    @Override
    public void onFailure(String errMsg, Exception e) {
        if (e != null) {
            Log.i("msg", "load rongyun token" + errMsg);
        } else {
            Log.i("msg", "load rongyun token" + errMsg);
        }
    }
}

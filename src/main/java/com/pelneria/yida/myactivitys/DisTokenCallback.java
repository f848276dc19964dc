/*
 * Receives the outcome of the RongUtils.fetchRongToken call started by DisTokenLoader. Only a
 * result equal to "ok" goes on, by posting DisTokenApplyRunnable to the activity's UI thread. Any
 * other result, and any failure, is only logged.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.pelneria.yida.callback.StringCallback;
import com.pelneria.yida.util.ViewHelper;

class DisTokenCallback implements StringCallback {
    final DisTokenLoader task;

    DisTokenCallback(DisTokenLoader task) {
        this.task = task;
    }

    @Override
    public void onSuccess(final String data) {
        if (ViewHelper.isEqualNonEmpty(data, "ok")) {
            task.activity.runOnUiThread(new DisTokenApplyRunnable(this));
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

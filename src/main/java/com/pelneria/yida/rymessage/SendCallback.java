/*
 * Receives the result of each MatchMessage send from RongIMClient and only logs it: onSuccess
 * casts the generic result to Integer before logging, and onError logs the error code.
 */
package com.pelneria.yida.rymessage;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class SendCallback extends RongIMClient.SendMessageCallback {
    final MatchPluginProvider.SendRunnable task;

    SendCallback(MatchPluginProvider.SendRunnable task) {
        this.task = task;
    }

    public void handleSuccess(Integer arg0) {
        Log.d("ExtendProvider", "onSuccess--" + arg0);
    }

    @Override
    public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
        Log.d("ExtendProvider", "onError--" + arg1);
    }

	@Override
	public void onSuccess(Object t) {
		handleSuccess((Integer)t);
	}
}

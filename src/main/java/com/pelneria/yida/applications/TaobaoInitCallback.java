/*
 * Logs the result of the asynchronous SDK start begun in initTaobao: the error code and message on
 * failure, or a short line on success.
 */
package com.pelneria.yida.applications;

import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;

class TaobaoInitCallback implements InitResultCallback{
    @Override
    public void onFailure(int code, String msg) {
        Log.e("msg", "error" + code + "msg" + msg);
    }

    @Override
    public void onSuccess() {
        Log.i("msg","TaobaoOk");
    }
}

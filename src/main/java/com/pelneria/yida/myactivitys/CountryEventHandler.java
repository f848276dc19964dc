/*
 * SMSSDK event handler registered by CountryInitRunnable. For event 1 only, it hands the result
 * code and data to the UI thread through CountryEventResultRunnable.
 */
package com.pelneria.yida.myactivitys;

import cn.smssdk.EventHandler;

class CountryEventHandler extends EventHandler {
    final CountryInitRunnable task;

    CountryEventHandler(CountryInitRunnable task) {
        this.task = task;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == 1) {
            task.activity.runOnUiThread(new CountryEventResultRunnable(this, result, data));
        }
    }
}

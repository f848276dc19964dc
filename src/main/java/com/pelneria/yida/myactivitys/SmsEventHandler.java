/*
 * Forwards each SMS SDK event to the registration activity's handler, putting the event code in
 * arg1, the result code in arg2 and the payload in obj.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    final RegisterLoginActivity activity;

    SmsEventHandler(RegisterLoginActivity paramRegisterLoginActivity) {
        this.activity = paramRegisterLoginActivity;
    }

    @Override
    public void afterEvent(int paramInt1, int paramInt2, Object paramObject) {
        Message localMessage = new Message();
        localMessage.arg1 = paramInt1;
        localMessage.arg2 = paramInt2;
        localMessage.obj = paramObject;
        this.activity.handler.sendMessage(localMessage);
    }
}

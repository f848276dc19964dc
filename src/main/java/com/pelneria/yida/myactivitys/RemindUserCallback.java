/*
 * Forwards a message tap from the MessageListAdapter to the reminder activity's openMessage with
 * its position and model; the third, string argument is not passed on.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.MessageListAdapter;
import com.pelneria.yida.models.UserMessageModel;

class RemindUserCallback
        implements MessageListAdapter.OnMessageClickListener {
    final RemindActivity activity;

    RemindUserCallback(RemindActivity paramRemindActivity) {
        this.activity = paramRemindActivity;
    }

    @Override
    public void onMessageClick(int paramInt, UserMessageModel paramUserMessageModel, String paramString) {
        this.activity.openMessage(paramInt, paramUserMessageModel);
    }
}

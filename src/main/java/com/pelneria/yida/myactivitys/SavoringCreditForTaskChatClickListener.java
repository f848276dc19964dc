/*
 * Opens the conversation list from the credit task screen through IntentNavigator, ignoring rapid
 * repeat taps; when RongIM has no instance it only logs that.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.view.View;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

import io.rong.imkit.RongIM;

class SavoringCreditForTaskChatClickListener implements View.OnClickListener {
    final SavoringCreditForTaskActivity activity;

    SavoringCreditForTaskChatClickListener(SavoringCreditForTaskActivity paramSavoringCreditForTaskActivity) {
        this.activity = paramSavoringCreditForTaskActivity;
    }

    @Override
    public void onClick(View paramView) {
        // without braces the else pairs with the inner RongIM check, so a rapid tap does nothing
        // and logs nothing.
        if (!ViewHelper.isRapidTap400())
            if (RongIM.getInstance() != null)
                IntentNavigator.startConversationListForDisActivity(this.activity);
            else
                Log.i("msg", "RongIM.getInstance() == null");
    }
}

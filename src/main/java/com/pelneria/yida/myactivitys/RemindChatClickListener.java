/*
 * Opens the conversation list from the reminder screen on a tap, ignoring rapid repeat taps, and
 * only when a RongIM instance exists; otherwise it just logs that the instance is missing.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.pelneria.yida.util.ViewHelper;

import io.rong.imkit.RongIM;

class RemindChatClickListener implements View.OnClickListener {
    final RemindActivity activity;

    RemindChatClickListener(RemindActivity paramRemindActivity) {
        this.activity = paramRemindActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!ViewHelper.isRapidTap400()) {
            if (RongIM.getInstance() != null) {
                Intent localIntent = new Intent(this.activity, ConversationListActivity.class);
                localIntent.setData(Uri.parse("rong://123"));
                this.activity.startActivity(localIntent);
            } else {
                Log.i("msg", "RongIM.getInstance() == null");
            }
        }
    }
}

/*
 * Loads the current user's inbox messages from the reminder activity's messageStore and appends
 * them to its messages list. It sets loading while it runs and creates the activity's
 * ChatPreferences if missing, to get the user id. When rows come back it posts message 1001032 to
 * the handler; when none come back it posts a toast instead.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.util.ChatPreferences;

import java.util.List;

class RemindLoadRunnable implements Runnable {
    final RemindActivity activity;
    private final boolean refresh;

    RemindLoadRunnable(RemindActivity paramRemindActivity, boolean paramBoolean) {
        this.activity = paramRemindActivity;
        this.refresh = paramBoolean;
    }

    @Override
    public void run() {
        try {
            this.activity.loading = true;
            if (this.activity.configHelper == null) {
                this.activity.configHelper = new ChatPreferences(BaseApplication.getAppContext());
            }
            String str = this.activity.configHelper.getUsrid();
            List<UserMessageModel> localList = this.activity.messageStore.loadInboxMessages(str);
            if ((localList != null) && (localList.size() > 0)) {
                // addAll appends to whatever the list already holds; nothing in this run clears it
                // first.
                this.activity.messages.addAll(localList);
                Message localMessage1 = Message.obtain();
                localMessage1.arg1 = 2;
                localMessage1.what = 1001032;
                this.activity.handler.sendMessage(localMessage1);
            } else {
                this.activity.postToast("数据为空");
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            this.activity.postToast("加载失败");
        } finally {
            // loading is reset before the completion message is sent, in finally, so it runs after
            // an exception too; a refresh gets 1001063 and a load-more gets 1001064.
            this.activity.loading = false;
            Message localMessage2 = Message.obtain();
            if (this.refresh) {
                localMessage2.arg1 = 2;
                localMessage2.what = 1001063;
                this.activity.handler.sendMessage(localMessage2);
            } else {
                localMessage2.arg1 = 2;
                localMessage2.what = 1001064;
                this.activity.handler.sendMessage(localMessage2);
            }
        }
    }
}

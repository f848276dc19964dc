/*
 * Background task that loads the next page of up to ten private messages from local storage. The
 * last loaded message's local id serves as the cursor: -1 when the list is empty, 0 when that last
 * entry is null. The current usrid scopes the query. A non-null page goes to the handler as code
 * 1001002 with the list as obj. The finally block clears isLoading and sends 1001044 even after an
 * exception.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;

import com.pelneria.yida.models.UserMessageModel;

import java.util.List;

class LoadMessagesTask2 implements Runnable {
    final PrivateLetterActivity activity;

    LoadMessagesTask2(PrivateLetterActivity privateLetterActivity) {
        this.activity = privateLetterActivity;
    }

    public void run() {
        try {
            int localId;
            this.activity.isLoading = true;
            // A null messages list skips the query, but 1001044 is still sent.
            if (this.activity.messages != null) {
                if (this.activity.messages.size() > 0) {
                    UserMessageModel userMessageModel = (UserMessageModel) this.activity.messages.get(this.activity.messages.size() - 1);
                    localId = userMessageModel != null ? userMessageModel.getLocalId() : 0;
                } else {
                    localId = -1;
                }
                String usrid = this.activity.configHelper.getUsrid();
                List<UserMessageModel> list = this.activity.messageManager.loadMessagesPage(localId, 10, usrid);
                if (list != null) {
                    Message message = Message.obtain();
                    message.obj = list;
                    message.what = 1001002;
                    this.activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.isLoading = false;
            this.activity.handler.sendEmptyMessage(1001044);
        }
    }
}

/*
 * Deletes the loaded messages from local storage. The first message's local id, raised to 0 if
 * negative, goes to deleteUpTo; the in-memory list is then cleared and code 1001053 is sent. With
 * an empty list, get(0) throws and nothing is deleted, but the finally block still clears
 * isDeleting and sends 1001036.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.UserMessageModel;

class DeleteMessageTask implements Runnable {
    final PrivateLetterActivity activity;

    DeleteMessageTask(PrivateLetterActivity privateLetterActivity) {
        this.activity = privateLetterActivity;
    }

    public void run() {
        try {
            this.activity.isDeleting = true;
            int localId = ((UserMessageModel) this.activity.messages.get(0)).getLocalId();
            if (localId < 0) {
                localId = 0;
            }
            this.activity.messageManager.deleteUpTo(localId);
            this.activity.messages.clear();
            this.activity.handler.sendEmptyMessage(1001053);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.isDeleting = false;
            this.activity.handler.sendEmptyMessage(1001036);
        }
    }
}

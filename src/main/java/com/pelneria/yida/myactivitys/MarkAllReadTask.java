/*
 * Background task that marks every loaded message as read, both in memory by setting each flag to
 * "0" and in storage through markReadUpTo. The storage call uses the first message's local id,
 * raised to 0 if negative; an empty list gives 0. The task then sends code 1001052, and the
 * finally block clears isUpdating and sends 1001036.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.UserMessageModel;

class MarkAllReadTask implements Runnable {
    final PrivateLetterActivity activity;

    MarkAllReadTask(PrivateLetterActivity privateLetterActivity) {
        this.activity = privateLetterActivity;
    }

    public void run() {
        try {
            this.activity.isUpdating = true;
            int i = 0;
            for (int i2 = 0; i2 < this.activity.messages.size(); i2++) {
                UserMessageModel userMessageModel = (UserMessageModel) this.activity.messages.get(i2);
                userMessageModel.setFlag("0");
                if (i2 == 0) {
                    i = userMessageModel.getLocalId();
                }
            }
            if (i < 0) {
                i = 0;
            }
            this.activity.messageManager.markReadUpTo(i);
            this.activity.handler.sendEmptyMessage(1001052);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.isUpdating = false;
            this.activity.handler.sendEmptyMessage(1001036);
        }
    }
}

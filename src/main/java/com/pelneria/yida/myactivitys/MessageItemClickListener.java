/*
 * Item-click handler for the message list. A message whose flag is "1", empty or null is marked
 * read in storage by its local id and its flag is set to "0"; any other flag is left as it is. The
 * item's isSelect then toggles between 1 and 0, with a list refresh.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.UserMessageModel;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateLetterActivity activity;

    MessageItemClickListener(PrivateLetterActivity privateLetterActivity) {
        this.activity = privateLetterActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The click position indexes messages directly, so the adapter rows must match that list
        // one to one.
        UserMessageModel userMessageModel = (UserMessageModel) this.activity.messages.get(i);
        String flag = userMessageModel.getFlag();
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("1")) {
                this.activity.messageManager.markReadById(userMessageModel.getLocalId());
                userMessageModel.setFlag("0");
            }
        } else {
            this.activity.messageManager.markReadById(userMessageModel.getLocalId());
            userMessageModel.setFlag("0");
        }
        int isSelect = userMessageModel.getIsSelect();
        if (isSelect == 1) {
            userMessageModel.setIsSelect(0);
            this.activity.adapter.notifyDataSetChanged();
        } else if (isSelect == 0) {
            userMessageModel.setIsSelect(1);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}

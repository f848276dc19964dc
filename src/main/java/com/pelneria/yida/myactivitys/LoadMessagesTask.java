/*
 * Background task that loads the stored conversation between the session user and trimId from the
 * activity's dataManager. It hands the list to the UI handler as message 1001062.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;

import com.pelneria.yida.models.UserMessageModel;

import java.util.List;

class LoadMessagesTask implements Runnable {
	final NewPrivateLetterActivity activity;

	LoadMessagesTask(NewPrivateLetterActivity target) {
		this.activity = target;
	}

	public void run() {
		try {
			// dataLoaded stays true only while the load runs; the finally block clears it even
			// when the load fails.
			activity.dataLoaded = true;

			// 获取用户Id
			String sessionUserId = activity.configHelper
					.getUsrid();
			List<UserMessageModel> messageList;
			messageList = activity.dataManager.loadConversation(
					sessionUserId, activity.trimId);
			// 必须非空
			if (messageList != null) {
				// A null list sends no message, so the handler only ever receives a real list.
				Message msg = Message.obtain();
				msg.obj = messageList;
				msg.what = 1001062;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dataLoaded = false;
		}
	}
}

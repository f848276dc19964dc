/*
 * Routes message 1000 to PushService.showNotifications with the message's object cast to a List
 * and ignores every other message code.
 */
package com.pelneria.yida.services;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class PushHandler extends Handler {
	final PushService pushService;

	PushHandler(PushService pushservice) {
		this.pushService = pushservice;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			pushService.showNotifications((List) msg.obj);
			break;
		default:
			break;
		}
	}
}

package com.pelneria.yida.utils;

import android.content.Context;

import com.pelneria.yida.util.MsgUtils;

/**
 * The toast and log helpers of util/MsgUtils under their older names.
 */
public class ToastUtils {

	public static void show(String msg, Context context, int mShowLog) {
		MsgUtils.showToastMessage(msg, context, mShowLog);
	}

	public static void show(String msg, int mShowLog) {
		MsgUtils.logDebug(msg, mShowLog);
	}
}

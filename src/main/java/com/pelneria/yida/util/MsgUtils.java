/*
 * Toast and log helpers gated by an int flag: only a positive value shows or logs anything.
 * postToastOnUiThread can be called from any thread, but needs an Activity context; any other
 * context only prints the cast exception.
 */
package com.pelneria.yida.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class MsgUtils {

	public static void showToast(int id, Context context, int mShowLog) {
		if (mShowLog > 0) {
			Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
		}
	}

	public static void logDebug(String msg, int mShowLog) {
		if (mShowLog > 0) {
			Log.i("YD", msg);
		}
	}

	public static void postToastOnUiThread(final String msg,
			final Context mContext) {
		if (!TextUtils.isEmpty(msg)) {
			try {
				Activity ymBaseActivity = (Activity) mContext;
				ymBaseActivity.runOnUiThread(new ToastTask(mContext, msg));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void showToastMessage(String msg, Context context,int mShowLog) {
		if (mShowLog > 0) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

}

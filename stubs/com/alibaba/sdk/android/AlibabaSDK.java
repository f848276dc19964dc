// Stands in for the Alibaba SDK's AlibabaSDK: starts at once (nothing to reach) and hands out the stand-in TradeService.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.TradeService;

public class AlibabaSDK {
	private static final TradeService tradeService = new TradeService();

	public static void turnOnDebug() {
	}

	public static void asyncInit(Context context, final InitResultCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	public static <T> T getService(Class<T> type) {
		if (type == TradeService.class) {
			return type.cast(tradeService);
		}
		return null;
	}
}

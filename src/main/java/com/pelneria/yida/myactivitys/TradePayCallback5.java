/*
 * Trade process callback for NewOtherBoxActivity that only shows a short toast: "not purchased" on
 * failure, "purchase succeeded" on payment.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback5 implements TradeProcessCallback {
	final NewOtherBoxActivity activity;

	TradePayCallback5(NewOtherBoxActivity target) {
		this.activity = target;
	}

	@Override
	public void onFailure(int code, String message) {
		Toast.makeText(activity, "未购买", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPaySuccess(TradeResult tradeResult) {
		Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Trade SDK callback for HomeFragment purchases that only shows a short toast: "未购买" on failure,
 * ignoring the code and message, and "购买成功" when payment succeeds.
 */
package com.pelneria.yida.fashionclub;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradeCallback implements TradeProcessCallback {

	final HomeFragment host;

	TradeCallback(HomeFragment host) {
		this.host = host;
	}

	@Override
	public void onFailure(int code, String message) {
		Toast.makeText(host.getActivity(), "未购买", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPaySuccess(TradeResult result) {
		Toast.makeText(host.getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
	}

}

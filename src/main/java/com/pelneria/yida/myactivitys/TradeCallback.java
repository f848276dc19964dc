/*
 * Trade SDK callback that shows a short toast on the activity: "购买成功" when payment succeeds and
 * "失败" on failure. The failure code and message are not shown.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradeCallback implements TradeProcessCallback {
	final NewMaterialActivity N;
	TradeCallback(NewMaterialActivity O){N=O;}
    // 支付成功
    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        Toast.makeText(N, "购买成功", Toast.LENGTH_SHORT).show();
    }

    // 支付失败
    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(N, "失败", Toast.LENGTH_SHORT).show();
    }
}

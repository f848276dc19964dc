/*
 * Reports the outcome of a trade SDK payment started from MaterialTypeActivity with a short toast:
 * "购买成功" on success and "失败" for any failure. The failure code and message are not shown.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback implements TradeProcessCallback {
    final MaterialTypeActivity activity;

    TradePayCallback(MaterialTypeActivity act) {
        this.activity = act;
    }


    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        Toast.makeText(this.activity, "购买成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(this.activity, "失败", Toast.LENGTH_SHORT).show();
    }
}

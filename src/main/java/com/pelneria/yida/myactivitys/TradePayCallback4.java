/*
 * Callback for the trade SDK's purchase flow that only shows short toasts. onFailure shows a
 * failure text and does not show its code or message; onPaySuccess shows a success text.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback4 implements TradeProcessCallback {

    final NewNewMatchDressDetailActivity activity;

    TradePayCallback4(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onFailure(int i, String s) {
        Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
    }
}

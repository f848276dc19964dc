/*
 * Reports the outcome of a trade flow from the Alibaba trade SDK as short toasts on the detail
 * activity: one for failure, ignoring its code and message, and one for a successful purchase.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback2 implements TradeProcessCallback {
    final NewMatchDressDetailActivity activity;

    TradePayCallback2(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, String arg1) {
        Toast.makeText(this.activity, "失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(TradeResult arg0) {
        Toast.makeText(this.activity, "购买成功", Toast.LENGTH_SHORT).show();
    }
}

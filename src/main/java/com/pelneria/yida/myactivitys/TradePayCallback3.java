/*
 * Reports the outcome of a trade flow from the Alibaba trade SDK with a short toast on
 * NewMaterialForSingleFActivity. Failure shows one fixed text whatever its code or message, and a
 * successful payment shows another.
 */
package com.pelneria.yida.myactivitys;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class TradePayCallback3 implements TradeProcessCallback {

    final NewMaterialForSingleFActivity activity;

    TradePayCallback3(NewMaterialForSingleFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
    }
}

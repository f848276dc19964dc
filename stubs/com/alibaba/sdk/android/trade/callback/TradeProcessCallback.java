// Stands in for the Alibaba trade SDK's TradeProcessCallback: how a shown item's trade ended.
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {
	void onPaySuccess(TradeResult tradeResult);

	void onFailure(int code, String message);
}

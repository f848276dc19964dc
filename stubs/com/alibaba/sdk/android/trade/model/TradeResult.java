// Stands in for the Alibaba trade SDK's TradeResult: the orders that a payment paid.
package com.alibaba.sdk.android.trade.model;

import java.util.ArrayList;
import java.util.List;

public class TradeResult {
	public List<Long> paySuccessOrders = new ArrayList<Long>();
	public List<Long> payFailedOrders = new ArrayList<Long>();
}

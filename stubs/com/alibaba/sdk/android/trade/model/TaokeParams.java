// Stands in for the Alibaba trade SDK's TaokeParams: affiliate settings of a trade (the app passes none).
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
	public String pid;
}

// Stands in for the Alibaba trade SDK's TradeService. There is no Taobao here: a shown item is not paid, and the callback hears a failure; only setPaid, which no app code calls (a test's own call), makes the next trades end paid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradeService {
	public static final int UNPAID = 10002;

	private final List<String> shownItems = new ArrayList<String>();
	private boolean paid;

	public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, Map<String, String> exParams,
			final TradeProcessCallback callback) {
		synchronized (this) {
			shownItems.add(page.getItemId());
		}
		final boolean isPaid = isPaid();
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (isPaid) {
					callback.onPaySuccess(new TradeResult());
				} else {
					callback.onFailure(UNPAID, "unpaid");
				}
			}
		});
	}

	/** For tests only: whether the trades shown from now on end paid. */
	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	public synchronized boolean isPaid() {
		return paid;
	}

	/** The item ids shown so far, oldest first. */
	public synchronized List<String> getShownItems() {
		return new ArrayList<String>(shownItems);
	}
}

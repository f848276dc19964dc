package com.pelneria.yida.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.myactivitys.WebPayViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	/** WeChat's answer to a payment, as WeChat starts the entry activity with it. */
	private static Intent payResult(int errCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
		// These extras are what the entry activity reads as WeChat's answer. errCode 0 gives
		// "支付成功" and -2 gives "支付取消", as the tests below show.
		intent.putExtra("_wxapi_command_type", 5);
		intent.putExtra("_wxapi_baseresp_errcode", errCode);
		intent.putExtra("_wxapi_payresp_prepayid", "wx-prepay-1");
		return intent;
	}

	@Test
	public void aPaidOrderClosesTheShopPage() {
		Intent shop = new Intent(RuntimeEnvironment.getApplication(), WebPayViewActivity.class);
		shop.putExtra("URL", "http://h5.shop.example/mall/item?id=1");
		// The shop page is opened first so that a successful payment has a page to close.
		WebPayViewActivity page = Robolectric.buildActivity(WebPayViewActivity.class, shop).setup().get();

		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0)).setup().get();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertTrue(entry.isFinishing());
		// pageIndex is static, so its value of 1 carries into any later code that reads it.
		assertEquals(1, BaseApplication.pageIndex);
	}

	@Test
	public void aCancelledPaymentLeavesTheShopPageOpen() {
		Intent shop = new Intent(RuntimeEnvironment.getApplication(), WebPayViewActivity.class);
		shop.putExtra("URL", "http://h5.shop.example/mall/item?id=1");
		WebPayViewActivity page = Robolectric.buildActivity(WebPayViewActivity.class, shop).setup().get();

		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-2)).setup().get();
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		// The entry activity finishes whatever the result; only a paid order closes the shop page.
		assertTrue(entry.isFinishing());
	}
}

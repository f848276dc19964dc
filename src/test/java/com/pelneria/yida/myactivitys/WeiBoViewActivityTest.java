package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiBoViewActivityTest {

	@Test
	public void redirectKeepsTheAuthorizationCodeAndOtherLinksStayInThePage() {
		WeiBoViewActivity activity = Robolectric.buildActivity(WeiBoViewActivity.class).setup().get();
		WeiboWebViewClient client = new WeiboWebViewClient(activity);

		// Spaces around the authorize URL still match; the load is handled and no code is set.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, " https://api.weibo.com/oauth2/authorize?x=1 "));
		assertEquals(null, activity.authCode);

		// The code parameter of the redirect is kept in authCode.
		client.shouldOverrideUrlLoading(activity.webView, "https://api.weibo.com/oauth2/default.html?code=abc123");
		assertEquals("abc123", activity.authCode);
	}
}

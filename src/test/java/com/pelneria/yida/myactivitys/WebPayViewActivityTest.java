package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPayViewActivityTest {

	private static WebPayViewActivity open() {
		Intent intent = new Intent();
		intent.putExtra("URL", "http://h5.app.example/portal/pay?item=1");
		return Robolectric.buildActivity(WebPayViewActivity.class, intent).setup().get();
	}

	@Test
	public void wardrobeLinkOpensTheSellersPageByLevel() {
		WebPayViewActivity activity = open();
		// A new client on this activity, so shouldOverrideUrlLoading is called directly.
		PayWebViewClient client = new PayWebViewClient(activity);

		// level=2 opens the brand page, with seller_id as "id" and the level passed on.
		client.shouldOverrideUrlLoading(activity.webView, "http://h5.app.example/pro/yc?level=2&seller_id=42");
		Intent brand = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoGraphForBrandActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("42", brand.getStringExtra("id"));
		assertEquals("2", brand.getStringExtra("level"));

		// Any other level, here 1, opens the other page, again with seller_id as "id".
		client.shouldOverrideUrlLoading(activity.webView, "http://h5.app.example/pro/yc?level=1&seller_id=7");
		Intent other = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoGraphForOtherActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("7", other.getStringExtra("id"));
	}

	@Test
	public void aFilePickedWithoutAPathIsHandedToThePage() {
		WebPayViewActivity activity = open();
		// A one-slot holder, since the lambda can only capture effectively final variables.
		final Uri[][] received = new Uri[1][];
		// No FileChooserParams are given.
		activity.chromeClient.onShowFileChooser(activity.webView, value -> received[0] = value, null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();

		// A content URI with no file path; it has to be handed on as it is.
		Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/12");
		// Delivers the result for the chooser's own request, as the activity's onActivityResult
		// sees it.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertArrayEquals(new Uri[]{picked}, received[0]);
	}
}

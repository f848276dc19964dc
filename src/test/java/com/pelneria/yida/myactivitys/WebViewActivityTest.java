package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void loadsTheGivenPageAndFollowsLinksInPlace() {
		Intent intent = new Intent();
		intent.putExtra("URL", "http://h5.app.example/portal/article?id=3");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// The "URL" extra is loaded on setup.
		assertEquals("http://h5.app.example/portal/article?id=3", shadowOf(activity.webView).getLastLoadedUrl());

		// The trailing space is trimmed before loading, as the next assertion shows.
		new WebPageViewClient(activity).shouldOverrideUrlLoading(activity.webView, "http://h5.app.example/portal/article?id=4 ");
		assertEquals("http://h5.app.example/portal/article?id=4", shadowOf(activity.webView).getLastLoadedUrl());
	}
}

package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.OtherBoxActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.widgets.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

	@Test
	public void squareLinksOpenTheOutfitTheBoxOrTheLoginForVisitors() throws Exception {
		// A visitor flag makes the last link, a paying one, show the login dialog instead of
		// opening a screen.
		new ChatPreferences(RuntimeEnvironment.getApplication()).setVisitor("yes");
		SquareFragment fragment = new SquareFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "SquareFragment");
		// Runs posted main-thread work so the fragment's webView exists before the client uses it.
		shadowOf(Looper.getMainLooper()).idle();
		SquareWebViewClient client = new SquareWebViewClient(fragment);
		// A full second on the wall clock so the first link is not dropped as a rapid repeat tap.
		Thread.sleep(1000);

		// The link's id query parameter becomes the detail screen's "id" extra.
		client.shouldOverrideUrlLoading(fragment.webView, "http://h5.app.example/portal/gc?id=polly_12&from=square");
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(NewMatchDressDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("polly_12", detail.getStringExtra("id"));

		// Link taps are debounced on the wall clock.
		Thread.sleep(1000);
		String box = "http://h5.app.example/portal/article/gc?level=2&user_id=77";
		client.shouldOverrideUrlLoading(fragment.webView, box);
		Intent other = shadowOf(host).getNextStartedActivity();
		assertEquals(OtherBoxActivity.class.getName(), other.getComponent().getClassName());
		assertEquals(box, other.getStringExtra("url"));

		// This link starts nothing. The only sign of it is the dialog.
		client.shouldOverrideUrlLoading(fragment.webView, "http://h5.app.example/item?id=polly_3&to_pay=true");
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
	}
}

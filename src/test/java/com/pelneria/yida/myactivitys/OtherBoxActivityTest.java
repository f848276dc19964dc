package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.pelneria.yida.R;
import com.pelneria.yida.fashionclub.OtherClothFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No server is started here; the checks end at the URL built and the intent started.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherBoxActivityTest {

	@Test
	public void opensTheWardrobeOfTheGivenUser() {
		OtherClothFragment wardrobe = openWardrobeOfUser7();
		assertEquals("7", wardrobe.userId);
		assertEquals("2", wardrobe.level);
		// The fragment builds the wardrobe page of that user from the pair.
		assertTrue(wardrobe.currentUrl, wardrobe.currentUrl.contains("user_id=7"));
		assertTrue(wardrobe.currentUrl, wardrobe.currentUrl.contains("level=2"));
	}

	@Test
	public void anOutfitLinkWithOnlyItsIdOpensThatOutfit() throws Exception {
		OtherClothFragment wardrobe = openWardrobeOfUser7();
		Activity activity = wardrobe.getActivity();
		WebViewClient client = shadowOf(wardrobe.webView).getWebViewClient();
		// Link taps are debounced on the wall clock.
		Thread.sleep(1000);

		// The link carries only the id; it is intercepted and starts the detail screen.
		client.shouldOverrideUrlLoading(wardrobe.webView, "http://h5.app.example/portal/gc?id=polly_12");
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewMatchDressDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("polly_12", detail.getStringExtra("id"));
	}

	/** Opens the wardrobe of user 7, level 2, as a profile does. */
	private static OtherClothFragment openWardrobeOfUser7() {
		Intent intent = new Intent();
		intent.putExtra("user_id", "7");
		intent.putExtra("level", "2");
		OtherBoxActivity activity = Robolectric.buildActivity(OtherBoxActivity.class, intent).setup().get();
		// The wardrobe fragment sits in root_relativelayout.
		return (OtherClothFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.root_relativelayout);
	}
}

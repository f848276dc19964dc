package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelneria.yida.R;
import com.pelneria.yida.fashionclub.OtherClothFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherBoxActivityTest {

	@Test
	public void opensTheWardrobeOfTheGivenUser() {
		Intent intent = new Intent();
		intent.putExtra("user_id", "7");
		intent.putExtra("level", "2");
		OtherBoxActivity activity = Robolectric.buildActivity(OtherBoxActivity.class, intent).setup().get();

		OtherClothFragment wardrobe = (OtherClothFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.root_relativelayout);
		assertEquals("7", wardrobe.userId);
		assertEquals("2", wardrobe.level);
		// The fragment builds the wardrobe page of that user from the pair.
		assertTrue(wardrobe.currentUrl, wardrobe.currentUrl.contains("user_id=7"));
		assertTrue(wardrobe.currentUrl, wardrobe.currentUrl.contains("level=2"));
	}
}

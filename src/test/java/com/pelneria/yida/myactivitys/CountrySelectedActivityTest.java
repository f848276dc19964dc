package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CountrySelectedActivityTest {

	@Test
	public void pickingACountryWithAZoneRuleReturnsItsIdAs200() throws Exception {
		CountrySelectedActivity activity = Robolectric.buildActivity(CountrySelectedActivity.class).setup().get();
		// Both load asynchronously. This polls up to 100 times, 50 ms apart, five seconds at most.
		for (int i = 0; i < 100 && (activity.zoneRules == null || activity.countryList == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(activity.zoneRules);
		// The third field of group 0, child 0, is the id expected back.
		String[] first = activity.countryList.getCountry(0, 0);

		// A group header tap (child -1) selects nothing.
		new CountryItemClickListener(activity).onItemClick(activity.countryList, null, 0, -1);
		assertTrue(!activity.isFinishing());

		// Child 0 of group 0 returns result code 200 with its id, then finishes.
		new CountryItemClickListener(activity).onItemClick(activity.countryList, null, 0, 0);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(200, shadow.getResultCode());
		assertEquals(first[2], shadow.getResultIntent().getStringExtra("countryid"));
		assertTrue(activity.isFinishing());
	}
}

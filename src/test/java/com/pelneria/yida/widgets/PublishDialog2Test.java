package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublishDialog2Test {

	@Test
	public void aBrandEndingInACommaIsKeptWithoutACrash() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PublishDialog2 dialog = new PublishDialog2(activity);
		dialog.showWithSize();

		// A brand typed as "Nike," comes back from the tag screen as it was typed.
		Intent result = new Intent();
		// "reflag" set to "brands" sends the "data" list into brandNames.
		result.putExtra("reflag", "brands");
		result.putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList("Nike,")));
		dialog.handleIntentResult(result);

		// The trailing comma stays part of the name; it is not split into "Nike" and an empty
		// brand.
		assertEquals(Arrays.asList("Nike,"), dialog.brandNames);
	}
}

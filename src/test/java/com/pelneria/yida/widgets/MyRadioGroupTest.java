package com.pelneria.yida.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyRadioGroupTest {

	@Test
	public void theBottomBarKeepsExactlyTheLastCheckedTab() {
		MyRadioGroup bar = new MyRadioGroup(RuntimeEnvironment.getApplication());
		// A new bar has no tab checked, and id 0 never counts as checked.
		assertFalse(bar.isIdChecked(0));
		assertFalse(bar.isIdChecked(bar.exclusiveTab.getId()));

		bar.setFthChecked(true);
		assertTrue(bar.isIdChecked(bar.exclusiveTab.getId()));

		bar.setTidChecked(true);
		// Checking the same tab twice leaves it checked.
		bar.setTidChecked(true);
		assertTrue(bar.isIdChecked(bar.askTab.getId()));
		assertFalse(bar.isIdChecked(bar.exclusiveTab.getId()));

		// Each setter unchecks the tab checked before it.
		bar.setFveChecked(true);
		assertTrue(bar.isIdChecked(bar.mineTab.getId()));
		assertFalse(bar.isIdChecked(bar.askTab.getId()));
		assertFalse(bar.isIdChecked(0));
	}
}

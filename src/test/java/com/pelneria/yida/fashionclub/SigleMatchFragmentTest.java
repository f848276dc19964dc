package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.R;
import com.pelneria.yida.myactivitys.CameraActivity;
import com.pelneria.yida.myactivitys.MaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SigleMatchFragmentTest {

	@Test
	public void theBoardAddsItemsFromThePickerOrTheCamera() throws Exception {
		SigleMatchFragment fragment = new SigleMatchFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "SigleMatchFragment");
		shadowOf(Looper.getMainLooper()).idle();
		// Taps are debounced on the wall clock.
		Thread.sleep(1000);

		// The add button opens the item picker.
		fragment.getView().findViewById(R.id.rl_add_menu_title_smf_id).performClick();
		Intent picker = shadowOf(host).getNextStartedActivity();
		assertEquals(MaterialActivity.class.getName(), picker.getComponent().getClassName());

		// Waits again, since a second tap within the debounce would be ignored.
		Thread.sleep(1000);
		fragment.getView().findViewById(R.id.iv_photograph_btm_smf_id).performClick();
		Intent camera = shadowOf(host).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		// The "name" extra tells the camera which fragment asked.
		assertEquals("SigleMatchFragment", camera.getStringExtra("name"));
	}
}

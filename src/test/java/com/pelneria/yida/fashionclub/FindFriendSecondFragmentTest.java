package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.models.ContactModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FindFriendSecondFragmentTest {

	@Test
	public void invitingAContactSendsAnSmsAndTakesItOffTheList() throws Exception {
		FindFriendSecondFragment fragment = new FindFriendSecondFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "FindFriendFragment");
		// The phone's contacts are read on a worker thread; its result is let in first.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// If the read left no list, one is made so the test contact can still be added.
		if (fragment.contacts == null) {
			fragment.contacts = new ArrayList<ContactModel>();
		}
		ContactModel contact = new ContactModel();
		contact.setName("Lin");
		contact.setPhone("13800000000");
		// Inserted at index 0 so that position 0 in the call below is this contact.
		fragment.contacts.add(0, contact);
		int before = fragment.contacts.size();

		fragment.onInviteClick(null, 0);

		Intent sms = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The number goes into an smsto: URI, and the invite text travels in the sms_body extra.
		assertEquals("smsto:13800000000", sms.getData().toString());
		assertTrue(sms.getStringExtra("sms_body").contains("download.example"));
		// An invited contact is taken off the list, which leaves one entry fewer.
		assertEquals(before - 1, fragment.contacts.size());
	}
}

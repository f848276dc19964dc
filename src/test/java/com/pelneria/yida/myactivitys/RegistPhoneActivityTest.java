package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelneria.yida.R;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.ChatPreferences;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class RegistPhoneActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void aNewFacebookAccountIsAskedForItsPhoneAndOnceBoundOpensHome() throws Exception {
		// 136 plus 8 clock digits gives an 11-digit number: nanoTime % 100000000 = 1234567 gives
		// 13601234567.
		String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);

		// Facebook's login signs in a stand-in account new to the server: the login screen asks for its phone.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		FeedBackSettingActivityTest.tap(login.findViewById(R.id.iv_facebook_login_id));
		Intent intent = null;
		// Up to 50 polls of 100 ms, about 5 s, for the login screen to start the phone screen.
		for (int i = 0; i < 50 && intent == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(login).getNextStartedActivity();
		}
		assertEquals(RegistPhoneActivity.class.getName(), intent.getComponent().getClassName());
		// The NewUM extra carries the account; its usrid must be the one stored after binding.
		NewUserModel user = (NewUserModel) intent.getSerializableExtra("NewUM");
		String usrid = user.getUsrid();
		assertTrue(user.getName(), user.getName().startsWith("Facebook "));
		RegistPhoneActivity activity = Robolectric.buildActivity(RegistPhoneActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_phone_loginp_id)).setText(phone);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.iv_nomal_registep_id));

		Intent home = null;
		for (int i = 0; i < 50 && home == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			home = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("HomeFragment", home.getStringExtra("fragTag"));
		// Binding signs in this same account, not a new one.
		assertEquals(usrid, new ChatPreferences(activity).getUsrid());
		String info = FeedBackSettingActivityTest.awaitSelfInfo(activity, "\"phone\":\"" + phone + "\"");
		assertTrue(info, info.contains("\"phone\":\"" + phone + "\""));
		// The login screen finishes once the bound account reaches home.
		assertTrue(login.isFinishing());
	}
}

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
	public void bindingThePhoneSignsTheNewUserInAndOpensHome() throws Exception {
		// A user just made on the stand-in server, not yet signed in here, and a number nobody has.
		FeedBackSettingActivityTest.signInNewUser(RuntimeEnvironment.getApplication());
		String usrid = new ChatPreferences(RuntimeEnvironment.getApplication()).getUsrid();
		new ChatPreferences(RuntimeEnvironment.getApplication()).setUsrid("");
		String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);

		// The phone binding is reached from the login screen, which it closes once the user is in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		NewUserModel user = new NewUserModel();
		user.setUsrid(usrid);
		user.setName("Luna");
		user.setHead_url("http://img.app.example/head/99.png");
		user.setLevel("1");
		user.setAtt_other("0");
		user.setAtt_self("0");
		user.setStyle("简约");
		Intent intent = new Intent();
		intent.putExtra("NewUM", user);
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
		assertEquals(usrid, new ChatPreferences(activity).getUsrid());
		String info = FeedBackSettingActivityTest.awaitSelfInfo(activity, "\"phone\":\"" + phone + "\"");
		assertTrue(info, info.contains("\"phone\":\"" + phone + "\""));
		assertTrue(login.isFinishing());
	}
}

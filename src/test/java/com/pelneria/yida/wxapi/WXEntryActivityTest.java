package com.pelneria.yida.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelneria.yida.R;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.RegistNewInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void aWeChatSignInKeepsTheOriginOfTheLoginScreen() {
		// A visitor's shopping prompt opens the login screen with the origin "shopping".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", "shopping");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		login.findViewById(R.id.iv_weixin_login_id).performClick();

		// WeChat's answer comes to WXEntryActivity; its own HTTPS host has no stand-in, so the user
		// it would fetch is handed in here.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		entry.storeUserModel("{\"usrid\":\"7\",\"name\":\"amy\",\"head_url\":\"h\",\"level\":\"1\",\"att_other\":\"0\",\"att_self\":\"0\"}", entry);
		entry.finishLoginFlow();

		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(RegistNewInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shopping", next.getStringExtra("from"));
	}
}

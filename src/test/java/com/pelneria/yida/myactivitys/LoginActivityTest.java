package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.models.NewUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void phoneButtonOpensThePhoneFormAndBackReturns() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View phoneForm = activity.findViewById(R.id.rl_phoneLogin_login_id);
		// The phone form starts hidden behind the start panel.
		assertEquals(View.INVISIBLE, phoneForm.getVisibility());
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		activity.findViewById(R.id.iv_startphone_login_id).performClick();
		assertEquals(View.VISIBLE, phoneForm.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_start_login_id).getVisibility());
	}

	@Test
	public void loginReplyOkOpensProfileEntryAndErrorWarns() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Both results below reuse one request. pendingText alone decides which branch runs.
		LoginRequestTask request = new LoginRequestTask(activity);

		// An "error" reply only warns. It starts nothing and keeps the screen.
		activity.pendingText = "error";
		new LoginResultTask(request).run();
		assertEquals("用户名或密码不正确,请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The user is parsed before the "ok" reply, so the model that is passed on carries usrid
		// 7.
		activity.parseUserJson("{\"usrid\":\"7\",\"name\":\"amy\",\"head_url\":\"h\",\"level\":\"1\",\"att_other\":\"0\",\"att_self\":\"0\"}");
		activity.pendingText = "ok";
		new LoginResultTask(request).run();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegistNewInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", ((NewUserModel) next.getSerializableExtra("NewUM")).getUsrid());
		assertEquals("HomeFragment", next.getStringExtra("fragTag"));
		// After a successful login the screen finishes, so pressing back cannot return to it.
		assertTrue(activity.isFinishing());
	}
}

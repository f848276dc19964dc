package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;


@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** Registers phone with password secret88 through the screen's SMS code, as a user does. */
	private static RegisterLoginActivity register(String phone) {
		RegisterLoginActivity activity = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_phone_login_id)).setText(phone);
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.tv_recaptcha_login_second_id));

		// The SMS stand-in logs the code it made instead of sending a text message.
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			if (String.valueOf(item.msg).contains(phone)) {
				// The code is the text after the last space. The last matching entry wins, so a
				// later request for the phone replaces an earlier code.
				code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
			}
		}
		assertNotNull(code);

		((EditText) activity.findViewById(R.id.et_captcha_login_id)).setText(code);
		((EditText) activity.findViewById(R.id.et_password_login_thrid_id)).setText("secret88");
		FeedBackSettingActivityTest.tap(activity.findViewById(R.id.iv_nomal_registe_id));
		return activity;
	}

	@Test
	public void aCheckedSmsCodeRegistersThePhoneWithItsPasswordOnce() throws Exception {
		// A number no earlier test has registered on the stand-in server.
		String phone = "138" + String.format("%08d", System.nanoTime() % 100000000L);
		RegisterLoginActivity activity = register(phone);

		// Once registered, the phone signs in with the password typed.
		String account = "{\"phone\":\"" + phone + "\",\"phone_prefix\":\"86\",\"phone_pwd\":\"secret88\",\"type\":\"phone\"}";
		String login = null;
		// Sign-in is retried until the reply contains ok, since registration completes off the
		// test thread; about 10 s at most.
		for (int i = 0; i < 100 && (login == null || !login.contains("\"ok\"")); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			login = ApiClient.login(activity, new HashMap<String, String>(), account, JsonParser.encodeKeyValueEntry("", "page", "0"));
		}
		// The reply is the message, so a failure shows what the server answered.
		assertEquals(login, "ok", JSON.parseObject(login).getString("status"));

		// A second registration of that phone is refused with the screen's own message.
		register(phone);
		String refused = "注册失败,您的手机已经注册过一搭了";
		// Only the toast is awaited here, up to 100 polls of 50 ms.
		for (int i = 0; i < 100 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(refused, ShadowToast.getTextOfLatestToast());
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.pelneria.yida.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void saveSendsTheEditedNickname() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		String name = "小雨" + System.nanoTime() % 10000;
		((EditText) activity.findViewById(R.id.nikename_edittext)).setText(name);
		activity.findViewById(R.id.user_info_title_submit_textview).performClick();

		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"name\":\"" + name + "\"");
		assertTrue(info, info.contains("\"name\":\"" + name + "\""));
	}
}

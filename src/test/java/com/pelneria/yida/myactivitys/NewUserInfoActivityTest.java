package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewUserInfoActivityTest {

	@Test
	public void profileScreenShowsTheStoredProfile() {
		ChatPreferences prefs = new ChatPreferences(RuntimeEnvironment.getApplication());
		prefs.setUsrid("42");
		prefs.setNickname("amy");
		prefs.setWork("设计师");
		prefs.setUserStyle("甜美");
		NewUserInfoActivity activity = Robolectric.buildActivity(NewUserInfoActivity.class).setup().get();

		assertEquals("amy", ((TextView) activity.findViewById(R.id.nikename_edittext)).getText().toString());
		assertEquals("设计师", ((TextView) activity.findViewById(R.id.occupation_edittext)).getText().toString());
		assertEquals("甜美", ((TextView) activity.findViewById(R.id.stlye_content_textview)).getText().toString());
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.ChatPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendClubForMeNewActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Both lists load from it.
		stubserver.AppServer.start();
	}

	@Test
	public void theFanCountOpensTheFanTabWhichRefreshesToTheSeedsFans() throws Exception {
		new ChatPreferences(RuntimeEnvironment.getApplication()).setUsrid("10001");
		// as the user centre's 粉丝 count opens it (UserCenterFragmentTest)
		Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendClubForMeNewActivity.class).putExtra("type", 1);
		FriendClubForMeNewActivity activity = Robolectric.buildActivity(FriendClubForMeNewActivity.class, open).setup().get();
		// Both lists refresh on opening. Polls up to about 5 s until each reaches state 3.
		for (int i = 0; i < 100 && (activity.fansList.getState() != 3 || activity.attentionList.getState() != 3); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		TextView att = (TextView) activity.findViewById(R.id.tv_att_fcfmaid);
		TextView fans = (TextView) activity.findViewById(R.id.tv_fans_fcfmaid);
		assertEquals("关注", att.getText().toString());
		assertEquals("粉丝", fans.getText().toString());
		assertEquals(att.getTop(), fans.getTop());
		assertTrue(att.getRight() <= fans.getLeft() && fans.getWidth() > 0);
		// the fan tab shows; both refreshes ended (3 is the list's NORMAL state); 10001's fans are listed
		assertEquals(View.VISIBLE, activity.fansList.getVisibility());
		assertEquals(View.GONE, activity.attentionList.getVisibility());
		assertEquals(3, activity.fansList.getState());
		assertEquals(3, activity.attentionList.getState());
		List<String> names = new ArrayList<String>();
		for (SimilarUserModel fan : activity.fansUsers) {
			names.add(fan.getUser_name());
		}
		// containsAll, so further fans do not break the check.
		assertTrue(names.toString(), names.containsAll(Arrays.asList("周一一", "陈默")));
	}
}

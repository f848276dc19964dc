package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelneria.yida.myactivitys.FriendClubForMeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

	@Test
	public void menuItemsOpenTheirPagesInTheHost() {
		UserCenterFragment fragment = new UserCenterFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "MyClothBoxFragment");

		// The host records one "code:tag" entry per action, tagged with the name it was hosted
		// under.
		new ShortcutItemListener(fragment).onItemClick(0, "我的订单");
		new CommunityItemListener(fragment).onItemClick(0, "我的问搭");
		new SettingClickListener(fragment).onClick(null);
		new RemindClickListener(fragment).onClick(null);
		new EditProfileClickListener(fragment).onClick(null);
		fragment.onMenuAction(null, "找朋友");
		// Events may be posted to the main looper, so they are flushed before the list is read.
		shadowOf(Looper.getMainLooper()).idle();

		// The order must follow the calls above, one entry each.
		assertEquals(Arrays.asList("1:MyClothBoxFragment", "7:MyClothBoxFragment", "4:MyClothBoxFragment",
				"8:MyClothBoxFragment", "5:MyClothBoxFragment", "2:MyClothBoxFragment"), host.events);
	}

	@Test
	public void followAndFanCountsOpenTheFriendLists() {
		UserCenterFragment fragment = new UserCenterFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "MyClothBoxFragment");

		// Opens the friend list directly with "type" 1 and sends the host no event.
		new FansCountClickListener(fragment).onClick(null);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(FriendClubForMeNewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("type", -1));
		assertTrue(host.events.isEmpty());
	}
}

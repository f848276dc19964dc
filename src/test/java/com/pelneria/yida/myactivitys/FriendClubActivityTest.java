package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelneria.yida.models.NewMyPageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendClubActivityTest {

	private static String opened(FriendClubActivity activity, String name) {
		NewMyPageModel model = new NewMyPageModel();
		model.setName(name);
		// Only the name is set, so the name alone must choose the screen. The view is null and the
		// position is 0.
		new FriendClubItemListener(activity).onFriendItemClick(null, 0, model, "");
		// Each call takes the next started activity, so each call checks only its own click.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachMenuRowOpensItsFriendScreen() {
		FriendClubActivity activity = Robolectric.buildActivity(FriendClubActivity.class).setup().get();
		assertEquals(FriendClubForNewActivity.class.getName(), opened(activity, "新的朋友"));
		assertEquals(FriendClubForMeNewActivity.class.getName(), opened(activity, "我的好友"));
		assertEquals(SimilarActivity.class.getName(), opened(activity, "相似用户"));
	}
}

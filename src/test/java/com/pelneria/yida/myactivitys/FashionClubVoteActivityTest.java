package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashionClubItemModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FashionClubVoteActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. It receives the vote.
		stubserver.AppServer.start();
	}

	/**
	 * selfPraise "" marks a topic not yet voted on and "1" one already voted on, as the two tests
	 * use it.
	 */
	private static FashionClubItemModel topic(String selfPraise) {
		// Topic 801 of the stand-in's seed: two pictures, 8011 and 8012.
		FashionClubItemModel item = new FashionClubItemModel();
		item.setId("801");
		item.setType("2");
		item.setSelf_praise(selfPraise);
		item.setImage_1_id("8011");
		item.setImage_2_id("8012");
		return item;
	}

	/** Whether the view lies, with a height, inside its window. */
	static boolean inWindow(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// at[1] is the view's top in window coordinates. The check needs a height, with both the
		// top and the bottom edge inside the root view, so a bar pushed below the screen fails.
		return view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
	}

	private static Intent voteIntent(FashionClubItemModel item) {
		// "num" goes out and must come back unchanged in the result.
		return new Intent(RuntimeEnvironment.getApplication(), FashionClubVoteActivity.class)
				.putExtra("num", 3).putExtra("fcim", item);
	}

	@Test
	public void aVoteOnAPictureIsAcceptedAndReturnedToTheList() throws Exception {
		// Voting needs a signed-in user.
		FeedBackSettingActivityTest.signInNewUser(RuntimeEnvironment.getApplication());
		FashionClubVoteActivity activity = Robolectric.buildActivity(FashionClubVoteActivity.class,
				voteIntent(topic(""))).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_btm_fcv_id).getVisibility());
		assertTrue(inWindow(activity.findViewById(R.id.rl_btm_fcv_id)));

		// The activity closes with 200 only once the server has answered. Polls up to about 5 s.
		activity.voteForPicture(1, "");
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("num", 0));
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTopicAlreadyVotedHidesTheVoteBar() {
		FashionClubVoteActivity activity = Robolectric.buildActivity(FashionClubVoteActivity.class,
				voteIntent(topic("1"))).setup().get();
		// INVISIBLE, not GONE: the bar is hidden but keeps its space in the layout.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_btm_fcv_id).getVisibility());
	}
}

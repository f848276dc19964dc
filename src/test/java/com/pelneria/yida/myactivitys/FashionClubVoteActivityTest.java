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

@RunWith(RobolectricTestRunner.class)
public class FashionClubVoteActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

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

	private static Intent voteIntent(FashionClubItemModel item) {
		return new Intent(RuntimeEnvironment.getApplication(), FashionClubVoteActivity.class)
				.putExtra("num", 3).putExtra("fcim", item);
	}

	@Test
	public void aVoteOnAPictureIsAcceptedAndReturnedToTheList() throws Exception {
		FeedBackSettingActivityTest.signInNewUser(RuntimeEnvironment.getApplication());
		FashionClubVoteActivity activity = Robolectric.buildActivity(FashionClubVoteActivity.class,
				voteIntent(topic(""))).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_btm_fcv_id).getVisibility());

		activity.voteForPicture(1, "");
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("num", 0));
	}

	@Test
	public void aTopicAlreadyVotedHidesTheVoteBar() {
		FashionClubVoteActivity activity = Robolectric.buildActivity(FashionClubVoteActivity.class,
				voteIntent(topic("1"))).setup().get();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_btm_fcv_id).getVisibility());
	}
}

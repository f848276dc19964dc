package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashClubForMeTopicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FashClubForMeActivityTest {

	@Test
	public void tabsFollowThePagerAndATopicOpensItsComments() {
		// setup() runs the activity through create, start and resume and makes it visible, so its
		// views have a layout and inWindow has real sizes to check.
		FashClubForMeActivity activity = Robolectric.buildActivity(FashClubForMeActivity.class).setup().get();
		int black = activity.getResources().getColor(R.color.black_ff333333);
		int gray = activity.getResources().getColor(R.color.gray_ffcccccc);
		TextView left = (TextView) activity.findViewById(R.id.tv_left_stylebar_fcfm_id);
		TextView right = (TextView) activity.findViewById(R.id.tv_right_stylebar_fcfm_id);

		assertEquals("我的评论", right.getText().toString());
		assertTrue(FashionClubVoteActivityTest.inWindow(activity.viewPager));
		// The click goes to the tab's container, not its text. It must move the pager to page 1
		// and recolour both tabs: the chosen one black, the other gray.
		activity.findViewById(R.id.ll_right_stylebar_fcfm_id).performClick();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(black, right.getCurrentTextColor());
		assertEquals(gray, left.getCurrentTextColor());

		FashClubForMeTopicModel topic = new FashClubForMeTopicModel();
		topic.setId("88");
		// The callback is built directly on the activity, so no list or server is involved. Only
		// the topic id has to reach the intent, as "topic_id".
		new ForMeTopicItemCallback(activity).onItemClick(0, topic, "");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FashClubCmmtActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("88", next.getStringExtra("topic_id"));
	}
}

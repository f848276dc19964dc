package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelneria.yida.models.FashionClubItemCmmtModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FashClubCmmtActivityTest {

	@Test
	public void praiseTogglesTheCountAndAnAvatarOpensThatUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FashClubCmmtActivity.class)
				.putExtra("topic_id", "t7").putExtra("from_position", 2);
		FashClubCmmtActivity activity = Robolectric.buildActivity(FashClubCmmtActivity.class, intent).setup().get();
		FashionClubItemCmmtModel comment = new FashionClubItemCmmtModel();
		comment.setComment_id("57");
		comment.setPraise_count("0");
		comment.setSelf_praise("0");
		comment.setFrom_user_id("u9");
		comment.setFrom_user_level("2");
		activity.commentList.clear();
		activity.commentList.add(comment);

		CmmtItemClickListener listener = new CmmtItemClickListener(activity);
		activity.togglePraise(0);
		assertEquals("1", comment.getPraise_count());
		assertEquals("1", comment.getSelf_praise());
		activity.togglePraise(0);
		assertEquals("0", comment.getPraise_count());
		assertEquals("0", comment.getSelf_praise());

		listener.onCommentItemEvent(null, 0, comment, "头像");
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewOtherBoxActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("u9", profile.getStringExtra("userId"));
		assertEquals("2", profile.getStringExtra("level"));
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelneria.yida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

@RunWith(RobolectricTestRunner.class)
public class FriendClubForENameActivityTest {

	@Test
	public void renamingAGroupChangesItsNameAndReturns200() {
		// The client is connected without a callback and used directly.
		RongIMClient client = RongIMClient.connect("tok-1", null);
		// One-element arrays carry values out of the anonymous callbacks, which can only read
		// effectively final locals.
		final String[] id = new String[1];
		client.createDiscussion("旧名", new ArrayList<String>(Arrays.asList("u2")),
				new RongIMClient.CreateDiscussionCallback() {
					@Override
					public void onSuccess(String discussionId) {
						id[0] = discussionId;
					}

					@Override
					public void onError(RongIMClient.ErrorCode e) {
					}
				});
		// Idled so the creation callback has run and id[0] is set before the intent is built.
		shadowOf(Looper.getMainLooper()).idle();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendClubForENameActivity.class)
				.putExtra("disId", id[0]).putExtra("disName", "旧名");
		FriendClubForENameActivity activity = Robolectric.buildActivity(FriendClubForENameActivity.class, intent).setup().get();
		EditText name = (EditText) activity.findViewById(R.id.ev_ename_fcfenaid);
		int[] at = new int[2];
		name.getLocationInWindow(at);
		assertEquals("旧名", name.getText().toString());
		// The name field must have a size and end inside the window, not below it.
		assertTrue(name.getWidth() > 0 && name.getHeight() > 0 && at[1] + name.getHeight() <= activity.getWindow().getDecorView().getHeight());

		// An empty name is refused: the page stays open.
		name.setText("");
		activity.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		name.setText("通勤穿搭");
		activity.findViewById(R.id.tv_edit_mytitlebar_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		final String[] renamed = new String[1];
		// The name is read back from the client, so the rename is checked on the discussion
		// itself, not only through the result code.
		client.getDiscussion(id[0], new RongIMClient.ResultCallback<Discussion>() {
			@Override
			public void onSuccess(Discussion d) {
				renamed[0] = d.getName();
			}

			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("通勤穿搭", renamed[0]);
	}
}

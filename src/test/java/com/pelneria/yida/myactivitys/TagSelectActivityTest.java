package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelneria.yida.R;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagSelectActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	/** Opens the style page as NewMatchDressDetailActivity.openTagSelect does, with brands as its "BD" list, and waits for the server's style tags. */
	private static TagSelectActivity openStylePage(ArrayList<String> brands) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagSelectActivity.class);
		intent.putExtra("name", "style");
		for (String key : new String[] { "SL", "SC", "BDY" }) {
			intent.putStringArrayListExtra(key, new ArrayList<String>());
		}
		intent.putStringArrayListExtra("BD", brands);
		TagSelectActivity activity = Robolectric.buildActivity(TagSelectActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.singleList.getChildCount() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/** The style page, as NewMatchDressDetailActivity.openTagSelect opens it: the server's style tags are listed. */
	@Test
	public void theStylePageListsTheStyleTags() throws Exception {
		TagSelectActivity activity = openStylePage(new ArrayList<String>());
		assertTrue(activity.models.size() > 0);
		assertEquals(activity.models.size(), activity.singleList.getChildCount());
		TextView first = (TextView) activity.singleList.getChildAt(0).findViewById(R.id.title);
		assertEquals(activity.models.get(0).getName(), first.getText().toString());
	}

	/** A search on the loaded style tags, then OK with no row checked: the tags the page was given and the one added come back. */
	@Test
	public void okWithNoRowCheckedReturnsTheGivenAndAddedTags() throws Exception {
		ArrayList<String> given = new ArrayList<String>();
		given.add("优衣库");
		TagSelectActivity activity = openStylePage(given);
		// Typing searches the loaded style tags.
		activity.searchEdit.setText("复古");
		activity.findViewById(R.id.tv_title_in_tagselect_id).performClick();
		activity.findViewById(R.id.tv_ok_title_tagselect_id).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(java.util.Arrays.asList("优衣库", "复古"), shadowOf(activity).getResultIntent().getStringArrayListExtra("data"));
	}
}

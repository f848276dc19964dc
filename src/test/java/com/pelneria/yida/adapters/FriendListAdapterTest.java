package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.pelneria.yida.models.NewMyPageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Vector;

/** The friend circle menus: each row shows its entry, a tap hands that entry on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendListAdapterTest {

	@Test
	public void aTappedRowReportsItsEntry() {
		FriendListAdapter adapter = new FriendListAdapter(RuntimeEnvironment.getApplication());
		// setData takes a Vector.
		Vector<NewMyPageModel> items = new Vector<NewMyPageModel>();
		for (String name : new String[] { "通讯录好友", "邀请微信好友" }) {
			NewMyPageModel m = new NewMyPageModel();
			m.setName(name);
			items.add(m);
		}
		adapter.setData(items);
		final Object[] got = new Object[3];
		adapter.setOnItemClickListener(new FriendListAdapter.OnFriendItemClickListener() {
			@Override
			public void onFriendItemClick(View view, int position, NewMyPageModel model, String name) {
				got[0] = position;
				got[1] = model;
				got[2] = name;
			}
		});
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// No view to reuse, so a new row is made.
		View row = adapter.getView(1, null, parent);
		row.performClick();

		assertEquals(2, adapter.getCount());
		// The position comes from the row that was tapped.
		assertEquals(1, got[0]);
		assertSame(items.get(1), got[1]);
		// The name passed on is the model's name.
		assertEquals("邀请微信好友", got[2]);
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.pelneria.yida.R;
import android.os.Looper;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SpecialSelectActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void pickingACategoryReturnsIt() throws Exception {
		// The stand-in server's categories are 上衣, 裤子, 裙子, 鞋子, 包包 (stubs/stubserver/seed.json).
		SpecialSelectActivity activity = Robolectric.buildActivity(SpecialSelectActivity.class).setup().get();
		// The grid's adapter fills once the server answers: poll up to 10 s, idling the main
		// looper.
		GridView grid = (GridView) activity.findViewById(R.id.gv_pinleisigle_ssaid);
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Every category is offered, the first (上衣) too.
		assertEquals(5, grid.getAdapter().getCount());
		// The click is on the item view itself, so the item's handler must be set in getView, not
		// on the grid.
		grid.getAdapter().getView(0, null, grid).performClick();
		// The result code is 200, not Activity.RESULT_OK.
		assertEquals(200, shadowOf(activity).getResultCode());
		// The picked category comes back in "hcategory".
		assertEquals("上衣", shadowOf(activity).getResultIntent().getStringExtra("hcategory"));
		assertTrue(activity.isFinishing());
	}
}

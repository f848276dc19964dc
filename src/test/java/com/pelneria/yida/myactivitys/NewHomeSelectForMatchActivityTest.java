package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.pelneria.yida.R;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewHomeSelectForMatchActivityTest {

	/**
	 * The body types and categories listed here come from the stub server.
	 */
	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void tappingABodyTypeHandsTheFilterBackToTheCards() throws Exception {
		// HomeCardFragment.openSelectMatch starts the screen with no extras, for request 660.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeSelectForMatchActivity.class);
		NewHomeSelectForMatchActivity activity = Robolectric.buildActivity(NewHomeSelectForMatchActivity.class, intent).setup().get();
		GridView body = (GridView) activity.findViewById(R.id.nsgv_body_nhs_id);
		GridView category = (GridView) activity.findViewById(R.id.nsgv_pinlei_nhs_id);
		// The four sections load one after another; the category section is the last.
		for (int i = 0; i < 100 && (category.getAdapter().getCount() == 0 || body.getChildCount() < 2); i++) {
			// The loop also waits for at least two body cells, because cell 1 is tapped below.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		// The stub provides five categories.
		assertEquals(5, category.getAdapter().getCount());

		TextView label = (TextView) body.getChildAt(1).findViewById(10010013);
		assertEquals("标准", label.getText().toString());
		// A single tap on a body type returns at once, with no confirm step.
		body.getChildAt(1).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("标准", result.getStringExtra("hbody"));
		assertEquals("polly", result.getStringExtra("htype"));
		// No category was picked, so hcategory comes back empty rather than null.
		assertEquals("", result.getStringExtra("hcategory"));
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelneria.yida.R;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaterialTypeActivityTest {

	/**
	 * The categories and items this test lists come from the stub server.
	 */
	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void aCategoryListsItsItemsTheFilterNarrowsThemAndAddReturnsThePick() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// As MaterialActivity.openTypeActivity opens it for a tapped category.
		Intent intent = new Intent(context, MaterialTypeActivity.class).putExtra("type", "nomal").putExtra("title", "上衣")
				.putExtra("formTempleteId", -1);
		MaterialTypeActivity activity = Robolectric.buildActivity(MaterialTypeActivity.class, intent).setup().get();
		// Before filtering, this category holds two items.
		waitForItems(activity, 2);
		assertEquals("上衣", ((TextView) activity.findViewById(R.id.tv_title_material_type_id)).getText().toString());

		activity.findViewById(R.id.iv_select_title_material_type_id).performClick();
		ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NewSelectActivity.class.getName(), filter.intent.getComponent().getClassName());
		// The request code is checked so the receiveResult below reaches the filter's result
		// handling.
		assertEquals(102, filter.requestCode);
		// An empty second filter and a price range of 0 to 300 leave one of the two items.
		shadowOf(activity).receiveResult(filter.intent, 200,
				new Intent().putExtra("filter_second", "").putExtra("low_price", "0").putExtra("high_price", "300"));
		waitForItems(activity, 1);

		// The list has header views, so its adapter wraps the rows. Unwrapping it makes position 0
		// the first item rather than a header.
		ListAdapter rows = ((HeaderViewListAdapter) activity.listView.getAdapter()).getWrappedAdapter();
		rows.getView(0, null, activity.listView).findViewById(R.id.iv_one_material_item_id).performClick();
		activity.itemDialog.findViewById(R.id.tv_add_smd_id).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		Intent picked = shadowOf(activity).getResultIntent();
		assertEquals("501", picked.getStringExtra("item_id"));
		assertEquals("sys", picked.getStringExtra("type"));
	}

	private static void waitForItems(MaterialTypeActivity activity, int count) throws Exception {
		// Waits until loading has stopped and there is exactly one page with the expected count.
		// After the filter the list must again be a single page. Gives up after 100 × 50 ms.
		for (int i = 0; i < 100 && (activity.loading || activity.pages.size() != 1 || activity.pages.get(0).size() != count); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		// Runs adapter updates posted after the last check. A timeout then shows up as a count
		// mismatch below.
		ShadowLooper.idleMainLooper();
		assertEquals(count, activity.pages.get(0).size());
	}
}

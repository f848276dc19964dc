package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewMaterialForSingleFActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void theCategorysItemsAreListedAndATappedHeartIsFavouredOnTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		// As MaterialSearchFragment.openSingleActivity opens it for the category "上衣".
		Intent intent = new Intent(context, NewMaterialForSingleFActivity.class).putExtra("from", "SingleFragment")
				.putExtra("forType", "peilei").putExtra("forName", "上衣").putExtra("forNameId", "c1").putExtra("formTempleteId", -100);
		NewMaterialForSingleFActivity activity = Robolectric.buildActivity(NewMaterialForSingleFActivity.class, intent).setup().get();
		GridView grid = NewMaterialActivityTest.find(activity.getWindow().getDecorView(), GridView.class);
		// Waits up to 100 × 50 ms for the loader to fill the grid.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		ListAdapter adapter = grid.getAdapter();
		// Of the seed's items only 501 and 505 are tops (上衣).
		assertEquals(2, adapter.getCount());
		// Order follows the seed, so 501 comes before 505.
		assertEquals("501,505", activity.searchResults.get(0).getId() + "," + activity.searchResults.get(1).getId());
		// The heart is the last view of the price row under the picture.
		ViewGroup cell = (ViewGroup) adapter.getView(0, null, grid).findViewById(R.id.ll_material_libray_item_id);
		// This depends on the layout: the price row is the last child of the cell, and the heart
		// is the last child of the row. Reordering either one breaks the tap.
		ViewGroup priceRow = (ViewGroup) cell.getChildAt(cell.getChildCount() - 1);
		priceRow.getChildAt(priceRow.getChildCount() - 1).performClick();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", "501");
		String detail = null;
		// The favour request runs in the background, so the item's detail is fetched again until
		// it reports self_favore "1".
		for (int i = 0; i < 100 && (detail == null || !detail.contains("\"self_favore\":\"1\"")); i++) {
			Thread.sleep(50);
			detail = ApiClient.fetchPollyItemDetail(context, params, JsonParser.encodeKeyValueEntry("", "page", "0"), false);
		}
		// The raw-text check above only decides when to stop. This parse confirms the field, and
		// prints the last detail on failure.
		assertEquals(detail, "1", JSON.parseObject(detail).getString("self_favore"));
	}
}

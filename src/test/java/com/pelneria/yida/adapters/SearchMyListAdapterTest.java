package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SearchMyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The material library's search results: a tap on the favour icon favours the item that row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchMyListAdapterTest {

	/**
	 * Builds a result row; selfFavour "1" marks an item already favoured and "0" one that is not.
	 */
	private static SearchMyModel item(String id, String selfFavour) {
		SearchMyModel model = new SearchMyModel();
		model.setId(id);
		model.setTitle("title " + id);
		model.setSelf_favour(selfFavour);
		return model;
	}

	@Test
	public void aRecycledRowOfAFavouredItemFavoursNoOtherItem() {
		// The test runs a plain Application, so the image loader that BaseApplication's onCreate
		// would set up is set up by hand.
		Application app = RuntimeEnvironment.getApplication();
		BaseApplication.initImageLoader(app);
		SearchMyListAdapter adapter = new SearchMyListAdapter(app);
		final List<String> favoured = new ArrayList<String>();
		adapter.setOnItemClickListener(new SearchMyListAdapter.OnSearchMyListItemClickListener() {
			@Override
			public void onItemClick(View v, int position, String type, SearchMyModel model, String baseUrl, int width) {
				favoured.add(type + ":" + model.getId());
			}
		});
		adapter.setData(new ArrayList<SearchMyModel>(Arrays.asList(item("a", "0"), item("b", "1"))), "");
		FrameLayout parent = new FrameLayout(app);
		// The row is built for item a, the only one not yet favoured, and is then reused for b, so
		// its holder must act for b afterwards.
		View row = adapter.getView(0, null, parent);
		// the same row now shows item b, which is already a favourite
		adapter.getView(1, row, parent);
		SearchMyListAdapter.SearchMyListHolder holder = (SearchMyListAdapter.SearchMyListHolder) row.getTag();
		// The tap acts for b, which is already favoured, so the listener is never called and a's
		// flag stays "0".
		holder.favourIcon.performClick();
		assertEquals(new ArrayList<String>(), favoured);
		assertEquals("0", adapter.items.get(0).getSelf_favour());
	}
}

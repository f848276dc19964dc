package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyGridViewWithHeaderAndFooterTest {

	@Test
	public void theEndOfAPageAsksForOneNextPageAtATimeUntilPagingIsHidden() {
		MyGridViewWithHeaderAndFooter grid = new MyGridViewWithHeaderAndFooter(RuntimeEnvironment.getApplication(), true, 4);
		final StringBuilder asked = new StringBuilder();
		grid.setMyGridViewWithHeaderAndFooterListener(new MyGridViewWithHeaderAndFooter.GridLoadListener() {
			public void onRefresh() { asked.append('r'); }
			public void onLoadMore() { asked.append('m'); }
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			public void onScroll(AbsListView view, int first, int visible, int total) { }
		});

		// Nothing loaded yet: reaching the end asks for nothing.
		grid.onScroll(grid, 0, 0, 0);
		grid.setCurCount(10);
		// 4 + 6 reaches the total of 10, so the grid asks for more. The second scroll asks nothing
		// because a load is still running.
		grid.onScroll(grid, 4, 6, 10);
		grid.onScroll(grid, 4, 6, 10);
		assertEquals("m", asked.toString());

		grid.stopLoadMore();
		// Once the load is stopped, scrolling away from the end and back asks again.
		grid.onScroll(grid, 0, 6, 10);
		grid.onScroll(grid, 4, 6, 10);
		assertEquals("mm", asked.toString());

		// A refresh waits for its end before another can start, and blocks paging meanwhile.
		grid.stopLoading();
		grid.refresh();
		// A second refresh while one runs is ignored, and reaching the end meanwhile asks for no
		// page.
		grid.refresh();
		grid.onScroll(grid, 4, 6, 10);
		assertEquals("mmr", asked.toString());
		grid.stopRefresh();

		// Paging stays off until resetFooter, even at the end.
		grid.hideLoadMore();
		grid.onScroll(grid, 4, 6, 10);
		assertEquals("mmr", asked.toString());
		grid.resetFooter();
		grid.onScroll(grid, 4, 6, 10);
		assertEquals("mmrm", asked.toString());
	}
}

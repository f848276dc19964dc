package com.pelneria.myxlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XListViewTest {

	/** Cells of alternating heights 100 and 150, 20 of them. */
	static class CellAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 20;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are reused.
			TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			// The height is set again on every call because heights alternate, so a reused view
			// would otherwise keep the wrong one.
			view.setLayoutParams(new PLA_AbsListView.LayoutParams(140, position % 2 == 0 ? 100 : 150));
			view.setText("cell " + position);
			return view;
		}
	}

	static class Calls implements XListView.RefreshListener {
		int refreshes, loads;

		@Override
		public void onRefresh() {
			refreshes++;
		}

		@Override
		public void onLoadMore() {
			loads++;
		}
	}

	private XListView layOut(Calls calls) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView view = new XListView(activity);
		// Load-more is switched on for every test.
		view.setPullLoadEnable(true);
		view.setXListViewListener(calls);
		view.setAdapter(new CellAdapter());
		// 300 px wide, split into two 150 px columns. 400 px high.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 400);
		return view;
	}

	@Test
	public void placesEachCellUnderTheShortestColumn() {
		XListView view = layOut(new Calls());
		// cells 0 (100) and 1 (150) start the columns; cell 2 goes under cell 0, cell 3 under cell 2.
		assertEquals(0, view.getFirstVisiblePosition());
		View cell2 = findCell(view, "cell 2");
		View cell3 = findCell(view, "cell 3");
		assertEquals(100, cell2.getTop());
		// left / 150 gives the column: 0 or 1.
		assertEquals(0, cell2.getLeft() / 150);
		// Column bottoms after cell 2 are 200 and 150, so cell 3 goes to column 1 at top 150.
		assertEquals(150, cell3.getTop());
		assertEquals(1, cell3.getLeft() / 150);
		// 600 px down moves the first visible position past 4.
		view.trackMotionScroll(600);
		assertTrue(view.getFirstVisiblePosition() > 4);
	}

	private static View findCell(XListView view, String text) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				return child;
			}
		}
		throw new AssertionError(text + " not shown");
	}

	@Test
	public void pullingDownAtTheTopRefreshesUntilStopped() {
		Calls calls = new Calls();
		XListView view = layOut(calls);
		// A negative drag pulls down at the top. 60 px is too short to refresh, while 400 px is
		// enough.
		view.onDrag(-60);
		view.onRelease();
		assertEquals("a short pull does not refresh", 0, calls.refreshes);
		view.onDrag(-400);
		view.onRelease();
		assertEquals(1, calls.refreshes);
		// Child 0 is the header.
		assertTrue("the header stays open while refreshing", view.getChildAt(0).getHeight() > 0);
		view.stopRefresh();
		// The header height is checked only after a new layout pass.
		view.layoutChildren();
		assertEquals(0, view.getChildAt(0).getHeight());
	}

	@Test
	public void pullingUpAtTheBottomLoadsMoreOnce() {
		Calls calls = new Calls();
		XListView view = layOut(calls);
		// Scrolls far past the end, so the list rests at the bottom before pulling up.
		view.trackMotionScroll(100000);
		view.onDrag(300);
		view.onRelease();
		assertEquals(1, calls.loads);
		view.onDrag(300);
		view.onRelease();
		// While a load is running, further pulls start none.
		assertEquals("no second load before stopLoadMore", 1, calls.loads);
		view.stopLoadMore();
		view.onDrag(300);
		view.onRelease();
		assertEquals(2, calls.loads);
	}
}

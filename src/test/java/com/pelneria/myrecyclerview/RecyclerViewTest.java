package com.pelneria.myrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewTest {

	/** An adapter under the short names, as the app's adapters are written: rows 100 px high. */
	static class RowAdapter extends RecyclerView.a {
		/**
		 * Layout params for each row; MATCH_PARENT is allowed for either side.
		 */
		final int width, height;
		int created;

		RowAdapter(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public RecyclerView.u b(ViewGroup parent, int viewType) {
			// Counts every view made, so the scroll test can put a bound on how many exist.
			created++;
			TextView view = new TextView(parent.getContext());
			view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
			return new RecyclerView.u(view);
		}

		@Override
		public void a(RecyclerView.u holder, int position) {
			((TextView) holder.b).setText("row " + position);
		}

		@Override
		public int b() {
			// 50 rows.
			return 50;
		}
	}

	private static void measureAndLayOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
		// 300 × 450 exactly. With 100 px rows that is 4.5 rows, so five children are shown and the
		// fifth starts at 400.
		view.layout(0, 0, 300, 450);
	}

	private RecyclerView layOut(RecyclerView.Adapter adapter, int orientation) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecyclerView view = new RecyclerView(activity);
		LinearLayoutManager layout = new LinearLayoutManager(activity);
		layout.a(orientation);
		view.setLayoutManager(layout);
		view.setAdapter(adapter);
		measureAndLayOut(view);
		return view;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void showsOnlyTheRowsOnScreenAndReusesThemWhileScrolling() {
		RowAdapter adapter = new RowAdapter(ViewGroup.LayoutParams.MATCH_PARENT, 100);
		RecyclerView view = layOut(adapter, LinearLayoutManager.VERTICAL);
		assertEquals(5, view.getChildCount());
		assertEquals("row 0", text(view.getChildAt(0)));
		assertEquals(400, view.getChildAt(4).getTop());

		for (int i = 0; i < 20; i++) {
			// 20 × 130 = 2600 px, and 2600 / 100 = 26, so row 26 sits with its top at 0.
			view.scrollByInternal(0, 130);
		}
		// 2600 px down: row 26 at the top, row 30 cut at the bottom.
		assertEquals(26, view.getChildPosition(view.getChildAt(0)));
		assertEquals("row 26", text(view.getChildAt(0)));
		assertEquals(0, view.getChildAt(0).getTop());
		// Five rows on screen plus at most two spare; more would mean views are made per row.
		assertTrue("views are reused, not made for every row", adapter.created <= 7);
		assertEquals(view.getChildAt(0), view.getLayoutManager().b(26));
	}

	@Test
	public void stopsAtBothEnds() {
		RowAdapter adapter = new RowAdapter(120, ViewGroup.LayoutParams.MATCH_PARENT);
		RecyclerView view = layOut(adapter, LinearLayoutManager.HORIZONTAL);
		// 300 / 120 = 2.5, so three columns are shown.
		assertEquals(3, view.getChildCount());
		// 50 × 120 = 6000 px of content. The scroll stops where the last row's right edge meets
		// 300.
		view.scrollByInternal(100000, 0);
		View last = view.getChildAt(view.getChildCount() - 1);
		assertEquals(49, view.c(last));
		assertEquals(300, last.getRight());
		view.scrollByInternal(-100000, 0);
		assertEquals(0, view.getChildPosition(view.getChildAt(0)));
		assertEquals(0, view.getChildAt(0).getLeft());
		// At the start, a further scroll left moves nothing and returns false.
		assertTrue(!view.scrollByInternal(-10, 0));
	}

	@Test
	public void dataChangeBindsTheRowsAgain() {
		final int[] count = {3};
		RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				TextView view = new TextView(parent.getContext());
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
				return new RecyclerView.ViewHolder(view);
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((TextView) holder.itemView).setText("item " + position + "/" + count[0]);
			}

			@Override
			public int getItemCount() {
				return count[0];
			}
		};
		RecyclerView view = layOut(adapter, LinearLayoutManager.VERTICAL);
		// 3 rows take 300 px of the 450, so all three are shown.
		assertEquals(3, view.getChildCount());
		count[0] = 6;
		adapter.notifyDataSetChanged();
		// A fresh measure and layout pass runs before the children are checked again.
		measureAndLayOut(view);
		assertEquals(5, view.getChildCount());
		// The rebound text carries the new count, so old rows were bound again.
		assertEquals("item 0/6", text(view.getChildAt(0)));
		RecyclerView.Adapter same = view.getAdapter();
		assertEquals(6, same.b());
	}

	@Test
	public void aSelfFlyingListenerTakesTheFling() {
		RecyclerView view = layOut(new RowAdapter(120, 100), LinearLayoutManager.HORIZONTAL);
		final int[] got = new int[2];
		view.setSelfFlyingListener(new RecyclerView.p() {
			@Override
			public void a(int velocityX, int velocityY) {
				got[0] = velocityX;
				got[1] = velocityY;
			}
		});
		assertTrue(view.c(3000, 2000));
		// On this horizontal list the listener gets 3000 for x and 0 for y.
		assertEquals(3000, got[0]);
		assertEquals(0, got[1]);
		assertTrue(!view.c(1, 0));
	}

	@Test
	public void aTapAfterScrollToPositionDuringAFlingReachesTheRow() {
		RecyclerView view = layOut(new RowAdapter(ViewGroup.LayoutParams.MATCH_PARENT, 100), LinearLayoutManager.VERTICAL);
		assertTrue(view.c(0, 5000));
		assertEquals(RecyclerView.SCROLL_STATE_SETTLING, view.getScrollState());
		// Must leave the state IDLE, so the down event below is not intercepted.
		view.scrollToPosition(10);
		assertEquals(RecyclerView.SCROLL_STATE_IDLE, view.getScrollState());
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
		assertTrue("the tap is not taken as a drag", !view.onInterceptTouchEvent(down));
		// obtain() takes the event from a pool; recycle() gives it back.
		down.recycle();
	}
}

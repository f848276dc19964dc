package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

	@Test
	public void draggingMovesThePickerRowByRowStopsAtTheEndsAndSnapsToARow() {
		// TEXT_SIZE is static and is set before construction so that row height is fixed. The
		// value also stays set for later tests in the same run.
		WheelView.TEXT_SIZE = 20;
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] { "男", "女", "保密" }));
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
		// 200 px for 5 visible rows gives 40 px per row.
		assertEquals(200, wheel.getMeasuredHeight());

		// A finger moving up by one and a half rows (60 px) turns the wheel one row on.
		WheelGestureListener gestures = new WheelGestureListener(wheel);
		// 60 px is 40 px for one row plus 20 px left over, which shows as an offset of -20.
		gestures.onScroll(null, null, 0, 60);
		assertEquals(1, wheel.getCurrentItem());
		assertEquals(-20, wheel.scrollingOffset);

		// Letting go snaps the half-turned row back into place, step by step on the main looper.
		wheel.justify();
		// Each pass moves the clock 20 ms and runs one task. The bound of 100 passes keeps an
		// animation that never settles from hanging the test.
		for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(1, wheel.getCurrentItem());
		assertEquals(0, wheel.scrollingOffset);
		assertFalse(wheel.isScrollingPerformed);

		// Far past either end the wheel stays on the last or the first row.
		gestures.onScroll(null, null, 0, 400);
		assertEquals(2, wheel.getCurrentItem());
		gestures.onScroll(null, null, 0, -2000);
		assertEquals(0, wheel.getCurrentItem());
	}
}

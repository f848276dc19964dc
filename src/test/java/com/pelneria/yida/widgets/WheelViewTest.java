package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

	@Test
	public void draggingMovesThePickerRowByRowStopsAtTheEndsAndSnapsToARow() {
		WheelView.TEXT_SIZE = 20;
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] { "男", "女", "保密" }));
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
		assertEquals(200, wheel.getMeasuredHeight());

		// A finger moving up by one and a half rows (60 px) turns the wheel one row on.
		WheelGestureListener gestures = new WheelGestureListener(wheel);
		gestures.onScroll(null, null, 0, 60);
		assertEquals(1, wheel.getCurrentItem());
		assertEquals(-20, wheel.scrollingOffset);

		// Far past the last row the wheel stays on it.
		gestures.onScroll(null, null, 0, 400);
		assertEquals(2, wheel.getCurrentItem());

		// Letting go snaps the half-turned row back into place.
		wheel.justify();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, wheel.getCurrentItem());
		assertEquals(0, wheel.scrollingOffset);
		assertEquals(false, wheel.isScrollingPerformed);
	}
}

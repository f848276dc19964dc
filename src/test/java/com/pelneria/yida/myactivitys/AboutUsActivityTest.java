package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	/**
	 * A down and an up 50 ms apart at the same height of 10, with no moves between.
	 */
	private static void swipe(View v, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void fullWidthSwipeOnErrorViewOpensCrashLogAndBackCloses() {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		View errorView = activity.findViewById(R.id.ev_about_us_id);
		// Threshold of the gesture: screen width less four spacings. Half of it must not open
		// anything, and the full value must.
		float slop = BaseApplication.screenPixelWidth - BaseApplication.spacing * 4;

		// A short swipe is not the hidden gesture.
		swipe(errorView, 0, slop / 2);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A swipe spanning the whole threshold opens the crash log.
		swipe(errorView, 0, slop);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());

		activity.findViewById(R.id.iv_back_title_about_us_id).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsTheTitleTheTextAboutTheAppAndItsVersion() {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// Each text must be both visible and non-blank.
		for (int id : new int[] {R.id.tv_title_about_us_id, R.id.tv_text_about_us_id, R.id.tv_version_about_us_id}) {
			TextView text = (TextView) activity.findViewById(id);
			assertTrue(text.isShown());
			assertFalse(text.getText().toString().trim().isEmpty());
		}
	}
}

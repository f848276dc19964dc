package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewMatchDressDetailActivityTest {

	@Test
	public void detailOpensTheNewDetailScreenWithTheSameItem() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMatchDressDetailActivity.class);
		intent.putExtra("id", "polly_5");
		intent.putExtra("image", "http://images.example/p5.png");
		NewMatchDressDetailActivity activity = Robolectric.buildActivity(NewMatchDressDetailActivity.class, intent).setup().get();

		// The screen forwards during setup and finishes itself. It shows nothing of its own.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewNewMatchDressDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("polly_5", next.getStringExtra("id"));
		// The title is fixed by the screen, not taken from the incoming intent.
		assertEquals("混搭详情页", next.getStringExtra("title"));
		assertEquals("http://images.example/p5.png", next.getStringExtra("image"));
		assertTrue(activity.isFinishing());
	}
}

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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	@Test
	public void selfieAlbumButtonOpensPictureEditorAndCancelCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
				.putExtra("name", "PhotoGraphFragment");
		CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		CameraBottomActionListener bottomBar = new CameraBottomActionListener(activity);

		bottomBar.onSelected("abulm");
		ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DealPicActivity.class.getName(), editor.intent.getComponent().getClassName());
		assertEquals(121, editor.requestCode);
		assertEquals("PhotoGraphFragment", editor.intent.getStringExtra("name"));
		assertTrue(editor.intent.getBooleanExtra("xc", false));

		bottomBar.onSelected("cancel");
		assertTrue(activity.isFinishing());
	}
}

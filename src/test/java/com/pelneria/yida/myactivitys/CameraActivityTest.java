package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;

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
		// "name" names the calling flow and must reach the picture editor unchanged.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
				.putExtra("name", "PhotoGraphFragment");
		CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		assertEquals("自拍", ((TextView) activity.findViewById(R.id.tv_title_camera_id)).getText().toString());
		// The bottom bar's row of cancel, shutter and album buttons.
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.rl_btmcamera_camera_id);
		// Index paths follow the layout: bar, then its first child, then that child's third child.
		// Reordering the layout breaks every lookup below.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(2);

		// The third button is the album.
		FeedBackSettingActivityTest.tap(buttons.getChildAt(2));
		ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DealPicActivity.class.getName(), editor.intent.getComponent().getClassName());
		// The album pick is a request for result, 121, flagged with "xc" true.
		assertEquals(121, editor.requestCode);
		assertEquals("PhotoGraphFragment", editor.intent.getStringExtra("name"));
		assertTrue(editor.intent.getBooleanExtra("xc", false));

		// The first button is cancel.
		FeedBackSettingActivityTest.tap(buttons.getChildAt(0));
		assertTrue(activity.isFinishing());
	}
}

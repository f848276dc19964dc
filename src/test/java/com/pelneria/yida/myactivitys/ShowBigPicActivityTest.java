package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowBigPicActivityTest {

	@Test
	public void showsThePictureFullScreenAndATapCloses() {
		Intent intent = new Intent();
		intent.putExtra("url", "http://img.app.example/pic/1.jpg");
		ShowBigPicActivity activity = Robolectric.buildActivity(ShowBigPicActivity.class, intent).setup().get();

		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The image is the first child of the content frame's first child; another layout breaks
		// these casts.
		ImageView picture = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Full screen is checked as a width of MATCH_PARENT.
		assertTrue(picture.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);

		picture.performClick();
		assertTrue(activity.isFinishing());
	}
}

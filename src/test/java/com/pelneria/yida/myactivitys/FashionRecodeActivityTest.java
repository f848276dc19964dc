package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.widgets.NewClothLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FashionRecodeActivityTest {

	@Test
	public void fashionLogShowsTheClothLayoutAndBackCloses() {
		FashionRecodeActivity activity = Robolectric.buildActivity(FashionRecodeActivity.class).setup().get();
		assertEquals("时尚日志", ((TextView) activity.findViewById(R.id.tv_title_mytitlebar_id)).getText().toString());
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.rl_content_fra_id);
		// The content area's first child must be the cloth layout.
		assertTrue(content.getChildAt(0) instanceof NewClothLayout);

		// The click is handled synchronously, so the page is finishing with no looper idle needed.
		activity.findViewById(R.id.iv_back_title_mytitlebar_id).performClick();
		assertTrue(activity.isFinishing());
	}
}

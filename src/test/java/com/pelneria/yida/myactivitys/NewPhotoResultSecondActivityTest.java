package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.models.HeadReg2Model;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewPhotoResultSecondActivityTest {

	@Test
	public void theFaceStyleIsShownAndEnterGoesOnToTheHomeScreen() throws Exception {
		// DealPicActivity.goToResult passes the parsed scan result and the flow it came from.
		HeadReg2Model hrm = JSON.parseObject("{\"type\":\"woman\",\"style\":\"甜美\",\"remark\":\"适合柔和的颜色\","
				+ "\"img_url_1\":\"http://127.0.0.1/files/style_sweet.png\"}", HeadReg2Model.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPhotoResultSecondActivity.class)
				.putExtra("hrm", hrm).putExtra("name", "WLC").putExtra("product_id", "p7");
		NewPhotoResultSecondActivity activity = Robolectric.buildActivity(NewPhotoResultSecondActivity.class, intent).setup().get();
		TextView enter = (TextView) activity.findViewById(R.id.tv_enter_new_photo_reslt_second_id);
		// The head slides in, fades, and then the result appears.
		for (int i = 0; i < 100 && enter.getVisibility() != View.VISIBLE; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}

		TextView style = (TextView) activity.findViewById(R.id.tv_match_new_photo_reslt_second_id);
		assertEquals(View.VISIBLE, style.getVisibility());
		assertEquals("甜美", style.getText().toString());
		assertEquals("适合柔和的颜色", ((TextView) activity.findViewById(R.id.tv_styleinfo_new_photo_reslt_second_id)).getText().toString());
		// One style image, since the model carries only img_url_1.
		assertEquals(1, activity.styleRecycler.getAdapter().getItemCount());

		FeedBackSettingActivityTest.tap(enter);
		// Enter passes on product_id p7, opens the home fragment, and finishes this screen.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("HomeFragment", home.getStringExtra("fragTag"));
		assertEquals("p7", home.getStringExtra("product_id"));
		assertTrue(activity.isFinishing());
	}
}

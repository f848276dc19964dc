package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderWebFragmentTest {

	@Test
	public void backOnTheFirstOrderPageReturnsToTheUserCentre() {
		OrderWebFragment fragment = new OrderWebFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "OrderFragment");
		shadowOf(Looper.getMainLooper()).idle();

		// The menu button reports "1:OrderFragment". The service label then reports
		// "6:MyClothBoxFragment", in that order.
		fragment.getView().findViewById(R.id.iv_menu_title_sf_id).performClick();
		fragment.getView().findViewById(R.id.tv_fb_title_sf_id).performClick();

		assertEquals(Arrays.asList("1:OrderFragment", "6:MyClothBoxFragment"), host.events);
	}

	@Test
	public void contactServiceSitsBesideTheTitleNotOverIt() {
		OrderWebFragment fragment = new OrderWebFragment();
		EventHostActivity.host(fragment, "OrderFragment");
		shadowOf(Looper.getMainLooper()).idle();

		TextView service = (TextView) fragment.getView().findViewById(R.id.tv_fb_title_sf_id);
		View bar = fragment.getView().findViewById(R.id.rl_title_sf_id);
		assertEquals("联系客服", service.getText().toString());
		// A width above zero shows the label was laid out. Staying under half the bar leaves room
		// for the title.
		assertTrue(service.getWidth() > 0 && service.getWidth() < bar.getWidth() / 2);
		// The label must end before the share icon starts, so the two never overlap.
		assertTrue(service.getRight() <= fragment.getView().findViewById(R.id.iv_share_title_hf_id).getLeft());
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelneria.yida.models.FashClubTagModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FashClubPublishActivityTest {

	@Test
	public void aTagPickedOnTheTagPageIsAddedOnceToTheText() {
		FashClubPublishActivity publish = Robolectric.buildActivity(FashClubPublishActivity.class).setup().get();
		publish.openTagPage();
		ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
		assertEquals(FashClubTagActivity.class.getName(), request.intent.getComponent().getClassName());

		FashClubTagActivity tagPage = Robolectric.buildActivity(FashClubTagActivity.class, request.intent).setup().get();
		FashClubTagModel tag = new FashClubTagModel();
		tag.setLabel_id("5");
		tag.setLabel_name("#通勤");
		new FashClubTagItemListener(tagPage).onTagClick(0, tag);
		assertTrue(tagPage.isFinishing());
		Intent chosen = shadowOf(tagPage).getResultIntent();
		assertEquals(200, shadowOf(tagPage).getResultCode());

		String before = publish.editText.getText().toString();
		shadowOf(publish).receiveResult(request.intent, shadowOf(tagPage).getResultCode(), chosen);
		assertEquals(before + " #通勤 ", publish.editText.getText().toString());
		// The same tag again is not added twice.
		shadowOf(publish).receiveResult(request.intent, 200, chosen);
		assertEquals(before + " #通勤 ", publish.editText.getText().toString());
	}
}

package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelneria.yida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityTest {

	@Test
	public void freeModeAddsItemsFromTheMaterialPickerAndRefusesAnEmptyBoard() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMatchActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("topage", "pub").putExtra("needType", "自由模式");
		CreateMatchActivity activity = Robolectric.buildActivity(CreateMatchActivity.class, intent).setup().get();
		View add = activity.findViewById(R.id.tv_add_cma_id);
		assertEquals(View.VISIBLE, add.getVisibility());
		assertTrue(FashionClubVoteActivityTest.inWindow(add));
		assertTrue(FashionClubVoteActivityTest.inWindow(activity.findViewById(R.id.ll_siglebtm_editboard_smf_id)));

		add.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NewMaterialActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(103, picker.requestCode);
		assertEquals(1, picker.intent.getIntExtra("formTempleteId", 0));

		activity.findViewById(R.id.iv_edit_title_cma_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你还没有创作过呢，不能保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void templateModeOffersTheTemplatesOfItsAssets() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMatchActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("topage", "pub").putExtra("needType", "模板模式");
		CreateMatchActivity activity = Robolectric.buildActivity(CreateMatchActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.templetModels.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(6, activity.templetModels.size());
		assertTrue(FashionClubVoteActivityTest.inWindow(activity.findViewById(R.id.rv_style_cma_id)));

		activity.findViewById(R.id.iv_edit_title_cma_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("模板还没充满，不能保存", ShadowToast.getTextOfLatestToast());
	}
}

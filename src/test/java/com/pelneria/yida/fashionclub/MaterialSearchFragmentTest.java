package com.pelneria.yida.fashionclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.myactivitys.NewMaterialForSingleFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialSearchFragmentTest {

	@Test
	public void aCategoryOpensTheSingleItemsOfThatCategory() {
		MaterialSearchFragment fragment = new MaterialSearchFragment();
		EventHostActivity host = EventHostActivity.host(fragment, "SingleFragment");
		shadowOf(Looper.getMainLooper()).idle();
		NameModel category = new NameModel();
		category.setId("3");
		category.setName("上衣");

		// The intent carries the category's name and id, and forType "peilei".
		new GridItemClickListener(fragment).onItemClick(new View(host), 0, category, "");

		// Only one activity start is expected, the single-item list.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(NewMaterialForSingleFActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("peilei", intent.getStringExtra("forType"));
		assertEquals("上衣", intent.getStringExtra("forName"));
		assertEquals("3", intent.getStringExtra("forNameId"));
	}
}

package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.models.NameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The category bar of the shopping search: the chosen name is marked, a tap reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryAdapterTest {

	private static int color(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void selectedNameIsMarkedAndATapReportsTheRow() {
		Context context = RuntimeEnvironment.getApplication();
		CategoryAdapter adapter = new CategoryAdapter(context);
		List<NameModel> names = new ArrayList<NameModel>();
		for (String n : new String[] { "全部", "裙子" }) {
			NameModel m = new NameModel();
			m.setName(n);
			names.add(m);
		}
		// The selection is set before the data, and marking is checked only after binding.
		adapter.setSelectedName("裙子");
		adapter.setData(names);
		final Object[] clicked = new Object[2];
		adapter.setOnNameSelectListener(new CategoryAdapter.NameSelectListener() {
			@Override
			public void onNameClick(View view, int position, NameModel model, CategoryAdapter.NameViewHolder holder) {
				clicked[0] = model;
				clicked[1] = holder;
			}
		});

		FrameLayout parent = new FrameLayout(context);
		// Holders are made and bound by hand, with no RecyclerView around them.
		CategoryAdapter.NameViewHolder all = (CategoryAdapter.NameViewHolder) adapter.onCreateViewHolder(parent, 0);
		CategoryAdapter.NameViewHolder skirt = (CategoryAdapter.NameViewHolder) adapter.onCreateViewHolder(parent, 0);
		adapter.onBindViewHolder(all, 0);
		adapter.onBindViewHolder(skirt, 1);

		// Colors are compared as resolved ints from the resources.
		int on = context.getResources().getColor(R.color.blue_CC64C8C8);
		int off = context.getResources().getColor(R.color.white_ffffffff_gallery_title);
		assertEquals(2, adapter.getItemCount());
		assertEquals("裙子", skirt.nameView.getText().toString());
		// Only the row whose name equals the selected name gets the first color.
		assertEquals(on, color(skirt.itemView.findViewById(101010)));
		assertEquals(off, color(all.itemView.findViewById(101010)));
		// The selected holder is the one bound at position 1, the selected name.
		assertSame(skirt, adapter.getSelectedHolder());

		all.itemView.performClick();
		// A tap reports the row's own model object and the holder it was bound to.
		assertSame(names.get(0), clicked[0]);
		assertSame(all, clicked[1]);
	}
}

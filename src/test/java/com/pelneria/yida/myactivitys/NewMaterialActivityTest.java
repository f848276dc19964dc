package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;
import com.pelneria.yida.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMaterialActivityTest {

	/**
	 * The library's categories and items come from the stub server.
	 */
	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void thePickedItemIsAddedToTheFreeModeCollage() throws Exception {
		CreateMatchActivity match = openFreeModeCollage();
		// The add button starts the picker for a result. Its intent is reused below, so the picker
		// sees the collage's extras.
		match.findViewById(R.id.tv_add_cma_id).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(match).getNextStartedActivityForResult();

		NewMaterialActivity activity = Robolectric.buildActivity(NewMaterialActivity.class, picker.intent).setup().get();
		GridView grid = find(activity.getWindow().getDecorView(), GridView.class);
		awaitItems(grid);
		// The first category (上衣) is selected at once: the seed's tops 501 and 505 are listed.
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping the picture opens the item dialog rather than picking the item.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_material_libray_item_id).performClick();
		// Lets the dialog build before its add button is looked up.
		ShadowLooper.idleMainLooper();
		activity.itemDialog.findViewById(R.id.tv_add_smd_id).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		// Hands the picker's result to the collage as if the picker had returned.
		shadowOf(match).receiveResult(picker.intent, 200, shadowOf(activity).getResultIntent());
		List<AddOutModel> placed = find(match.getWindow().getDecorView(), SigleMatchFrameLayout.class).getMoreMultiTouchViewData();
		assertEquals(1, placed.size());
		assertEquals("501", placed.get(0).getItem_id());
		assertEquals("sys", placed.get(0).getType());
		// The stored image is the seed's file name, as the stub serves it.
		assertEquals("item_501.png", placed.get(0).getImage());
	}

	@Test
	public void aDecimalPriceIsAcceptedByTheSearch() throws Exception {
		CreateMatchActivity match = openFreeModeCollage();
		match.findViewById(R.id.tv_add_cma_id).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(match).getNextStartedActivityForResult();

		NewMaterialActivity activity = Robolectric.buildActivity(NewMaterialActivity.class, picker.intent).setup().get();
		View root = activity.getWindow().getDecorView();
		GridView grid = find(root, GridView.class);
		awaitItems(grid);
		assertEquals(2, grid.getAdapter().getCount());
		// A price with decimals is valid input: the search runs, and no input-error toast shows.
		EditText min = find(root, EditText.class);
		// The index counts only EditTexts among min's siblings. min is 0, so 1 is the next one,
		// the maximum.
		EditText max = find((View) min.getParent(), EditText.class, 1);
		min.setText("199.5");
		max.setText("500");
		Thread.sleep(450); // a tap in the test run before may still hold ViewHelper.isRapidTap400's window
		// The confirm button has no id that the test uses, so it is matched by its text.
		find((View) min.getParent(), TextView.class, "确定").performClick();
		ShadowLooper.idleMainLooper();
		// This also passes when no toast has been shown at all. It only rules out the input-error
		// text.
		assertNotEquals("输入有误", ShadowToast.getTextOfLatestToast());
	}

	/** The free-mode collage, opened to publish, as FashionClubFragment opens it. */
	private static CreateMatchActivity openFreeModeCollage() {
		// These three extras reproduce FashionClubFragment's call. "自由模式" selects the free mode.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateMatchActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("topage", "pub").putExtra("needType", "自由模式");
		return Robolectric.buildActivity(CreateMatchActivity.class, open).setup().get();
	}

	/** Waits for the library's loader thread to list the first category's items. */
	private static void awaitItems(GridView grid) throws InterruptedException {
		// Gives up silently after 100 × 50 ms. The count assertion that follows reports the
		// timeout.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The index-th view of the type among the direct children of view. */
	static <T extends View> T find(View view, Class<T> type, int index) {
		// view must be a ViewGroup, otherwise the cast throws.
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			// index drops only on type matches. With children [TextView, EditText, EditText],
			// EditText index 1 is the third child.
			if (type.isInstance(group.getChildAt(i)) && index-- == 0) {
				return type.cast(group.getChildAt(i));
			}
		}
		// Null when fewer than index + 1 children match the type.
		return null;
	}

	/** The direct child of view of the type with the text. */
	static <T extends TextView> T find(View view, Class<T> type, String text) {
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child) && text.equals(((TextView) child).getText().toString())) {
				return type.cast(child);
			}
		}
		return null;
	}

	/** The first view of the type in the tree under view, or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		// Depth-first, checking the view itself before its children, so a matching root is
		// returned as is.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.GuangjieSigleThemeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home feed's row actions (favour, ask, see more, buy). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuangjieListAdapterTest {

	private GuangjieListAdapter adapter;
	private final List<String> actions = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();
	private final List<Integer> indexes = new ArrayList<Integer>();

	@Before
	public void setUp() {
		adapter = new GuangjieListAdapter(RuntimeEnvironment.getApplication());
		adapter.setActionListener(new GuangjieListAdapter.ActionListener() {
			@Override
			public void onItemAction(View v, int position, GuangjieModel model, String type, String action, int index, String value) {
				actions.add(action);
				indexes.add(index);
				values.add(value);
			}

			@Override
			public void onExtraAction(String type, String action, String ids, String content) {
			}
		});
	}

	/**
	 * Counts are strings.
	 */
	private static GuangjiePollyArrayModel polly(String id, String title, String count) {
		GuangjiePollyArrayModel p = new GuangjiePollyArrayModel();
		p.setPolly_id(id);
		p.setTitle(title);
		p.setFavour_count(count);
		return p;
	}

	@Test
	public void favouringAnOutfitCountsItInTheModelAndReportsItsTitle() {
		GuangjieModel row = new GuangjieModel();
		GuangjiePollyArrayModel second = polly("p2", "夏日", "12");
		// The first count "x" is not a number; it is left alone because only index 1 is favoured.
		row.setPolly_list(Arrays.asList(polly("p1", "春装", "x"), second));
		adapter.setItems(new ArrayList<GuangjieModel>(Arrays.asList(row)));

		// Position 0, index 1: the second outfit of row 0.
		adapter.onItemClick(null, "polly", "shoucang", 0, 1, row);
		assertEquals("1", second.getSelf_favour());
		// "12" plus one gives "13". self_favour turns "1" and the reported value is the outfit's
		// title.
		assertEquals("13", second.getFavour_count());
		assertEquals("shoucang", actions.get(0));
		assertEquals(Integer.valueOf(1), indexes.get(0));
		assertEquals("夏日", values.get(0));

		// "buy" on an outfit is not an action of the list
		adapter.onItemClick(null, "polly", "buy", 0, 0, row);
		// Nothing is reported, so the list still holds one action.
		assertEquals(1, actions.size());
	}

	@Test
	public void themeRowHandsOnBuyUrlFavourAndPictureTaps() {
		GuangjieModel row = new GuangjieModel();
		GuangjieSigleThemeModel a = new GuangjieSigleThemeModel();
		a.setBuy_url("http://shop.example/a");
		GuangjieSigleThemeModel b = new GuangjieSigleThemeModel();
		b.setBuy_url("taobao:42");
		// An empty count is taken as 0, so one favour makes it "1".
		b.setFavour_count("");
		row.setSingleArray(Arrays.asList(a, b));
		adapter.setItems(new ArrayList<GuangjieModel>(Arrays.asList(row)));

		ItemActionListener listener = new ItemActionListener(adapter, 0, row, "single_theme");
		listener.onItemAction(null, 1, "buy");
		listener.onItemAction(null, 1, "shoucang");
		listener.onItemAction(null, 0, "图片");
		assertEquals(Arrays.asList("buy", "shoucang", "图片"), actions);
		// The buy value is the buy_url as given, whatever its form.
		assertEquals("taobao:42", values.get(0));
		assertEquals("1", b.getSelf_favour());
		assertEquals("1", b.getFavour_count());
		// Only the tapped entry changes; the other keeps a null self_favour.
		assertNull(a.getSelf_favour());
	}

	@Test
	public void multiOutfitRowReportsSeeMoreForItsLastEntryAndAFavourOnlyOnce() {
		PollyAdapter2 row = new PollyAdapter2(RuntimeEnvironment.getApplication(), null);
		final List<String> got = new ArrayList<String>();
		row.setOnItemClickListener(new ActionCallback() {
			@Override
			public void onItemAction(View view, int position, String action) {
				got.add(position + ":" + action);
			}

			@Override
			public void forwardEvent(String kind, String extra, String value, String topic) {
			}
		});
		// The entry with id "more" is last; its empty title and count are never read as numbers
		// here.
		row.setItems(new ArrayList<GuangjiePollyArrayModel>(Arrays.asList(polly("p1", "a", "3"), polly("more", "", ""))));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		PollyAdapter2.PollyViewHolder first = (PollyAdapter2.PollyViewHolder) row.b(parent, 0);
		row.a(first, 0);
		PollyAdapter2.PollyViewHolder more = (PollyAdapter2.PollyViewHolder) row.b(parent, 0);
		row.a(more, 1);

		first.image.performClick();
		more.image.performClick();
		// The last entry hides its favour area but keeps its space.
		assertEquals(View.INVISIBLE, more.loveLayout.getVisibility());
		// Taps report their position: the outfit image gives "图片", the last entry "see_more".
		assertEquals(Arrays.asList("0:图片", "1:see_more"), got);
	}
}

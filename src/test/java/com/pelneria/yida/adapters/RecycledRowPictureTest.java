package com.pelneria.yida.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.models.NameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A row that a list hands back for an item with no picture shows none, not the picture of the item it showed before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecycledRowPictureTest {

	/** Puts a picture in the row as an earlier item's image would, binds the row to item 0 again and reads its picture. */
	private static Object pictureAfterRebinding(BaseAdapter adapter, View row, ImageView picture) {
		picture.setImageDrawable(new ColorDrawable(Color.RED));
		adapter.getView(0, row, null);
		return picture.getDrawable();
	}

	@Test
	public void aCommentWithoutAnAvatarAndANameWithoutAnImageShowNoPicture() {
		Application app = RuntimeEnvironment.getApplication();
		BaseApplication.initImageLoader(app);
		CmmtModel comment = new CmmtModel();
		comment.setName("陈默");
		comment.setContent("好看");
		comment.setImage("");

		CommentAdapter outfitComments = new CommentAdapter(app);
		outfitComments.setComments(Arrays.asList(comment));
		View row = outfitComments.getView(0, null, null);
		assertNull(pictureAfterRebinding(outfitComments, row, (ImageView) row.findViewById(R.id.iv_userinfo_nclitem_id)));

		CmmtAdapter comments = new CmmtAdapter(app);
		comments.setCmmtList(Arrays.asList(comment));
		row = comments.getView(0, null, null);
		assertNull(pictureAfterRebinding(comments, row, (ImageView) row.findViewById(R.id.iv_userinfo_clitem_id)));

		NameModel name = new NameModel();
		name.setName("衬衫");
		name.setImage("");
		NameSelectAdapter names = new NameSelectAdapter(app);
		names.setNames(Arrays.asList(name));
		row = names.getView(0, null, null);
		assertNull(pictureAfterRebinding(names, row, ((NameSelectAdapter.ViewHolder) row.getTag()).image));
	}

	/** A card holder that showed a favoured outfit, bound to one the user has not favoured, shows the gray star again. */
	@Test
	public void aRecycledCardOfAnOutfitNotFavouredShowsTheGrayStar() {
		Application app = RuntimeEnvironment.getApplication();
		CardModel favoured = new CardModel();
		favoured.setSelf_favour("1");
		CardModel notFavoured = new CardModel();
		notFavoured.setSelf_favour("0");
		CardStackAdapter cards = new CardStackAdapter(app, 1080, 1920);
		cards.setCards(Arrays.asList(favoured, notFavoured));
		CardStackAdapter.CardViewHolder holder = cards.createCardHolder(null, 0);
		cards.bindCard(holder, 0);
		ImageView star = holder.cardView.userView.collectIcon;
		assertEquals(R.drawable.shoucanhuan, shadowOf(star.getDrawable()).getCreatedFromResId());
		cards.bindCard(holder, 1);
		assertEquals(R.drawable.shoucangray, shadowOf(star.getDrawable()).getCreatedFromResId());
	}
}

/*
 * Binds one EmojiTextViewWithClick twice, first to text with one tag and then with a null tag
 * list, and counts the ClickableSpans in the resulting Spanned text each time.
 */
package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.pelneria.yida.models.FashClubTagModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A club row's text view, reused for a topic without tags, marks no tag of the topic it showed before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiTextViewWithClickTest {

	@Test
	public void aTopicWithoutTagsMarksNoTagOfTheTopicBefore() {
		FashClubTagModel tag = new FashClubTagModel();
		tag.setLabel_id("3");
		tag.setLabel_name("街头");
		EmojiTextViewWithClick view = new EmojiTextViewWithClick(RuntimeEnvironment.getApplication());
		// The tag's name appears inside the text, and exactly one clickable span is expected for
		// it.
		view.setMyText("", "", "", "", "街头风", null, null, null, null, Arrays.asList(tag), false);
		Spanned text = (Spanned) view.getText();
		assertEquals(1, text.getSpans(0, text.length(), ClickableSpan.class).length);

		// Passing null for the tag list on the same view must leave no span from the previous
		// call.
		view.setMyText("", "", "", "", "街头的夜", null, null, null, null, null, false);
		text = (Spanned) view.getText();
		assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
	}
}

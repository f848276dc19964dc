package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.pelneria.yida.R;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.JsonParser;

import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FashClubPublishActivityTest {

	@BeforeClass
	public static void startServer() {
		// The server is started before any test of this class. Sign-in, publishing and the tag
		// page all reach it through ApiClient.
		stubserver.AppServer.start();
	}

	/** A picture of the album: a PNG file on the device. */
	static FashionClubItemCmmtPicModel albumPicture(Context context) throws Exception {
		// nanoTime in the name gives each call its own file, so two pictures in one run never
		// overwrite each other.
		File file = new File(context.getCacheDir(), "album_" + System.nanoTime() + ".png");
		InputStream in = context.getAssets().open("scale.png");
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the copy.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
		FashionClubItemCmmtPicModel pic = new FashionClubItemCmmtPicModel();
		pic.setImage_id("album_" + file.getName());
		pic.setPath("file://" + file.getPath());
		return pic;
	}

	@Test
	public void aQuestionWithAnAlbumPhotoIsPublishedToTheFeed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Publishing needs a signed-in user, and a new one is made for each run.
		FeedBackSettingActivityTest.signInNewUser(context);
		FashClubPicSeletedModel selected = new FashClubPicSeletedModel();
		List<FashionClubItemCmmtPicModel> pics = new ArrayList<FashionClubItemCmmtPicModel>();
		pics.add(albumPicture(context));
		selected.setSelectedList(pics);
		Intent intent = new Intent(context, FashClubPublishActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("selected", selected);
		FashClubPublishActivity publish = Robolectric.buildActivity(FashClubPublishActivity.class, intent).setup().get();
		// nanoTime makes the question unique, so the feed check below cannot match a question left
		// by an earlier run.
		String question = "这件外套配什么裤子？" + System.nanoTime();
		publish.editText.setText(question);
		publish.findViewById(R.id.tv_edit_fcpa_id).performClick();
		// Polls up to 100 times 50 ms (about 5 s), idling the main looper each time so that the
		// reply's callbacks can show the toast and finish the page.
		for (int i = 0; i < 100 && !publish.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(publish.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The same page-0 entry is passed both as the parameter map and as the raw body.
		String page = JsonParser.encodeKeyValueEntry("", "place", "0");
		assertTrue(ApiClient.fetchMainFashionCircle(context, new HashMap<String, String>(JsonParser.parseKeyValueMap(page)), page).contains(question));
	}

	@Test
	public void oneDeleteKeyRemovesOnlyTheTagBeforeTheCursor() {
		FashClubPublishActivity publish = Robolectric.buildActivity(FashClubPublishActivity.class).setup().get();
		// Both names are registered as tags before the text is set. The delete below expects the
		// last tag to go in one keystroke.
		for (String name : new String[] {"#通勤#", "#约会#"}) {
			FashClubTagModel tag = new FashClubTagModel();
			tag.setLabel_id(name);
			tag.setLabel_name(name);
			FashionClubParser.addTag(tag);
		}
		publish.editText.setText("外套 #通勤#  #约会# ");
		// The cursor is at the end, so the delete acts on the tag nearest to it.
		publish.editText.setSelection(publish.editText.length());
		publish.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		publish.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		// From "外套 #通勤#  #约会# " one delete removes "#约会#", its trailing space and one of the two
		// spaces before it, leaving the earlier tag intact.
		assertEquals("外套 #通勤# ", publish.editText.getText().toString());
	}

	/** Opens the tag page that caller asked for, waits for the stand-in's tags and taps the one named name. */
	static Intent pickTag(ShadowActivity.IntentForResult request, String name) throws Exception {
		// The tag page is built from the very intent the caller started, so that intent's extras
		// reach it.
		assertEquals(FashClubTagActivity.class.getName(), request.intent.getComponent().getClassName());
		FashClubTagActivity tagPage = Robolectric.buildActivity(FashClubTagActivity.class, request.intent).setup().get();
		View root = tagPage.getWindow().getDecorView();
		// The tags come from the server. Polls up to about 5 s until the named tag's text is on
		// screen.
		for (int i = 0; i < 100 && FashClubCmmtActivityTest.shownText(root, name) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		FashClubCmmtActivityTest.shownText(root, name).performClick();
		assertTrue(tagPage.isFinishing());
		// 200 is the result code that callers pass on to receiveResult.
		assertEquals(200, shadowOf(tagPage).getResultCode());
		return shadowOf(tagPage).getResultIntent();
	}

	@Test
	public void aTagPickedOnTheTagPageIsAddedOnceToTheText() throws Exception {
		FashClubPublishActivity publish = Robolectric.buildActivity(FashClubPublishActivity.class).setup().get();
		publish.openTagPage();
		ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
		Intent chosen = pickTag(request, "#通勤#");

		String before = publish.editText.getText().toString();
		// Delivers the picked tag to the publish page as if the tag page had returned to it.
		shadowOf(publish).receiveResult(request.intent, 200, chosen);
		// The tag is appended with one space before it and one after.
		assertEquals(before + " #通勤# ", publish.editText.getText().toString());
		// The same tag again is not added twice.
		shadowOf(publish).receiveResult(request.intent, 200, chosen);
		assertEquals(before + " #通勤# ", publish.editText.getText().toString());
	}
}

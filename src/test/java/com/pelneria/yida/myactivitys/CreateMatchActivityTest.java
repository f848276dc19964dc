package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.galmera.siglematchcontrolview.MultiTouchView;
import com.pelneria.yida.R;
import com.pelneria.yida.models.FashClubPicSeletedModel;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateMatchActivityTest {

	/**
	 * Started once for the class. The activity's requests and colourOf's downloads go to it.
	 */
	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void freeModeAddsItemsFromTheMaterialPickerAndRefusesAnEmptyBoard() {
		// "needType" picks the board mode. Free mode shows the add button.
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
		// The material picker is a request for result, 103, with "formTempleteId" 1.
		assertEquals(103, picker.requestCode);
		assertEquals(1, picker.intent.getIntExtra("formTempleteId", 0));

		// The title's edit button saves. A board with nothing on it is refused with a toast.
		activity.findViewById(R.id.iv_edit_title_cma_id).performClick();
		// The toast appears only after posted work runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你还没有创作过呢，不能保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void templateModeOffersTheTemplatesOfItsAssets() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMatchActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("topage", "pub").putExtra("needType", "模板模式");
		CreateMatchActivity activity = Robolectric.buildActivity(CreateMatchActivity.class, intent).setup().get();
		// Templates load asynchronously. This polls up to 100 times, 20 ms apart.
		for (int i = 0; i < 100 && activity.templetModels.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Six templates, all read from the app's assets.
		assertEquals(6, activity.templetModels.size());
		assertTrue(FashionClubVoteActivityTest.inWindow(activity.findViewById(R.id.rv_style_cma_id)));

		activity.findViewById(R.id.iv_edit_title_cma_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("模板还没充满，不能保存", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Native graphics so drawing yields real pixels. frame and every getPixel check rely on it.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void twoPickedItemsShowTheirPicturesOnTheBoardAndInTheSavedCollage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateMatchActivity.class)
				.putExtra("from", "FashionClubFragment").putExtra("topage", "pub").putExtra("needType", "自由模式");
		CreateMatchActivity activity = Robolectric.buildActivity(CreateMatchActivity.class, intent).setup().get();
		// The seed's two tops (501, 505), each picked in the material picker as a user does.
		for (int n = 0; n < 2; n++) {
			// Round n picks grid item n, so the two pieces carry different pictures.
			activity.findViewById(R.id.tv_add_cma_id).performClick();
			ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
			NewMaterialActivity material = Robolectric.buildActivity(NewMaterialActivity.class, picker.intent).setup().get();
			GridView grid = NewMaterialActivityTest.find(material.getWindow().getDecorView(), GridView.class);
			// Waits until at least two materials are listed, so both rounds can pick.
			for (int i = 0; i < 100 && grid.getAdapter().getCount() < 2; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			// The item view is built through the adapter so its picture can be tapped. The
			// dialog's add button then sets the picker's result.
			grid.getAdapter().getView(n, null, grid).findViewById(R.id.iv_material_libray_item_id).performClick();
			ShadowLooper.idleMainLooper();
			material.itemDialog.findViewById(R.id.tv_add_smd_id).performClick();
			// Hands the picker's result, code 200, back to the board as the system would.
			shadowOf(activity).receiveResult(picker.intent, 200, shadowOf(material).getResultIntent());
		}
		// Each picture is one colour, so a single pixel tells which piece is drawn.
		int[] colours = {colourOf("item_501.png"), colourOf("item_505.png")};
		// Waits until the second piece's picture shows anywhere in the window.
		for (int i = 0; i < 100 && !(contains(frame(activity), colours[1])); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Both pieces start at the board's centre: the second is dragged down off the first.
		ViewGroup pieces = (ViewGroup) NewMaterialActivityTest.find(activity.getWindow().getDecorView(), MultiTouchView.class).getParent();
		// Child 1 is the second piece, drawn over the first.
		View top = pieces.getChildAt(1);
		// A finger moving 5 px a step: the piece follows it, so each event is read where the piece is now.
		long t = SystemClock.uptimeMillis();
		float x = top.getWidth() / 2f, y = top.getTop() + top.getHeight() / 2f;
		// Event coordinates are relative to the piece. Subtracting its current top keeps the
		// finger on a fixed board height as the piece moves.
		top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y - top.getTop(), 0));
		for (int step = 1; step <= 16; step++) {
			top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * step, MotionEvent.ACTION_MOVE, x, y + 5 * step - top.getTop(), 0));
		}
		// Lifts at y + 80, the sum of 16 moves of 5 px.
		top.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y + 80 - top.getTop(), 0));
		// Each piece shows its own picture at its centre, on the board and in the saved collage.
		Bitmap board = frame(activity);
		for (int n = 0; n < 2; n++) {
			int[] at = new int[2];
			pieces.getChildAt(n).getLocationInWindow(at);
			// getLocationInWindow gives window coordinates, the same space as the frame bitmap.
			assertEquals(colours[n], board.getPixel(at[0] + pieces.getChildAt(n).getWidth() / 2, at[1] + pieces.getChildAt(n).getHeight() / 2));
		}

		activity.findViewById(R.id.iv_edit_title_cma_id).performClick();
		// Saving a filled board opens the publish screen. Its first selected item is the collage
		// file.
		Intent publish = shadowOf(activity).getNextStartedActivityForResult().intent;
		String path = ((FashClubPicSeletedModel) publish.getSerializableExtra("selected")).getSelectedList().get(0).getPath();
		Bitmap collage = BitmapFactory.decodeFile(path);
		for (int n = 0; n < 2; n++) {
			View piece = pieces.getChildAt(n);
			// Pieces are located in board coordinates here, so the collage must share the board's
			// origin and size.
			assertEquals(colours[n], collage.getPixel(piece.getLeft() + piece.getWidth() / 2, piece.getTop() + piece.getHeight() / 2));
		}
	}

	/** The window as a frame draws it. */
	private static Bitmap frame(CreateMatchActivity activity) {
		View window = activity.getWindow().getDecorView();
		// The window must be laid out, since createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The colour of the server's one-colour picture. */
	private static int colourOf(String picture) throws Exception {
		// Pixel (0, 0) stands for the whole picture only because it is one colour.
		return BitmapFactory.decodeStream(new URL("http://app-server.example/files/" + picture).openStream()).getPixel(0, 0);
	}

	/**
	 * Full scan of the bitmap. It returns at the first matching pixel.
	 */
	private static boolean contains(Bitmap bitmap, int colour) {
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}
}

package com.pelneria.yida.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * 高斯模糊背景: shrinks the bitmap, blurs it with a box blur and shows it on the view.
 */
public class BlurUtils {

	private static final int SCALE = 8;
	private static final int RADIUS = 4;

	public static void blurIntoView(Context context, ImageView view, Bitmap bitmap) {
		if (view == null || bitmap == null) {
			return;
		}
		// Shrinking by 8 makes the blur cheaper and wider; Math.max keeps sides under 8 pixels
		// from becoming 0.
		int w = Math.max(1, bitmap.getWidth() / SCALE);
		int h = Math.max(1, bitmap.getHeight() / SCALE);
		Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
		Bitmap blurred = boxBlur(small, RADIUS);
		view.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
	}

	static Bitmap boxBlur(Bitmap src, int radius) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pix = new int[w * h];
		src.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// Row pass into tmp, then column pass back into pix.
		blurPass(pix, tmp, w, h, radius, true);
		blurPass(tmp, pix, w, h, radius, false);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pix, 0, w, 0, 0, w, h);
		return out;
	}

	private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// Clipped at the edges, with n counting what remains: i = 0, r = 4 averages 5
				// pixels.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int c = horizontal ? in[l * w + k] : in[k * w + l];
					// Unsigned shift keeps alpha above 127 positive.
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				int idx = horizontal ? l * w + i : i * w + l;
				out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}

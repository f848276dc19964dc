/*
 * Static helpers that decode an image file at a reduced sample size and that crop, scale, rotate,
 * mirror, pad or warp bitmaps. Each transform allocates an output bitmap and points a Canvas at
 * it. It draws the source through source and destination rectangles, detaches the Canvas and then
 * recycles the input, so callers must keep only the returned bitmap. Matrix transforms go through
 * the private createBitmap, which sizes the output to the matrix-mapped bounds, and
 * decodeSampledBitmapFromFile reads the file's bounds and calls calculateInSampleSize before the
 * real decode.
 */
package com.galmera.siglematchcontrolview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.util.LogUtils;

public class ImageUtil {
	// Half width at position y: w/2 at y == h, growing by 1/19 per pixel as y decreases.
	private static float    computeW(float y, int w, int h){
		float A =-19f;
		// w/2 is integer division, so odd widths lose half a pixel; w = 100, h = 190, y = 0 gives
		// 50 + (0 - 190) / -19 = 60.
		float xW = (w/2 + (y - h)/A);
		return xW;
	};
	
	/**
	 * Picks a sample factor, not limited to powers of two, from the shorter side's ratio, then
	 * raises it until the decoded pixel count is at most twice the requested area; returns 1 when
	 * the source already fits in both dimensions.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {
			if (width > height) {
				// Math.round can give 0 here: 110 x 50 against 100 x 300 gives round(50 / 300) =
				// 0; the loop then divides by 0, gets Infinity and raises the factor to 1.
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}


			final float totalPixels = width * height;

			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// Example: 4000 x 3000 against 800 x 600 starts at round(3000 / 600) = 5, and
			// 12,000,000 / 25 = 480,000 is under the cap of 960,000, so 5 is returned.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}

		return inSampleSize;
	}
	
	private static void checkWidthHeight(int width, int height) {
        if (width <= 0) {
            throw new IllegalArgumentException("width must be > 0");
        }
        if (height <= 0) {
            throw new IllegalArgumentException("height must be > 0");
        }
    }

    private static void checkXYSign(int x, int y) {
        if (x < 0) {
            throw new IllegalArgumentException("x must be >= 0");
        }
        if (y < 0) {
            throw new IllegalArgumentException("y must be >= 0");
        }
    }
    
	/**
	 * Copies the width x height region at (x, y) of src into a new bitmap, optionally through
	 * matrix m, then recycles src. Throws IllegalArgumentException for a negative origin, a
	 * non-positive size or a region past src's edges.
	 */
	private static Bitmap createBitmap(Bitmap src, int x, int y, int width,
			int height, Matrix m, boolean filter) {

		checkXYSign(x, y);
		checkWidthHeight(width, height);
		if (x + width > src.getWidth()) {
			throw new IllegalArgumentException(
					"x + width must be <= bitmap.width()");
		}
		if (y + height > src.getHeight()) {
			throw new IllegalArgumentException(
					"y + height must be <= bitmap.height()");
		}
		
		Canvas canvas = new Canvas();
		Rect srcR = new Rect(x, y, x + width, y + height);
		RectF dstR = new RectF(0, 0, width, height);
		Bitmap.Config newConfig = Bitmap.Config.ARGB_8888;
		final Bitmap.Config config = src.getConfig();
			if (config != null) {
			switch (config) {

			case RGB_565:
				newConfig = Bitmap.Config.RGB_565;
				break;
			case ALPHA_8:
				newConfig = Bitmap.Config.ALPHA_8;
				break;

			default:
				newConfig = Bitmap.Config.ARGB_8888;
				break;

			}
		}
		Paint paint;
		Rect newSrcR = srcR;
		RectF newDstR = dstR;
		Bitmap.Config newGenerated = config;

		if ((m == null) || m.isIdentity()) {
			paint = null;
			newDstR = new RectF(0, 0, width, height);
		} else {
			// A matrix that does not keep rectangles rectangular, such as a 45-degree rotation,
			// forces ARGB_8888 and anti-aliasing so the corners outside the rotated image can stay
			// transparent.
			final boolean transformed = !m.rectStaysRect();
			RectF deviceR = new RectF();
			m.mapRect(deviceR, dstR);
			// The output takes the size of the mapped bounds: rotating 100 x 50 by 90 degrees maps
			// to left -50, top 0, width 50, height 100, and the translate below shifts by (50, 0)
			// so the image starts at the origin.
			width = Math.round(deviceR.width());
			height = Math.round(deviceR.height());
			newGenerated = transformed ?
					Bitmap.Config.ARGB_8888
					: newConfig; 
			canvas.translate(-deviceR.left, -deviceR.top);
			canvas.concat(m);
			paint = new Paint();
			paint.setFilterBitmap(filter);
			if (transformed) {
				paint.setAntiAlias(true);
			}
		}
		Bitmap b2 = Bitmap.createBitmap(width, height, newGenerated);
		b2.setDensity(src.getDensity());
		canvas.setBitmap(b2);
		canvas.drawBitmap(src, newSrcR, newDstR, paint);
		canvas.setBitmap(null);
		src.recycle();
		System.gc();
		return b2;

	}

	/**
	 * Scales with independent x and y factors, e.g. 200 x 100 to 100 x 100 uses sx = 0.5 and sy =
	 * 1; the size comes from rounding the mapped bounds, and src is recycled.
	 */
	public static Bitmap createScaledBitmap(Bitmap src, int dstWidth,
											int dstHeight, boolean filter) {
		Matrix m = new Matrix();

		final int width = src.getWidth();
		final int height = src.getHeight();
		final float sx = dstWidth / (float) width;
		final float sy = dstHeight / (float) height;
		m.setScale(sx, sy);
		Bitmap b = createBitmap(src, 0, 0, width, height, m, filter);
		if (src.isRecycled()) {
			Log.i("msg", "scalepic has recyled");
			System.gc();
		}
		return b;
	}

	/**
	 * Stretches the image vertically in four horizontal bands of 22.02%, 32.67%, 34.8% and 10.51%
	 * of the height (together 100%), each by its own factor, keeping the width; recycles b.
	 */
	public static Bitmap createStretchBitmap(Bitmap b, boolean filter) { 
        float wA = 1.02f;
        float wB = 1.1f;
        float wC = 1.4f;
        float wD = 1.05f;

		
		int srcH = b.getHeight();
		float srcHa = srcH * 0.2202f; 
		float srcHb = srcH * 0.3267f;
		float srcHc = srcH * 0.348f;
		float srcHd = srcH * 0.1051f;

		float dstHa = srcHa * wA;
		float dstHb = srcHb * wB;
		float dstHc = srcHc * wC; 
		float dstHd = srcHd * wD;
		// For a height of 1000 the bands become 224.6, 359.37, 487.2 and 110.355 pixels, so the
		// output has (int) 1181.529 = 1181 rows.
		float dstH = dstHa + dstHb + dstHc + dstHd;

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		int srcW = b.getWidth();
		Canvas canvas = new Canvas();

		Bitmap newB = Bitmap.createBitmap(srcW, (int) (dstH),
				Bitmap.Config.ARGB_8888);

		canvas.setBitmap(newB);
		Rect srcRa = new Rect(0, 0, b.getWidth(), (int) (srcHa));
		// Source band edges are truncated to whole pixels while destination bottoms are rounded up
		// with ceil, so neighbouring bands overlap rather than leave empty rows.
		RectF dstRa = new RectF(0, 0, b.getWidth(),
				(float)Math.ceil (dstHa));
		canvas.drawBitmap(b, srcRa, dstRa, paint);
		
		Rect srcRb = new Rect(0, (int) (srcHa), b.getWidth(),
				(int) (srcHa + srcHb));
		RectF dstRb = new RectF(0, dstHa, b.getWidth(),
				(float) Math.ceil (dstHa + dstHb));
		canvas.drawBitmap(b, srcRb, dstRb, paint);
		
		Rect srcRc = new Rect(0, (int) (srcHa + srcHb), b.getWidth(),
				(int) (srcHc + srcHa + srcHb));
		RectF dstRc = new RectF(0, dstHa + dstHb, b.getWidth(),
				(float) Math.ceil  (dstHc + dstHa + dstHb));
		canvas.drawBitmap(b, srcRc, dstRc, paint);
		

		Rect srcRd = new Rect(0, (int) (srcHa + srcHb + srcHc), b.getWidth(),
				(int) (srcHa + srcHb + srcHc + srcHd));
		RectF dstRd = new RectF(0, dstHa + dstHb + dstHc, b.getWidth(),
				(float) Math.ceil(dstHa + dstHb + dstHc + dstHd));
		canvas.drawBitmap(b, srcRd, dstRd, paint);
		
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "strchsrc has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Widens the image row by row into a trapezium: row y is drawn centred at width 2 *
	 * computeW(srcH - y), which grows from about srcW at the top to the output width at the
	 * bottom; recycles b.
	 */
	public static Bitmap createTrapeziumBitmap(Bitmap b) {
		int srcW = b.getWidth();
		int srcH = b.getHeight();
		// The output width is the bottom-row width: srcW = 100, srcH = 190 gives 2 * 60 = 120, and
		// row 95 is drawn 110 wide from x = 5 to 115.
		float TXW = computeW(0, srcW, srcH) * 2;
		Log.i("msg", "TXW=" + TXW + "srcW" + srcW);
		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap((int) (TXW), srcH,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		int x = 0;
		int y = 0;
		int count = 0;
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		int lastW = 0;
		// Copy runs of rows that share the same target width in one draw call.
		while (true) {
			float infcW = computeW(srcH - y, srcW, srcH);
			float W = 2 * infcW;
			// The first row only seeds lastW and the run; continue skips the end-of-image check
			// for it.
			if (lastW == 0) {
				lastW = (int) W;
				count++;
				y++;
				continue;
			} else if (lastW == W) {
				count++;
			} else {
				Rect rect1 = new Rect(x, y - count, srcW, y);
				Rect rect2 = new Rect((int) ((TXW - lastW) / 2.0), y - count,
						(int) (((TXW - lastW) / 2.0) + lastW), y);
				canvas.drawBitmap(b, rect1, rect2, paint);
				lastW = (int) W;
				count = 1;
			}
			if (++y >= srcH) {
				Rect rect11 = new Rect(x, y - count, srcW, y);
				Rect rect22 = new Rect((int) ((TXW - lastW) / 2.0), y - count,
						(int) (((TXW - lastW) / 2.0) + lastW), y);
				canvas.drawBitmap(b, rect11, rect22, paint);
				break;
			}
		}

		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "creatTsrc has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Crops a vertically centred band of height srch * 15 / 16 over the full width without
	 * scaling; srch = 160 keeps rows 5 to 155. Recycles b.
	 */
	public static Bitmap createWHScaleBitmap(Bitmap b) {
		int srcW = b.getWidth();
		int srch = b.getHeight();
		int TXW = srch * 15 / 16;
		Log.i("msg", "TXW=" + TXW + "srcW" + srcW + "srch" + srch);
		int y = (srch - TXW) / 2;
		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(srcW, TXW,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		int x = 0;
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(x, y, srcW, y + TXW);
		
		RectF rectDst = new RectF(0, 0, srcW, TXW);

		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutTpic has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Copies the top-left TXW x TXH region of b unscaled into a new bitmap and recycles b.
	 */
	public static Bitmap cutSpcBitmap(Bitmap b, int TXW, int TXH) {
		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(TXW, TXH, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(0, 0, TXW, TXH);
		RectF rectDst = new RectF(0, 0, TXW, TXH);		
		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutsPpic has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Keeps a horizontally centred column band TXW wide over the full height; srcW = 120 and TXW =
	 * 100 start it at x = 10. Recycles b.
	 */
	public static Bitmap cutTrapeziumBitmap(Bitmap b, int TXW, int y) {
		int srcW = b.getWidth();
		int srch = b.getHeight();
		int leftBund = (srcW - TXW) / 2;
		Log.i("msg", "cutW=" + TXW + "srcW" + srcW + "leftBund" + leftBund);
		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(TXW, srch, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		int x = leftBund;
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(x, 0, x + TXW, srch);
		RectF rectDst = new RectF(0, 0, TXW, srch);
		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutTpic has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Copies the cutW x cutH region at (x, y) unscaled to the origin of a new bitmap and recycles
	 * b.
	 */
	public static Bitmap cutXYBitmap(Bitmap b, int x, int y, int cutW, int cutH) {
		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(cutW, cutH, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(x, y, cutW + x, cutH + y);
		RectF rectDst = new RectF(0, 0, cutW, cutH);
		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutTpic has recyled");
			System.gc();
		}
		return newB;
	}

	/**
	 * Two-pass decode: the first decodeFile only fills outWidth and outHeight,
	 * calculateInSampleSize picks the factor from them, and the second pass decodes the pixels.
	 * Returns null when decoding fails, since any Throwable, OutOfMemoryError included, is logged
	 * instead of thrown.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String filePath,
			BitmapSize maxSize, Bitmap.Config preferredConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options,
				maxSize.getWidth(), maxSize.getHeight());
		options.inJustDecodeBounds = false;

		if (preferredConfig != null) {
			options.inPreferredConfig = preferredConfig;
		}

		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeFile(filePath, options);
		} catch (Throwable e) {
			LogUtils.e(e.getMessage(), e);
		}

		return bitmap;
	}

	/**
	 * Places the whole bitmap at (x, y) on a white newWidth x newHeight canvas with the
	 * destination ending half a pixel short, e.g. 100 x 50 at (10, 20) fills 10 to 109.5 by 20 to
	 * 69.5. Recycles bitmap.
	 */
	public static Bitmap fillXYBitmap(Bitmap bitmap, int x, int y,
			int newWidth, int newHeight) {
		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();

		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newB);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		canvas.drawColor(Color.WHITE);

		Rect srcRa = new Rect(0, 0, oldWidth, oldHeight);
		RectF dstRa = new RectF(x, y, oldWidth + x - 0.5f, oldHeight + y
				- 0.5f);
		canvas.drawBitmap(bitmap, srcRa, dstRa, paint);

		canvas.setBitmap(null);
		bitmap.recycle();
		if (bitmap.isRecycled()) {
			Log.i("msg", "cutTpic has recyled");
			System.gc();
		}
		return newB;
	}
	
	/**
	 * Rotates about the origin through createBitmap, which shifts the result so its bounds start
	 * at (0, 0) and recycles b; no bitmap filtering is applied.
	 */
	public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {

		Matrix m = new Matrix();
		m.postRotate((float) rotateDegree);
		Bitmap bitmap = createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m,
				false);
		if (b.isRecycled()) {
			Log.i("msg", "pic has recyled");
			System.gc();
		}
		return bitmap;
	}

	/**
	 * Mirrors left to right: scale(-1, 1) maps the image to x from -width to 0, and createBitmap
	 * translates it back, keeping the size.
	 */
	public static Bitmap getRotateFrontBitmap(Bitmap b) {

		Matrix m = new Matrix();
		m.postScale(-1, 1);
		Bitmap bitmap = createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m,
				false);
		if (b.isRecycled()) {
			Log.i("msg", "pic has recyled");
			System.gc();
		}
		return bitmap;
	}

	/**
	 * Shrinks both sides by dividing by level, so 1000 x 800 at level 2 gives 500 x 400, into
	 * RGB_565, which has no alpha; recycles b.
	 */
	public static Bitmap reduceQualityBitmap(Bitmap b, float level) {

		int w = b.getWidth();
		int h = b.getHeight();
		
		int tw = (int) (w / level);
		int th = (int) (h / level);

		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(tw, th, Bitmap.Config.RGB_565);

		canvas.setBitmap(newB);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(0, 0, w, h);
		RectF rectDst = new RectF(0, 0, tw, th);
		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutsPpic has recyled");
			System.gc();
		}
		return newB;
	}
	
	/**
	 * Multiplies both sides by level instead, so 0.5 halves each side; the output is RGB_565 and b
	 * is recycled.
	 */
	public static Bitmap scaleBitmap(Bitmap b, float level) {

		int w = b.getWidth();
		int h = b.getHeight();
		
		int tw = (int) (w * level);
		int th = (int) (h * level);

		Canvas canvas = new Canvas();
		Bitmap newB = Bitmap.createBitmap(tw, th, Bitmap.Config.RGB_565);

		canvas.setBitmap(newB);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Rect rectSrc = new Rect(0, 0, w, h);
		RectF rectDst = new RectF(0, 0, tw, th);
		canvas.drawBitmap(b, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		b.recycle();
		if (b.isRecycled()) {
			Log.i("msg", "cutsPpic has recyled");
			System.gc();
		}
		return newB;
	}
}

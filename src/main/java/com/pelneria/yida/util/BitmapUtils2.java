/*
 * Bitmap helpers. The transform helpers draw the source through a Canvas into a newly created
 * bitmap, recycle the source and return the copy, so callers must not use the input bitmap
 * afterwards. flipHorizontal and rotate build a Matrix and go through transform; cropBitmap,
 * cropToRect and scaleBitmap draw with a filtering Paint directly. buildUserPhoto chains
 * ImageFileUtils decoding, scaleBitmap and ImageFileUtils saving into a UserPhotoModel.
 * downloadBitmap, decodeFile and saveBitmap cover network input, file input and PNG output.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelneria.yida.models.UserPhotoModel;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils2 {

	/**
	 * 水平镜像
	 */
	public static Bitmap flipHorizontal(Bitmap bitmap) {

		// Scaling x by -1 maps the box (0,0,w,h) to (-w,0,0,h). transform then shifts by w so the
		// mirror image lands inside a new bitmap of the same size.
		Matrix flipMatrix = new Matrix();
		flipMatrix.postScale(-1, 1); // 水平镜像
		// The input is recycled inside transform and must not be used after this call.
		Bitmap bitmap2 = transform(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), flipMatrix, false);
		if (bitmap != null && bitmap.isRecycled()) {
			Log.i("msg", "pic has recyled");
			System.gc();
		}
		return bitmap2;
	}

	/**
	 * 按照角度旋转
	 */
	public static Bitmap rotate(Bitmap bitmap, float angle) {

		Matrix flipMatrix = new Matrix();
		// A 400x300 input turned 90 degrees maps to a 300x400 result; at 45 degrees a 100x100
		// input grows to 141x141 with transparent corners.
		flipMatrix.postRotate(angle); // 旋转的角度
		Bitmap bitmap2 = BitmapUtils2.transform(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), flipMatrix, false);
		if (bitmap != null && bitmap.isRecycled()) {
			Log.i("msg", "pic has recyled");
			System.gc();
		}
		return bitmap2;
	}

	/**
	 * 按照宽度和高度裁切图片
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int left, int top,
			int width, int height) {
		// Copies the window (left, top, left+width, top+height) 1:1 into a new width x height
		// ARGB_8888 bitmap, e.g. left 10, top 20, 100x50 reads (10,20)-(110,70). The source is
		// recycled afterwards.
		Canvas canvas = new Canvas();
		Bitmap destination = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(destination);

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		Bitmap sourceBitmap = bitmap;
		Rect rectSrc = new Rect(left, top, width + left, height + top);
		RectF rectDst = new RectF(0, 0, width, height);

		canvas.drawBitmap(sourceBitmap, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		sourceBitmap.recycle();
		if (sourceBitmap != null && sourceBitmap.isRecycled()) {
			Log.i("msg", "cutTpic has recyled");
			System.gc();
		}
		return destination;
	}

	/**
	 * 使用指定的matrix变换图片的指定区域，生成新的图片，原图会被回收。
	 * 
	 * @param bitmap
	 *            the original bitmap
	 * @param x
	 *            the first pixel in the resulting bitmap
	 * @param y
	 *            the first pixel in the resulting bitmap
	 * @param width
	 *            number of pixels in the resulting bitmap
	 * @param height
	 *            number of pixels in the resulting bitmap
	 * @param matrix
	 *            transformation matrix to apply
	 * @param filter
	 *            whether to filter the bitmap when a matrix is applied
	 * 
	 * @return the new bitmap
	 */
	public static Bitmap transform(Bitmap bitmap, int x, int y, int width,
			int height, Matrix matrix, boolean filter) {
		// Throws IllegalArgumentException for negative offsets, non-positive sizes or windows past
		// the source edge, before anything is allocated.
		checkOffset(x, y);
		checkSize(width, height);

		if (x + width > bitmap.getWidth()) {
			throw new IllegalArgumentException(
					"x + width must be <= bitmap.width()");
		}

		if (y + height > bitmap.getHeight()) {
			throw new IllegalArgumentException(
					"y + height must be <= bitmap.height()");
		}

		final Canvas canvas = new Canvas();
		final Rect srcR = new Rect(x, y, x + width, y + height);
		final RectF dstR = new RectF(0, 0, width, height);

		Bitmap.Config newConfig = Bitmap.Config.ARGB_8888;
		// The result keeps RGB_565 or ALPHA_8 from the source; any other config, or null, becomes
		// ARGB_8888.
		final Bitmap.Config config = bitmap.getConfig();
		// config为空时使用ARGB_8888
		if (config != null) {
			switch (config) {
			case RGB_565:
				newConfig = Bitmap.Config.RGB_565;
				break;
			case ALPHA_8:
				newConfig = Bitmap.Config.ALPHA_8;
				break;
			case ARGB_8888:
			default:
				newConfig = Bitmap.Config.ARGB_8888;
				break;
			}
		}
		Bitmap bitmap2;
		Paint paint = null;
		// A null or identity matrix takes the plain-copy branch with a null paint. Otherwise the
		// result is sized to the window's bounds after mapping by the matrix.
		if (matrix != null && !matrix.isIdentity()) {
			// Scales, flips and multiples of 90 degrees keep rectangles, so the source config is
			// kept. Other rotations leave uncovered corners, so they force ARGB_8888 and
			// anti-aliasing.
			final boolean transformed = !matrix.rectStaysRect();
			final RectF deviceR = new RectF();
			matrix.mapRect(deviceR, dstR);

			// Rounding, not truncating: a 141.42-wide mapped box gives 141.
			final int neww = Math.round(deviceR.width());
			final int newh = Math.round(deviceR.height());

			bitmap2 = Bitmap.createBitmap(neww, newh, transformed ? Bitmap.Config.ARGB_8888
					: newConfig);

			// Moves the mapped top-left corner to the origin; a flip maps left to -w, so the
			// canvas shifts right by w.
			canvas.translate(-deviceR.left, -deviceR.top);
			canvas.concat(matrix);

			paint = new Paint();
			paint.setFilterBitmap(filter);
			if (transformed) {
				paint.setAntiAlias(true);
			}
		} else {
			bitmap2 = Bitmap.createBitmap(width, height, newConfig);
		}

		// Copying the density makes the result scale like the source when drawn.
		bitmap2.setDensity(bitmap.getDensity());
		canvas.setBitmap(bitmap2);

		canvas.drawBitmap(bitmap, srcR, dstR, paint);
		canvas.setBitmap(null);
		// The source is recycled here for every caller, including flipHorizontal and rotate.
		bitmap.recycle();
		System.gc();
		return bitmap2;
	}

	/**
	 * 自由裁切图片， 使用srcRect指定区域，使用dstRect指定放大后的区域
	 */
	public static Bitmap cropToRect(Bitmap bitmap, Rect srcRect, RectF dstRect) {
		// The result size is the truncated width and height of dstRect, and srcRect is drawn into
		// dstRect's own coordinates, so a dstRect at the origin fills the whole result. E.g. a
		// 100x100 srcRect with dstRect (0,0,300,300) gives a 300x300 three-times enlargement.
		Canvas canvas = new Canvas();
		Bitmap destination = Bitmap.createBitmap(
				(int) (dstRect.right - dstRect.left),
				(int) (dstRect.bottom - dstRect.top),
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(destination);

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		Bitmap sourceBitmap = bitmap;

		canvas.drawBitmap(sourceBitmap, srcRect, dstRect, paint);
		canvas.setBitmap(null);
		sourceBitmap.recycle();
		if (sourceBitmap != null && sourceBitmap.isRecycled()) {
			System.gc();
		}
		return destination;
	}

	public static Bitmap downloadBitmap(String url) {
		InputStream stream = null;
		Bitmap bi = null;
		Log.i("msg", "url" + url);
		try {
			// Returns the decoded image, or null on a bad URL, a network error or undecodable
			// data. Only the connect step is limited to 30 s.
			URL mURL = new URL(url);
			HttpURLConnection huc;
			huc = (HttpURLConnection) mURL.openConnection();
			huc.setConnectTimeout(30000);
			huc.setDoInput(true);
			huc.connect();
			stream = huc.getInputStream();
			bi = BitmapFactory.decodeStream(stream);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not decoding succeeded.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bi;
	}

	/**
	 * 根据图片路径生成缩放后的图片并保存
	 * 
	 * @param imageStr
	 *            图片路径
	 * @return UserPhotoModel，图片解码失败时为null
	 */
	public static UserPhotoModel buildUserPhoto(Context context, String imageStr,
			int bitmapWidth, int bitmapHight) {
		float biScale = 1;
		UserPhotoModel upm = new UserPhotoModel();
		// 使用随机文件名
		String randomName = SystemUtils.randomUuid();
		upm.setImage(randomName);
		// Decodes near the requested bounds. A null decode returns null before anything is saved.
		Bitmap bitmapBack = ImageFileUtils.decodeSampledBitmap(imageStr,
				new BitmapSize(bitmapWidth, bitmapHight), null);
		if (bitmapBack == null) {
			return null;
		}
		int bitWidth = bitmapBack.getWidth();
		int bitHight = bitmapBack.getHeight();
		Log.i("msg", "bitmapWidth" + bitWidth + "bitmapHight" + bitHight);
		if (bitWidth > bitmapWidth || bitHight > bitmapHight) {
			int deltaW = bitWidth - bitmapWidth;
			int deltaH = bitHight - bitmapHight;
			// Compares aspect ratios by cross-multiplying in long, which avoids division and
			// overflow; the side that overshoots its bound more sets the scale. E.g. 1600x1200
			// into 800x800: 1,280,000 > 960,000, so the scale is 800/1600 = 0.5 and the result is
			// 800x600.
			if ((long) bitWidth * bitmapHight > (long) bitHight * bitmapWidth) {
				biScale = bitmapWidth / (bitWidth * 1.0f);
			} else {
				biScale = bitmapHight / (bitHight * 1.0f);
			}

		}
		// Even at scale 1 this makes a copy and recycles bitmapBack.
		Bitmap bITmap3 = scaleBitmap(bitmapBack, biScale);

		String npath;
		npath = ImageFileUtils
				.saveBitmapToMaterial(bITmap3, false, context);

		if (bITmap3 != null) {
			// The scaled copy is needed only for saving, so it is recycled before the model is
			// filled.
			bITmap3.recycle();
			if (bITmap3 != null && bITmap3.isRecycled()) {
				Log.i("msg", "btimap has recyled");
				System.gc();
			}
		}

		Log.i("msg", "npath" + npath);
		// Uses the same truncating product as scaleBitmap, so the stored size matches the saved
		// bitmap.
		upm.setImage_w((int) (bitWidth * biScale));
		upm.setImage_h((int) (bitHight * biScale));
		upm.setPath(npath);
		Log.i("msg", "upm" + upm.toString());
		return upm;

	}

	public static String saveBitmap(Bitmap btimap, boolean isEncrypt,
			Context context, String randomName) {
		// Writes PNG into the yeedacache directory, named randomName as given or
		// ImageFileUtils.md5 of it when isEncrypt is set, with no extension added. Quality 100 has
		// no effect for PNG. Returns the path, or null if opening or writing throws; a false
		// compress result is only logged.
		String filePath = ImageFileUtils.getOrCreateDir(context, "yeedacache");
		FileOutputStream fos;
		String jpegName = filePath + "/" + randomName;
		if (isEncrypt) {
			jpegName = filePath + "/" + ImageFileUtils.md5(randomName);
		}
		MsgUtils.logDebug("saveBitmap:" + btimap.getWidth() + "saveH"
				+ btimap.getHeight() + "jpegName = " + jpegName, 9);
		try {

			fos = new FileOutputStream(jpegName);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			boolean isok = btimap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			MsgUtils.logDebug("saveBitmapstate" + isok, 9);

			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			jpegName = null;
		}
		return jpegName;
	}

	/**
	 * Offsets may be 0 but not negative.
	 */
	private static void checkOffset(int x, int y) {
		if (x < 0) {
			throw new IllegalArgumentException("x must be >= 0");
		}
		if (y < 0) {
			throw new IllegalArgumentException("y must be >= 0");
		}
	}

	/**
	 * Each side must be at least 1 pixel.
	 */
	private static void checkSize(int width, int height) {
		if (width <= 0) {
			throw new IllegalArgumentException("width must be > 0");
		}
		if (height <= 0) {
			throw new IllegalArgumentException("height must be > 0");
		}
	}

	public static void releaseImageView(View v) {
		// Clears the ImageView's image and detaches the old drawable's callback so the drawable no
		// longer refers to the view. The bitmap is not recycled, and a null or non-ImageView
		// argument is ignored.
		if (v != null && v instanceof ImageView) {
			Drawable d = ((ImageView) v).getDrawable();
			if (d != null) {
				if (d instanceof BitmapDrawable) {
					BitmapDrawable bd = (BitmapDrawable) d;
					bd.getBitmap();
				}
			}
			((ImageView) v).setImageBitmap(null);
			if (d != null) {
				d.setCallback(null);
			}
		}
	}

	public static Bitmap scaleBitmap(Bitmap bi, float scale) {
		int width = bi.getWidth();
		int height = bi.getHeight();

		// Sizes truncate: 1080x1920 at 0.5 gives 540x960. A scale that truncates a side to 0 makes
		// createBitmap throw. The source is recycled after drawing.
		int scaleW = (int) (width * scale);
		int scaleH = (int) (height * scale);
		Canvas canvas = new Canvas();
		Bitmap destination = Bitmap.createBitmap(scaleW, scaleH,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(destination);

		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		Bitmap sourceBitmap = bi;
		Rect rectSrc = new Rect(0, 0, width, height);
		RectF rectDst = new RectF(0, 0, scaleW, scaleH);

		canvas.drawBitmap(sourceBitmap, rectSrc, rectDst, paint);
		canvas.setBitmap(null);
		sourceBitmap.recycle();
		if (sourceBitmap != null && sourceBitmap.isRecycled()) {
			Log.i("msg", "cutsPpic has recyled");
			System.gc();
		}
		return destination;
	}

	public static Bitmap decodeFile(String path) {
		Bitmap bitmap = null;
		// Decodes at full size with default options through the file descriptor. Returns null for
		// a null or empty path, a missing file, a failed open or undecodable data.
		if (null != path && path.length() > 0) {
			File file = new File(path);
			if (file.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();

				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				if (null != fis) {
					try {

						bitmap = BitmapFactory.decodeFileDescriptor(
								fis.getFD(), null, options);

					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// The stream is closed whether or not decoding worked.
						if (null != fis) {
							try {
								fis.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return bitmap;
	}
}

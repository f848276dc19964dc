package com.galmera.siglematchcontrolview;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the match editor: pictures saved as PNG, pictures read back at a bounded size, and
 * file copies.
 */
public class FileUtil {

	/** Saves bitmap as a new PNG file of the app; returns its path, or null when it could not be written. */
	public static String saveStringPNGBitmap(Bitmap bitmap, Context context) {
		if (bitmap == null) {
			return null;
		}
		// getExternalFilesDir gives null when external storage is not available, so the pictures
		// then go to internal storage.
		File dir = context.getExternalFilesDir("pictures");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "pictures");
		}
		// The result of mkdirs is not checked; a folder that is still missing shows up as an
		// IOException below, which returns null.
		dir.mkdirs();
		// Named by the current time in milliseconds, so each save within one app gets a new file.
		File file = new File(dir, System.currentTimeMillis() + ".png");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				// Closed in finally, so the stream is released even when compress throws.
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The picture at path, scaled down on reading to about width x height; null if it cannot be read. */
	public static Bitmap getImageFromLocal(String path, int width, int height) {
		// A null or missing path returns null before any decoding is tried.
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return ImageUtil.decodeSampledBitmapFromFile(path, new BitmapSize(width, height), null);
	}

	/** Copies the file fromPath to toPath, making toPath's folder if needed; false if it failed. */
	public static boolean copyFile(String fromPath, String toPath) {
		File to = new File(toPath);
		// A bare file name has no parent folder, so there is nothing to make.
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		try {
			InputStream in = new FileInputStream(fromPath);
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[4096];
				int n;
				// read gives -1 only at the end; each pass may fill only part of the buffer, so
				// just n bytes are written.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}

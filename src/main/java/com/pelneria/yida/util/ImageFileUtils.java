/*
 * Static helpers for images and files on Android: sampled bitmap decoding, saving bitmaps as JPEG
 * into app cache folders, folder sizing and deletion, MD5 file naming, and streaming a file to a
 * server with progress callbacks. Storage paths come from buildCachePath, which prefers external
 * cache over internal cache. initCachePath stores its first result in the shared static cachePath,
 * so camera saves and clearCameraFiles all use that one folder. The upload methods check
 * BaseApplication.chatToken between chunks and stop once it no longer matches the token passed in.
 * Every method is static and keeps no state apart from cachePath.
 */
package com.pelneria.yida.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.ProgressCallback;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 存放图片处理的工具类
 */
public class ImageFileUtils {

	/**
	 * Empty until the first initCachePath call stores the resolved folder here; it is never reset
	 * after that.
	 */
	private static String cachePath = "";

	/**
	 * 一个最佳的抽样方法来帮助获取预期分辨率的图像。
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int targetWidth, int targetHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// Both dimensions must already be filled by a bounds-only decode (inJustDecodeBounds), or
		// they are zero and the result stays 1.
		final int width = options.outWidth;
		// A factor of 1 means no downsampling; it is returned unchanged when the image already
		// fits the target on both axes.
		int inSampleSize = 1;

		if (width > targetWidth || height > targetHeight) {

			// Calculate ratios of height and width to requested height and
			// width
			if (width > height) {
				// Starts from the shorter side's ratio. For a 4000x3000 image and an 800x600
				// target this gives round(3000/600) = 5.
				inSampleSize = Math.round((float) height / (float) targetHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) targetWidth);
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases this option helps ensure the
			// desired final image size.
			final float totalPixels = width * height;

			// Caps decoded pixels at twice the requested area. For the 4000x3000 example the cap
			// is 960,000, and 12,000,000 / 25 = 480,000 is under it, so 5 stays.
			final float totalReqPixelsCap = targetWidth * targetHeight * 2;

			// Raises the factor one step at a time until the pixel count fits. An 8000x1000
			// panorama with a 400x400 target starts at round(1000/400) = 3, then rises to 4 and
			// then 5, where 8,000,000 / 25 = 320,000 is no longer above the cap.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 返回文件夹的大小
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		try {
			// listFiles returns null for a plain file or an unreadable folder. The loop's
			// NullPointerException is then caught, so a file argument yields 0 and a failing
			// subfolder adds nothing.
			File[] flist = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					// Recurses into subfolders, so the total counts file bytes through the whole
					// tree; folder entries add nothing themselves.
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 根据本地图片的路径得到图片
	 */
	public static Bitmap decodeBitmapFile(String imagePath, int height,
			int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(imagePath, options);
		// 需要使用到bitmap的内容了,所以此处需要将其标记为false
		options.inJustDecodeBounds = false;
		// No inSampleSize is set between the two passes, so this decodes at full resolution.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		return bitmap;
	}

	/**
	 * 按目标尺寸采样解码本地图片，解码失败时返回null
	 */
	public static Bitmap decodeSampledBitmap(String path, BitmapSize size,
			Bitmap.Config options) {
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;

		// Bounds-only pass; calculateInSampleSize needs outWidth and outHeight before the real
		// decode.
		BitmapFactory.decodeFile(path, decodeOptions);

		decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions,
				size.getWidth(), size.getHeight());

		// Must be reset to false, or the second decodeFile would return no pixels.
		decodeOptions.inJustDecodeBounds = false;

		// A null config keeps BitmapFactory's default pixel format.
		if (options != null)
			decodeOptions.inPreferredConfig = options;

		Bitmap result = null;
		try {
			// Throwable is caught so an OutOfMemoryError during decoding is logged and null is
			// returned.
			result = BitmapFactory.decodeFile(path, decodeOptions);
		} catch (Throwable e) {
			LogUtils.e(e.getMessage(), e);
		}

		return result;
	}

	/**
	 * 本地图片的真实地址
	 */
	public static String getPathFromUri(Context context, Uri contentUri) {
		String result = null;
		if (contentUri == null)
			return result;

		Cursor cursor = null;
		try {

			// Null projection asks for all columns; the DATA column is read below.
			cursor = context.getContentResolver().query(contentUri, null, null,
					null, null);

			if (cursor == null) {
				// A null cursor is reported as an exception, not as a null result, so callers get
				// an exception here.
				throw new IllegalArgumentException(("Query on ") + contentUri
						+ (" returns null result."));
			}

			// Only a query with exactly one row yields a path; zero or several rows return null.
			// getColumnIndexOrThrow throws if the provider has no DATA column.
			if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
				result = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}

		} finally {
			// Closed in finally so the cursor is released even when the query or column lookup
			// throws.
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * 优先使用sdcard的缓存目录，不可用时使用内部缓存目录
	 * 
	 * @param uniqueName
	 *            文件表明 即目录
	 */
	public static String buildCachePath(Context context, final String uniqueName) {
		String cachePath = null;

		// External cache is used only while storage is mounted, and getExternalCacheDir can still
		// return null, so both checks are needed.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null) {
				cachePath = externalCacheDir.getPath();
			}
		}

		// Internal cache is the fallback, and only when that folder exists.
		if (cachePath == null) {
			File filesDir = context.getCacheDir();
			if (filesDir != null && filesDir.exists()) {
				cachePath = filesDir.getPath();
			}
		}

		return cachePath + File.separator
				+ uniqueName;
	}

	/**
	 * 保存到本地
	 */
	public static String saveCameraBitmap(Bitmap bm, Context mContext) {
		// Goes through initCachePath, so the folder is whichever one the first initCachePath call
		// fixed, whatever name is passed here.
		String saveDir = initCachePath(mContext, "CameraFile");

		// 以当前时间创建文件名字
		long time = System.currentTimeMillis();
		String fileName = time + ".jpg";
		// The stored name is the uppercase MD5 hex of the millisecond file name and carries no
		// .jpg extension.
		String jpegName = saveDir + "/" + md5(fileName);

		MsgUtils.logDebug("saveBitmap:" + bm.getWidth()
				+ "jpegName = " + jpegName, 9);
		try {
			FileOutputStream fos = new FileOutputStream(jpegName);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// Quality 100 at JPEG. The compress result is only logged, so the path is returned
			// even when compress reports false.
			boolean state = bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			MsgUtils.logDebug("saveBitmapstate" + state, 9);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Null tells the caller the file could not be opened or written.
			jpegName = null;
		}

		return jpegName;
	}

	public static String saveBitmapToMaterial(Bitmap bm, boolean isEncrypt,
			Context mContext) {

		// getOrCreateDir resolves the folder anew on each call, unlike the cached camera folder,
		// and creates it if needed.
		String saveDir = getOrCreateDir(mContext, "MyMaterial");
		// 以当前时间创建文件名字
		long time = System.currentTimeMillis();
		String jpegName = saveDir + "/" + time + ".jpg";
		// 文件名使用MD5值
		if (isEncrypt) {
			String fileName = time + ".jpg";

			// With isEncrypt the name becomes the MD5 hex of "<millis>.jpg" without an extension;
			// otherwise it keeps "<millis>.jpg".
			jpegName = saveDir + "/" + md5(fileName);
		}

		MsgUtils.logDebug("saveBitmap:" + bm.getWidth()
				+ "saveH" + bm.getHeight() + "jpegName = " + jpegName,
				9);
		try {
			FileOutputStream fos = new FileOutputStream(jpegName);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			boolean state = bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			MsgUtils.logDebug("saveBitmapstate" + state, 9);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			jpegName = null;
		}

		return jpegName;
	}

	/**
	 * 格式化单位
	 */
	public static String formatMegabytes(String size) {
		// Double.valueOf throws on null or non-numeric input. The value is taken as bytes and
		// divided twice by 1024, so "1048576" becomes 1.0 and is formatted as "1.00MB".
		Double result = Double.valueOf(size) / 1024;
		result = result / 1024;// 四舍五入保留两位小数
		DecimalFormat dec = new DecimalFormat("##0.00");
		return dec.format(result) + "MB";
	}

	/**
	 * 字节到十六进制的转换
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		// 把数组每一字节换成16进制连成md5字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			// Java bytes are signed. Adding 256 to negatives maps -1 to 255, giving "ff".
			digital = bytes[i];

			if (digital < 0) {
				digital += 256;
			}
			// Pads one-digit values so each byte gives exactly two characters: 10 becomes "0a".
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		// Uppercased, so the byte pair {-1, 10} returns "FFA0A" without padding and "FF0A" with
		// it.
		return md5str.toString().toUpperCase();
	}

	public static void clearCameraFiles(Context mContext) {
		// Clears the folder fixed by the first initCachePath call. deleteFile removes the files
		// inside but leaves the folders themselves.
		String saveDir = initCachePath(mContext, "CameraFile");
		deleteFile(saveDir, true);
	}

	/**
	 * 上传图片文件
	 * 
	 * @param file
	 *            上传的文件
	 */
	public static void uploadImage(File file, final String chatTokens,
			Context mContext, ProgressCallback callback) {
		// The whole upload runs on the calling thread, so on Android it must be called off the
		// main thread.
		final String BOUNDARY = "*****"; // 数据分隔线

		DataOutputStream ds = null;
		InputStream is = null;
		URL url = null;
		HttpURLConnection con = null;
		FileInputStream fStream = null;
		int nowTransfer = 0;
		int allTransfer = 0;
		try {
			HashMap<String, String> maps = ApiClient.addCommonParams(
					mContext, new HashMap<String, String>());

			String saveUrl = ApiClient.buildUrl(mContext,
					ApiClient.buildBaseUrl("uploadImage"), maps);
			Log.i("msg", "uri" + saveUrl);
			url = new URL(saveUrl);

			con = (HttpURLConnection) url.openConnection();
			// Read timeout of 120 seconds, four times the 30 seconds in uploadFashionCircleImage.
			con.setReadTimeout(120000);

			con.setDoInput(true); // 允许输入
			con.setDoOutput(true); // 允许输出
			con.setUseCaches(false); // 不允许缓存
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8"); // 设置编码
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + BOUNDARY);

			ds = new DataOutputStream(con.getOutputStream());

			fStream = new FileInputStream(file);

			// The file is sent in chunks of up to 1 MiB.
			int bufferSize = 1024 * 1024;
			byte[] buffer = new byte[bufferSize];
			// File length is narrowed to int for the progress total.
			allTransfer = (int) file.length();
			Log.i("msg", "okkkk" + allTransfer);
			int point2;
			// 令牌变化时停止上传
			while ((point2 = fStream.read(buffer)) != -1
					&& !TextUtils.isEmpty(BaseApplication.chatToken)
					&& BaseApplication.chatToken.equals(chatTokens)) {
				// The token is checked after each read, so a chunk read just before the token
				// changes is dropped and not written.
				ds.write(buffer, 0, point2);
				Log.i("msg", "okkkk" + point2);
				if (point2 > 0) {
					// nowTransfer is cumulative, so onProgress receives bytes sent so far against
					// the total.
					nowTransfer += point2;
				}
				// 回调显示进度条
				if (callback != null) {
					callback.onProgress(nowTransfer, allTransfer);
				}
			}
			// The same token test decides the outcome. If the token was cleared or changed, the
			// response is never read and onError gets a null exception.
			if (!TextUtils.isEmpty(BaseApplication.chatToken)
					&& BaseApplication.chatToken.equals(chatTokens)) {
				ds.flush();
				// 读取服务器响应
				is = con.getInputStream();
				int ch;
				StringBuffer b = new StringBuffer();
				// Reads the response byte by byte and casts each byte to char.
				while ((ch = is.read()) != -1) {
					b.append((char) ch);
				}
				Log.i("msg", "upload ok" + b.toString());

				if (callback != null) {
					callback.onComplete(b.toString());
				}
			} else {
				if (callback != null) {
					callback.onError("error", null);
				}

			}

		} catch (Exception e) {
			// Any failure, from URL building to reading the response, goes to onError with the
			// exception.
			e.printStackTrace();
			if (callback != null) {
				callback.onError("error", e);
			}
		} finally {
			if (ds != null)
				try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (fStream != null)
				try {
					fStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * 目录下的文件总是被递归删除；路径本身是文件时只在hasChild为true时删除
	 */
	public static void deleteFile(String path, boolean hasChild) {

		// A null or empty path does nothing.
		if (!TextUtils.isEmpty(path)) {
			try {
				File f = new File(path);
				// Children are always deleted with hasChild set to true, so every file in the
				// subtree is removed; folders are only listed, never deleted.
				if (f.isDirectory()) {
					File[] fList = f.listFiles();
					for (int i = 0; i < fList.length; i++) {
						deleteFile(fList[i].getAbsolutePath(), true);
					}
				}

				// The path itself is deleted only when it is a file and hasChild is true, so
				// deleteFile(folder, false) still empties the folder's files.
				if (hasChild) {
					if (!f.isDirectory()) {
						if (f.exists()) {
							f.delete();
							MsgUtils.logDebug(
									"local pic=" + path + "is delete",
									9);
						}
					} else {
						File flist[] = f.listFiles();
						int count = flist.length;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 首次调用时确定并创建缓存目录，之后一直返回该目录
	 */
	public static String initCachePath(Context mContext, String letterPath) {
		// Only the first call's letterPath counts. Later calls return the stored path even when
		// they pass a different name.
		if (cachePath.equals("")) {
			cachePath = buildCachePath(mContext, letterPath);
			File cacheFile = new File(cachePath);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}

		}

		return cachePath;
	}

	public static String getOrCreateDir(Context mContext, String subpath) {
		// Unlike initCachePath, this resolves the path on every call and does not store it.
		String dir = buildCachePath(mContext, subpath);
		if (!TextUtils.isEmpty(dir)) {
			File cacheFile = new File(dir);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
		}
		return dir;
	}

	/**
	 * 计算字符串的MD5值，失败时返回原字符串
	 */
	public static String md5(String str) {
		byte[] digest = null;
		try {
			// Any failure is swallowed and the input string is returned unchanged.
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null input hashes no bytes and still returns a hex digest, not null.
			if (str != null)
				md.update(str.getBytes());
			digest = md.digest();
			// Uppercase hex via bytesToHex, 32 characters for the 16-byte MD5 digest.
			str = bytesToHex(digest);

		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 文件保存为String字符串
	 */
	public static String readFileToString(String path) {
		String resultName = null;
		MsgUtils.logDebug("ok" + fileExists(path), 9);
		try {
			// A missing file returns null without throwing.
			if (fileExists(path)) {
				MsgUtils.logDebug("ok" + path, 9);
				FileInputStream fis = new FileInputStream(path);
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				while (true) {
					int point = fis.read(buffer);
					if (point == -1) {
						break;
					}
					stream.write(buffer, 0, point);
				}
				// Bytes are decoded as UTF-8 only after the whole file is buffered in memory.
				resultName = new String(stream.toByteArray(), "UTF-8");
				fis.close();
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Null on any read or decode error, the same result as for a missing file.
			resultName = null;
		}

		return resultName;
	}

	public static boolean fileExists(String path) {
		boolean isExit = false;
		try {
			// new File(null) throws NullPointerException, which is caught, so a null path returns
			// false.
			File f = new File(path);
			isExit = f.exists();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return isExit;
	}

	/**
	 * 将制定路径下的图片转为bitmap
	 * 
	 * @param path
	 *            路径
	 * @return bitmap
	 */
	public static Bitmap decodeBitmapFromPath(String path) {

		Bitmap bitmap = null;
		BitmapFactory.Options options = null;
		FileInputStream fis = null;
		// Null, empty or missing paths return null before any stream is opened.
		if (path == null || path.length() <= 0) {
			return null;
		}

		File f = new File(path);

		// 判断文件是否存在
		if (!f.exists()) {
			return null;
		}

		try {
			options = new BitmapFactory.Options();
			try {
				fis = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (fis != null) {
				try {
					// Decodes at full resolution with default options, reading through the file
					// descriptor.
					bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),
							null, options);
				} catch (Exception e) {
					Log.e("msg", Log.getStackTraceString(e));
				}
			}

		} finally {
			// 操作完成之后一定要关闭文件流
			if (fis != null) {
				try {
					// The stream is closed in finally whether decoding succeeded, failed or was
					// never tried.
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;

	}

	public static String saveBitmapAsJpeg(Bitmap bm, Context mContext) {
		// Same shared camera folder as saveCameraBitmap, but here the name is "<millis>.jpg" in
		// plain text and quality is 90.
		String saveDir = initCachePath(mContext, "CameraFile");
		// 以当前时间创建文件名字
		long time = System.currentTimeMillis();
		String jpegName = saveDir + "/" + System.currentTimeMillis() + ".jpg";

		MsgUtils.logDebug("saveBitmap:" + bm.getWidth()
				+ "jpegName = " + jpegName, 9);
		BufferedOutputStream bos = null;
		try {
			FileOutputStream fos = new FileOutputStream(jpegName);
			bos = new BufferedOutputStream(fos);
			boolean state = bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			MsgUtils.logDebug("saveBitmapstate" + state, 9);
			bos.flush();
			// Returning inside try still runs the finally block below, which closes the stream.
			return jpegName;
		} catch (IOException e) {
			e.printStackTrace();
			jpegName = null;
		} finally {
			try {
				if (bos != null)
					bos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jpegName;
	}

	/**
	 * Same flow as uploadImage, except for the "fashionCircleUploadImage" endpoint and a 30-second
	 * read timeout.
	 */
	public static void uploadFashionCircleImage(File file,
			final String chatTokens, Context mContext, ProgressCallback callback) {
		final String BOUNDARY = "*****"; // 数据分隔线

		DataOutputStream ds = null;
		InputStream is = null;
		URL url = null;
		HttpURLConnection con = null;
		FileInputStream fStream = null;
		int nowTransfer = 0;
		int allTransfer = 0;
		try {
			HashMap<String, String> maps = ApiClient.addCommonParams(
					mContext, new HashMap<String, String>());

			String saveUrl = ApiClient.buildUrl(mContext,
					ApiClient.buildBaseUrl("fashionCircleUploadImage"), maps);
			Log.i("msg", "uri" + saveUrl);
			url = new URL(saveUrl);

			con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(30000);

			con.setDoInput(true); // 允许输入
			con.setDoOutput(true); // 允许输出
			con.setUseCaches(false); // 不允许缓存
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8"); // 设置编码
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + BOUNDARY);

			ds = new DataOutputStream(con.getOutputStream());

			fStream = new FileInputStream(file);

			int bufferSize = 1024 * 1024;
			byte[] buffer = new byte[bufferSize];
			// Narrowed to int, as in uploadImage.
			allTransfer = (int) file.length();
			Log.i("msg", "okkkk" + allTransfer);
			int point2;
			// 令牌变化时停止上传
			while ((point2 = fStream.read(buffer)) != -1
					&& !TextUtils.isEmpty(BaseApplication.chatToken)
					&& BaseApplication.chatToken.equals(chatTokens)) {
				ds.write(buffer, 0, point2);
				Log.i("msg", "okkkk" + point2);
				if (point2 > 0) {
					nowTransfer += point2;
				}
				// 回调显示进度条
				if (callback != null) {
					callback.onProgress(nowTransfer, allTransfer);
				}
			}
			if (!TextUtils.isEmpty(BaseApplication.chatToken)
					&& BaseApplication.chatToken.equals(chatTokens)) {
				ds.flush();
				// 读取服务器响应
				is = con.getInputStream();
				int ch;
				StringBuffer b = new StringBuffer();
				while ((ch = is.read()) != -1) {
					b.append((char) ch);
				}
				Log.i("msg", "upload ok" + b.toString());

				if (callback != null) {
					callback.onComplete(b.toString());
				}
			} else {
				if (callback != null) {
					callback.onError("error", null);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError("error", e);
			}
		} finally {
			if (ds != null)
				try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (fStream != null)
				try {
					fStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * Returns 0 for a missing file or on any error.
	 */
	public static long getFileAvailableSize(String path) {
		long size = 0;
		FileInputStream fis = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				fis = new FileInputStream(file);
				// On a freshly opened stream, available() reports the bytes left to read, which is
				// the file size.
				size = fis.available();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return size;
	}
}

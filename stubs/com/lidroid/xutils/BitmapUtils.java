// Stands in for xUtils 2's BitmapUtils: loads a URL or a file path into the view it is given, with a memory cache and a disk cache (file <md5 of the URL>.0 in the cache folder).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	/** The URL each view was last asked to show: a late answer for an older URL is dropped. */
	private static final Map<View, String> shownUris = Collections.synchronizedMap(new WeakHashMap<View, String>());

	private static final ExecutorService loaders = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "BitmapUtils");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Context context;
	private final BitmapGlobalConfig globalConfig;
	private final BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Object pauseLock = new Object();
	private boolean paused;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.globalConfig = BitmapGlobalConfig.getInstance(this.context, null);
	}

	/** No xUtils 2 release has this form; the stand-in takes it and keeps the defaults. */
	public BitmapUtils(Context context, int size, boolean flag) {
		this(context);
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, DefaultBitmapLoadCallBack<T> callBack) {
		if (container == null) {
			return;
		}
		final DefaultBitmapLoadCallBack<T> callback = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
		if (TextUtils.isEmpty(uri)) {
			callback.onLoadFailed(container, uri, defaultDisplayConfig.getLoadFailedDrawable());
			return;
		}
		shownUris.put(container, uri);
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			callback.onLoadCompleted(container, uri, cached, defaultDisplayConfig, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		// A view not yet laid out gives 0 here and the file is decoded full size, where xUtils
		// falls back to the screen size.
		final int width = container.getWidth();
		final int height = container.getHeight();
		loaders.execute(new Runnable() {
			@Override
			public void run() {
				waitWhilePaused();
				BitmapLoadFrom from = BitmapLoadFrom.URI;
				Bitmap bitmap = null;
				try {
					File file = getBitmapFileFromDiskCache(uri);
					if (file != null) {
						from = BitmapLoadFrom.DISK_CACHE;
					} else if (uri.startsWith("http://") || uri.startsWith("https://")) {
						file = download(uri);
					} else {
						file = new File(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
					}
					if (file != null && file.exists()) {
						bitmap = decode(file, width, height);
					}
				} catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
				if (bitmap != null) {
					memoryCache.put(uri, bitmap);
				}
				final Bitmap result = bitmap;
				final BitmapLoadFrom loadFrom = from;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(shownUris.get(container))) {
							return;
						}
						if (result != null) {
							callback.onLoadCompleted(container, uri, result, defaultDisplayConfig, loadFrom);
						} else {
							callback.onLoadFailed(container, uri, defaultDisplayConfig.getLoadFailedDrawable());
						}
					}
				});
			}
		});
	}

	public File getBitmapFileFromDiskCache(String uri) {
		File file = diskCacheFile(uri);
		return file.exists() ? file : null;
	}

	public void clearMemoryCache() {
		memoryCache.evictAll();
	}

	public void clearMemoryCache(String uri) {
		memoryCache.remove(uri);
	}

	/** Downloads are written to the disk cache as they finish, so nothing waits here. */
	public void flushCache() {
	}

	public void pause() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	public boolean isPaused() {
		synchronized (pauseLock) {
			return paused;
		}
	}

	private void waitWhilePaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private File diskCacheFile(String uri) {
		return new File(globalConfig.getDiskCachePath(), new MD5FileNameGenerator().generate(uri) + ".0");
	}

	private File download(String uri) throws Exception {
		File file = diskCacheFile(uri);
		file.getParentFile().mkdirs();
		File part = new File(file.getPath() + ".tmp");
		HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
		return part.renameTo(file) ? file : null;
	}

	private static Bitmap decode(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}

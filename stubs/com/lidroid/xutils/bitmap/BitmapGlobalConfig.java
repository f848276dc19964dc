// Stands in for xUtils 2's BitmapGlobalConfig: the disk cache folder shared by the BitmapUtils that use it.
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BitmapGlobalConfig {
	private static final Map<String, BitmapGlobalConfig> configs = new HashMap<String, BitmapGlobalConfig>();

	private final String diskCachePath;

	private BitmapGlobalConfig(String diskCachePath) {
		this.diskCachePath = diskCachePath;
	}

	/** An empty path means the default folder, xBitmapCache in the app's cache folder. */
	public static synchronized BitmapGlobalConfig getInstance(Context context, String diskCachePath) {
		if (TextUtils.isEmpty(diskCachePath)) {
			diskCachePath = new File(context.getApplicationContext().getCacheDir(), "xBitmapCache").getAbsolutePath();
		}
		BitmapGlobalConfig config = configs.get(diskCachePath);
		if (config == null) {
			config = new BitmapGlobalConfig(diskCachePath);
			configs.put(diskCachePath, config);
		}
		return config;
	}

	public String getDiskCachePath() {
		return diskCachePath;
	}
}

package com.renrelor.cache;

import android.content.Context;

import java.io.File;

/**
 * The cache's folder (under the app's cache folder) that the file and image caches keep their
 * files in.
 */
public class BaseCache {
	private final File directory;

	BaseCache(File directory) {
		this.directory = directory;
		// Creates the folder with its parents; an existing one is left as it is.
		directory.mkdirs();
	}

	public File getDirectory() {
		return directory;
	}

	public static class BaseCacheBuilder {
		/**
		 * Default folder name under the app's cache folder.
		 */
		private String cacheName = "renrelor";

		public BaseCacheBuilder setCacheName(String cacheName) {
			this.cacheName = cacheName;
			return this;
		}

		public BaseCache build(Context context) {
			return new BaseCache(new File(context.getCacheDir(), cacheName));
		}
	}
}

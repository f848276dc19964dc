package com.renrelor.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The image cache: a FileCache of at most maxSize bytes. After each save the files used least
 * recently are deleted until the rest fit; reading a file counts as using it.
 */
public class DiskCache extends FileCache {
	/** 10 MB unless set. */
	private long maxSize = 10 * 1024 * 1024;
	/** The last use time given, so that each use is later than the one before. */
	private long lastUse;

	DiskCache(File directory) {
		super(directory);
	}

	/**
	 * Lowering the limit deletes files at once.
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
		trim();
	}

	@Override
	public File getFile(Uri uri) {
		File file = super.getFile(uri);
		if (file != null) {
			// Reading a file marks it as recently used for trim's order.
			file.setLastModified(nextUse());
		}
		return file;
	}

	public CacheEntry getEntry(Uri uri) {
		File file = getFile(uri);
		return file == null ? null : new CacheEntry(uri.toString(), file);
	}

	@Override
	public synchronized void save(Uri uri, InputStream in) throws IOException {
		super.save(uri, in);
		fileOf(uri).setLastModified(nextUse());
		trim();
	}

	private synchronized long nextUse() {
		// Strictly increasing: two uses within the same millisecond get t and t+1, so their order
		// is kept.
		lastUse = Math.max(System.currentTimeMillis(), lastUse + 1);
		return lastUse;
	}

	/** Deletes the least recently used files until the total size is at most maxSize. */
	synchronized void trim() {
		// Null when the folder is missing or unreadable; then there is nothing to trim.
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		// Oldest first. Temporary files of saves in progress sit in the same folder and are
		// counted and sorted too.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		// For example, with a 10 MB limit and 12 MB stored, the oldest files go until at most 10
		// MB remain.
		for (int i = 0; i < files.length && total > maxSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	public static class DiskCacheBuilder {
		private final Context context;
		private BaseCache baseCache;

		public DiskCacheBuilder(Context context) {
			this.context = context;
		}

		public DiskCacheBuilder setBaseCache(BaseCache baseCache) {
			this.baseCache = baseCache;
			return this;
		}

		public DiskCache build() {
			BaseCache base = baseCache != null ? baseCache : new BaseCache.BaseCacheBuilder().build(context);
			// Images go in the "image" folder of the base cache; without a base, the default one
			// is built.
			return new DiskCache(new File(base.getDirectory(), "image"));
		}
	}
}

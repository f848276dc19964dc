package com.renrelor.cache;

import java.io.File;

/**
 * A cached item: the key it was saved under and the file that holds it.
 */
public class CacheEntry {
	/**
	 * DiskCache.getEntry uses the URI string as the key.
	 */
	private final String key;
	private final File file;

	public CacheEntry(String key, File file) {
		this.key = key;
		this.file = file;
	}

	public String getKey() {
		return key;
	}

	public File getFile() {
		return file;
	}
}

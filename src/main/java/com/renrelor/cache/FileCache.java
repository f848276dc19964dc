package com.renrelor.cache;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps downloaded files by their URI, one file each (named by the URI's MD5) in a folder of the
 * base cache.
 */
public class FileCache {
	protected final File directory;

	protected FileCache(File directory) {
		this.directory = directory;
		directory.mkdirs();
	}

	/** The file name of a key: its MD5 in hex. */
	static String fileName(String key) {
		try {
			// 32 hex digits: a fixed-length file name whatever characters the URI holds.
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0..255 gives each byte exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			// The fallback name is the key's hash, which can be negative and can be shared by
			// different keys.
			return String.valueOf(key.hashCode());
		}
	}

	File fileOf(Uri uri) {
		return new File(directory, fileName(uri.toString()));
	}

	public boolean contains(Uri uri) {
		return fileOf(uri).exists();
	}

	/** The file saved for uri, or null when there is none. */
	public File getFile(Uri uri) {
		File file = fileOf(uri);
		return file.exists() ? file : null;
	}

	/**
	 * Saves all of in under uri. The bytes go to a temporary file first, so that a failed save
	 * leaves no partial file behind.
	 */
	public void save(Uri uri, InputStream in) throws IOException {
		File file = fileOf(uri);
		// The temporary file is in the same folder, so the rename stays on one file system.
		File tmp = new File(directory, file.getName() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// The stream is closed before the partial file is deleted, and the failure is passed
			// on.
			out.close();
			tmp.delete();
			throw e;
		}
		out.close();
		// renameTo reports failure by returning false; the temporary file is then removed and the
		// save fails.
		if (!tmp.renameTo(file)) {
			tmp.delete();
			throw new IOException("cannot save " + file);
		}
	}

	public static class FileCacheBuilder {
		private BaseCache baseCache;

		public FileCacheBuilder setBaseCache(BaseCache baseCache) {
			this.baseCache = baseCache;
			return this;
		}

		public FileCache build() {
			// build needs setBaseCache first, since this builder has no default folder.
			return new FileCache(new File(baseCache.getDirectory(), "file"));
		}
	}
}

package com.renrelor.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

	private static InputStream bytes(int count) {
		return new ByteArrayInputStream(new byte[count]);
	}

	@Test
	public void keepsFilesByUriAndDropsAFailedSave() throws Exception {
		// Each test uses its own cache name so the two tests never share files.
		BaseCache base = new BaseCache.BaseCacheBuilder().setCacheName("t1").build(RuntimeEnvironment.getApplication());
		FileCache cache = new FileCache.FileCacheBuilder().setBaseCache(base).build();
		Uri a = Uri.parse("http://img.example/a.png");
		assertFalse(cache.contains(a));
		assertNull(cache.getFile(a));

		cache.save(a, bytes(300));
		assertTrue(cache.contains(a));
		assertEquals(300, cache.getFile(a).length());

		Uri b = Uri.parse("http://img.example/b.png");
		// The byte counts asked for are added up before each read. Once they pass 2000 the read
		// throws, so the save breaks partway through the 5000 bytes.
		InputStream failing = new FilterInputStream(bytes(5000)) {
			int read;

			@Override
			public int read(byte[] buffer, int offset, int count) throws IOException {
				if ((read += count) > 2000) {
					throw new IOException("connection lost");
				}
				return super.read(buffer, offset, count);
			}
		};
		// Whether save rethrows or not, only what is left in the cache is checked.
		try {
			cache.save(b, failing);
		} catch (IOException expected) {
		}
		assertFalse("a broken download leaves nothing behind", cache.contains(b));
	}

	@Test
	public void deletesTheLeastRecentlyUsedFilesBeyondItsSize() throws Exception {
		BaseCache base = new BaseCache.BaseCacheBuilder().setCacheName("t2").build(RuntimeEnvironment.getApplication());
		DiskCache cache = new DiskCache.DiskCacheBuilder(RuntimeEnvironment.getApplication()).setBaseCache(base).build();
		// 1000 bytes holds two 400-byte files; a third file, bringing the total to 1200, forces
		// one out.
		cache.setMaxSize(1000);
		Uri a = Uri.parse("http://img.example/a.png");
		Uri b = Uri.parse("http://img.example/b.png");
		Uri c = Uri.parse("http://img.example/c.png");
		cache.save(a, bytes(400));
		cache.save(b, bytes(400));
		// Reading a's entry counts as a use, which leaves b as the least recently used file and so
		// the one removed.
		assertEquals(a.toString(), cache.getEntry(a).getKey());
		cache.save(c, bytes(400));

		assertTrue("used just before, so kept", cache.contains(a));
		assertFalse(cache.contains(b));
		assertTrue(cache.contains(c));
	}
}

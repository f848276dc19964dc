/*
 * Stores downloaded resources in a DiskCache keyed by the resource URI and returns the cached
 * file. The progress variant wraps the stream in a ProgressInputStream, so bytes read while saving
 * are reported to the listener.
 */
package com.renrelor.resource;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.renrelor.cache.DiskCache;
import com.renrelor.network.ProgressRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap资源存储器
 *
 */
public class BitmapResourceStorage implements ResourceStorage<BitmapDrawable> {
    DiskCache cache;

    /**
     * The context argument is not kept; only the cache is used.
     */
    public BitmapResourceStorage(Context context, DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public File getFile(Resource resource) {
        // Whatever the cache returns for the URI is passed on, including null when nothing is
        // stored.
        File file = cache.getFile(resource.getUri());
        if (file == null) {
            return null;
        }

        return file;
    }

    @Override
    public void save(Resource resource, InputStream inputStream) throws IOException {
        cache.save(resource.getUri(), inputStream);
    }

    @Override
    public void saveWithProgress(Resource resource, InputStream inputStream, long contentLength, ProgressRequest progressRequest) throws IOException {
        save(resource, new ProgressInputStream(inputStream, contentLength, progressRequest));
    }
}

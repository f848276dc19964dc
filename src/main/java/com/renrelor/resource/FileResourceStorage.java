/*
 * Same role as the bitmap storage but backed by a FileCache, with guards on every method. When the
 * cache, the resource or its URI is null, getFile returns null and both save methods return
 * without reading the stream.
 */
package com.renrelor.resource;

import android.content.Context;

import com.renrelor.cache.FileCache;
import com.renrelor.network.ProgressRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileResourceStorage implements ResourceStorage<File> {

    public FileCache cache;

    public FileResourceStorage(Context context, FileCache cache) {
        this.cache = cache;
    }

    @Override
    public File getFile(Resource resource) {
        return cache != null && resource != null && resource.getUri() != null ? cache.getFile(resource.getUri()) : null;
    }

    @Override
    public void save(Resource resource, InputStream inputStream) throws IOException{
        if(cache != null && resource != null && resource.getUri() != null) {
            cache.save(resource.getUri(), inputStream);
        }
    }

    @Override
    public void saveWithProgress(Resource resource, InputStream inputStream, long contentLength, ProgressRequest progressRequest) throws IOException {
        // The check comes before wrapping, so no ProgressInputStream is built for a stream that
        // would never be read.
        if(cache != null && resource != null && resource.getUri() != null) {
            save(resource, new ProgressInputStream(inputStream, contentLength, progressRequest));
        }
    }

}

/*
 * Contract for storages that write a resource's downloaded stream and later return a file for it.
 * saveWithProgress also takes the declared length and a progress listener.
 */
package com.renrelor.resource;

import com.renrelor.network.ProgressRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源存储器，用于存储资源且给系统一个可访问的文件
 */
public interface ResourceStorage<T> {
    public abstract void save(Resource resource, InputStream in) throws IOException;

    public abstract void saveWithProgress(Resource resource, InputStream in, long contentLength, ProgressRequest progressRequest) throws IOException;

    public abstract File getFile(Resource resource);
}

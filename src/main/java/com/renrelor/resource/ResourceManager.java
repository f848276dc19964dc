/*
 * Singleton, built through its Builder, that downloads http and https resources into caches and
 * tracks downloads in flight. request and requestWithProgress reuse the pending Request for a
 * resource already being fetched; otherwise they create a task whose FileRequest is queued on the
 * shared RequestQueue. The task's callbacks remove the pending entry and notify observers with a
 * ResourceEvent. When a response arrives, getStorage picks a storage by MIME prefix and falls back
 * to the file storage. getInstance stays null until the Builder has run.
 */
package com.renrelor.resource;

import android.content.Context;
import android.text.TextUtils;

import com.renrelor.cache.BaseCache;
import com.renrelor.cache.CacheEntry;
import com.renrelor.cache.DiskCache;
import com.renrelor.cache.FileCache;
import com.renrelor.network.ProgressRequest;
import com.renrelor.network.Request;
import com.renrelor.network.RequestQueue;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.apache.http.HttpEntity;

public class ResourceManager extends Observable {


    /**
     * 资源事件 *
     */
    public class ResourceEvent {
        /**
         * Sent as the notifyObservers argument; success is true from the tasks' completion path
         * and false from their failure path.
         */
        Resource resource;
        boolean success;

        public ResourceEvent(Resource resource, boolean success) {
            this.resource = resource;
            this.success = success;
        }

        public Resource getResource() {
            return resource;
        }

        public boolean isSuccess() {
            return success;
        }

    }


    /**
     * 文件缓存 *
     */
    FileCache fileCache;

    /**
     * 图片缓存 *
     */
    DiskCache diskCache;

    /**
     * 基类缓存 *
     */
    BaseCache baseCache;

    /**
     * Set by initialize from the shared RequestQueue; request, requestWithProgress and cancel all
     * queue through it.
     */
    RequestQueue networkQueue;
    Context context;
    /**
     * 正在请求的资源 *
     */
    Map<Resource, Request<File>> pendingRequests;
    /**
     * 资源存储 *
     */
    Map<String, ResourceStorage> storages;
    /** 实例 **/
    static ResourceManager instance;

    /**
     * The shared RequestQueue is initialized here, before initialize reads
     * RequestQueue.getInstance(). A null cache name keeps the builder's own naming.
     */
    private ResourceManager(Context context, String baseCacheName) {
        RequestQueue.initialize(context);
        this.context = context;
        if (baseCacheName == null) {
            baseCache = new BaseCache.BaseCacheBuilder().build(context);
        } else {
            baseCache = new BaseCache.BaseCacheBuilder().setCacheName(baseCacheName).build(context);
        }
        // Keys are matched through Resource's equals and hashCode. This plain HashMap is changed
        // both by request calls and by the task callbacks, with no locking here.
        pendingRequests = new HashMap<Resource, Request<File>>();
    }

    /** Open to the request tasks of this package, which mark the change before notifying. */
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    /**
     * Returns null until Builder.build has run once.
     */
    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * Creates the file cache on the shared base cache and fills the storage map only on the first
     * call. The "*" key is the fallback that getStorage uses.
     */
    private void initialize(Context context) {
        if (fileCache == null) {
            FileCache.FileCacheBuilder builder = new FileCache.FileCacheBuilder().setBaseCache(baseCache);
            fileCache = builder.build();
        }

        if (storages == null) {
            storages = new HashMap<String, ResourceStorage>();
            storages.put("*", new FileResourceStorage(context, fileCache));
            // diskCache is still null here unless enableDiskCache was set, because initDiskCache
            // runs before initialize; without it images fall back to the "*" file storage.
            if (diskCache != null) {
                storages.put("image", new BitmapResourceStorage(context, diskCache));
            }
        }
        networkQueue = RequestQueue.getInstance();
    }

    /**
     * Builds the disk cache on the same base cache; Builder.build calls this only when the disk
     * cache is enabled.
     */
    private void initDiskCache() {
        if (diskCache == null) {
            DiskCache.DiskCacheBuilder builder = new DiskCache.DiskCacheBuilder(context).setBaseCache(baseCache);
            diskCache = builder.build();
        }
    }

    /**
     * If the resource is already being fetched, the pending Request is returned and the listener
     * given here is not attached to it. Otherwise a ResourceTask wraps the listener, and its
     * FileRequest is recorded as pending and queued. A non-http(s) URI throws URISyntaxException
     * before anything is recorded.
     */
    public Request<File> request(Resource resource, ResourceListener listener) throws URISyntaxException {
        Request<File> networkRequest;
        if (pendingRequests.containsKey(resource)) {
            networkRequest = pendingRequests.get(resource);
        } else {
            ResourceRequest fileRequest = new ResourceTask(this, this, resource, listener, resource);
            networkRequest = fileRequest.createRequest();
            pendingRequests.put(resource, networkRequest);
            networkQueue.add(networkRequest);
        }
        return networkRequest;
    }


    /**
     * 带进度的请求文件
     *
     * @param resource 指定资源
     * @param listener 请求事件（将请求过程中的事件模拟成资源事件）
     * @param progressRequest 请求进度
     * @return 文件请求
     */
    public Request<File> requestWithProgress(Resource resource, ResourceListener listener, ProgressRequest progressRequest) throws URISyntaxException {
        Request<File> networkRequest;
        if (pendingRequests.containsKey(resource)) {
            networkRequest = pendingRequests.get(resource);
        } else {
            // Same deduplication as request: a pending request keeps the progress listener it was
            // created with.
            ResourceRequest fileRequest = new ProgressResourceTask(this, this, resource, progressRequest, listener, resource);
            networkRequest = fileRequest.createRequest();
            pendingRequests.put(resource, networkRequest);
            networkQueue.add(networkRequest);
        }
        return networkRequest;
    }

    /**
     * 获取储存器
     *
     * @param entity 文本
     * @return 资源文件储存器
     */
    ResourceStorage getStorage(HttpEntity entity) {
        // Example with the keys "*" and "image": "image/jpeg" starts with "image" and goes to the
        // bitmap storage. "application/pdf" matches neither key, because "*" is compared
        // literally, so it falls back to storages.get("*"). A missing or empty Content-Type also
        // falls back.
        ResourceStorage storage;
        if (entity.getContentType() == null) {
            storage = storages.get("*");
        }
        else {
            String mimeType = entity.getContentType().getValue();
            if (TextUtils.isEmpty(mimeType)) {
                storage = storages.get("*");
            } else {
                for (Map.Entry<String, ResourceStorage> entry : storages.entrySet()) {
                    if (mimeType.startsWith(entry.getKey())) {
                        return entry.getValue();
                    }
                }
                storage = storages.get("*");
            }
        }
        return storage;
    }

    /**
     * Cancels through the queue but leaves the pendingRequests entry in place; a resource that is
     * not pending is ignored.
     */
    public void cancel(Resource resource) {
        if (pendingRequests.containsKey(resource)) {
            Request<File> request = pendingRequests.get(resource);
            networkQueue.cancel(request);
        }
    }

    /**
     * Same as request with no listener; completion is still announced to observers.
     */
    public Request<File> requestFile(Resource resource) throws URISyntaxException {
        return request(resource, null);
    }


    /**
     * Looks only in the file cache; the disk cache is checked separately by isInDiskCache.
     */
    public boolean isCached(Resource resource) {
        if (resource == null || resource.getUri() == null) return false;
        return fileCache.contains(resource.getUri());
    }

    /**
     * False whenever the disk cache was not enabled in the Builder.
     */
    public boolean isInDiskCache(Resource resource) {
        if (resource != null && resource.getUri() != null && diskCache != null) {
            return diskCache.contains(resource.getUri());
        }
        return false;
    }

    public File getFile(Resource resource) {
        if (resource == null || resource.getUri() == null) return null;
        return fileCache.getFile(resource.getUri());
    }

    /**
     * Null when the disk cache is off or the resource has no URI.
     */
    public CacheEntry getCacheEntry(Resource resource) {
        if (resource != null && resource.getUri() != null && diskCache != null) {
            return diskCache.getEntry(resource.getUri());
        }
        return null;
    }

    /**
     * Settings are read only by the first build call. Later builds return the existing instance
     * unchanged, whatever options they set.
     */
    public static final class Builder {

        private boolean diskCacheEnabled;
        private int diskCacheSize;

        private String cacheName;

        public Builder enableDiskCache() {
            diskCacheEnabled = true;
            return this;
        }

        /**
         * Applied only when the disk cache is enabled and the size is above zero; otherwise
         * setMaxSize is never called.
         */
        public Builder setDiskCacheSize(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }

        public ResourceManager build(Context context) {

            if (instance == null) {
                instance = new ResourceManager(context, cacheName);
                if (diskCacheEnabled) {
                    instance.initDiskCache();
                    if (diskCacheSize > 0) {
                        instance.diskCache.setMaxSize(diskCacheSize);
                    }
                }
                instance.initialize(context);
            }
            return instance;
        }
    }
}

/*
 * Plain resource task without progress reporting. It forwards completion and failure to the
 * resource listener, then removes the pending entry and announces a ResourceEvent to the manager's
 * observers.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.Request;

import java.io.File;
import java.net.URISyntaxException;

class ResourceTask extends ResourceRequest {

    final ResourceManager manager;

    final ResourceListener listener;

    final Resource resource;

    /**
     * ResourceManager.request passes the same manager twice and the same resource twice. The first
     * of each pair is kept here, and the second goes to the base class.
     */
    ResourceTask(ResourceManager manager, ResourceManager manager1, Resource resource, ResourceListener listener, Resource resource1) throws URISyntaxException {
        super(manager1, resource);
        this.manager = manager;
        this.listener = listener;
        this.resource = resource1;
    }

    public void onFileReady(Request<File> request, File retval) {
        // forward the request file to the listener
        if (listener != null) {
            listener.onComplete(request, retval);
        }
        // Observable notifies only after setChanged. The pending entry is removed before
        // notifying, so an observer that requests the same resource again gets a new download.
        manager.setChanged();

        manager.pendingRequests.remove(resource);
        manager.notifyObservers(manager.new ResourceEvent(resource, true));
        Log.d("requestResource", retval.getPath());
    }

    @Override
    public void onComplete(Request request, Object retval) {
        // The cast assumes the result is the File returned by the response handler.
        onFileReady(request, (File)retval);
    }

    @Override
    public void onFailure(Request<File> request, BaseException exception) {
        // forward the error to the actual listener
        if (listener != null) {
            listener.onFailure(request, exception);
        }
        // Same order as completion, but the event carries false so observers can tell the failure
        // apart.
        manager.setChanged();
        manager.pendingRequests.remove(resource);
        manager.notifyObservers(manager.new ResourceEvent(resource, false));
        Log.d("requestResource", exception.getMessage());
    }
}

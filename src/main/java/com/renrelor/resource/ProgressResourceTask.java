/*
 * Resource task that also reports download progress. The ProgressRequest goes to the base class,
 * which attaches it to the FileRequest it creates. Completion and failure are forwarded to the
 * resource listener and then announced to the manager's observers.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.ProgressRequest;
import com.renrelor.network.Request;

import java.io.File;
import java.net.URISyntaxException;

class ProgressResourceTask extends ResourceRequest {

    final ResourceManager manager;

    final ResourceListener listener;

    final Resource resource;

    /**
     * ResourceManager.requestWithProgress passes the same manager for both manager arguments and
     * the same resource for both resource arguments. The first of each pair is kept here, and the
     * second goes to the base class.
     */
    ProgressResourceTask(ResourceManager manager, ResourceManager manager1, Resource resource, ProgressRequest listener, ResourceListener listener1, Resource resource1) throws URISyntaxException {
        super(manager1, resource, listener);
        this.manager = manager;
        this.listener = listener1;
        this.resource = resource1;
    }

    public void onFileReady(Request<File> request, File retval) {
        // forward the request file to the listener
        if (listener != null) {
            listener.onComplete(request, retval);
        }
        // Observable notifies only after setChanged. The pending entry is dropped before observers
        // run, so a request made from an observer starts a new download instead of reusing the
        // finished one.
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
        manager.setChanged();
        manager.pendingRequests.remove(resource);
        // The event carries false so observers can tell a failure from a completion.
        manager.notifyObservers(manager.new ResourceEvent(resource, false));
        Log.d("requestResource", exception.getMessage());
    }
}

/*
 * Base class for resource tasks. It validates the resource URI and builds the FileRequest that
 * downloads it. The task itself is the request's listener, and a ResourceResponseHandler writes
 * the body into the manager's storages.
 */
package com.renrelor.resource;

import com.renrelor.network.ProgressRequest;
import com.renrelor.network.Request;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class ResourceRequest implements ResourceListener {

    private ResourceManager manager;
    private ProgressRequest listener;
    private Resource resource;

    public ResourceRequest(ResourceManager manager, Resource resource) throws URISyntaxException {
        this(manager, resource, null);
    }

    public ResourceRequest(ResourceManager manager, Resource resource, ProgressRequest listener) throws URISyntaxException {
        String scheme = resource.getUri().getScheme();
        // The comparison is case-sensitive, so only lowercase http and https pass; an ftp URI, for
        // example, throws URISyntaxException here.
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new URISyntaxException(resource.getUri().toString(), "scheme invilidate fail");
        }

        this.manager = manager;
        this.listener = listener;
        this.resource = resource;
    }


    public Request<File> createRequest() {
        // The request URI is rebuilt from the resource URI's string form.
        Request<File> request = new FileRequest(this, 1, URI.create(resource.getUri().toString()), null);

        // Only progress tasks supply a listener; plain tasks pass null, so no progress is
        // attached.
        if (listener != null) {
            request.setProgressRequest(listener);
        }
        request.setResponseHandler(new ResourceResponseHandler(manager, resource));
        return request;
    }

}

/*
 * Response handler that writes a downloaded body into the storage the manager picks by content
 * type, and returns the stored file. Plain and gzip bodies take the same path, except that the
 * gzip path decompresses through GZIPInputStream before storing. When the running request is a
 * ProgressRequest, the stream is saved through the storage's progress variant with the entity's
 * declared length.
 */
package com.renrelor.resource;

import com.renrelor.exception.InternalException;
import com.renrelor.exception.ParseException;
import com.renrelor.network.NetworkRequest;
import com.renrelor.network.ProgressRequest;
import com.renrelor.network.handler.ResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class ResourceResponseHandler implements ResponseHandler {
    private Resource resource;
    private ResourceManager manager;

    public ResourceResponseHandler(ResourceManager manager, Resource resource) {
        this.resource = resource;
        this.manager = manager;
    }

    /**
     * Saves and then asks the same storage for the file, so the result is null when that storage
     * produces none.
     */
    private File storeAndGetFile(ResourceStorage resourceStorage, InputStream streamer) throws IOException {
        resourceStorage.save(resource, streamer);
        return resourceStorage.getFile(resource);
    }
    
    private File storeAndGetFileWithProgress(ResourceStorage resourceStorage, InputStream streamer, long contentLength, ProgressRequest listener) throws IOException {
    	resourceStorage.saveWithProgress(resource, streamer, contentLength, listener);
        return resourceStorage.getFile(resource);
    }

	@Override
	public Object handleEntity(HttpEntity entity, NetworkRequest request)
			throws IOException, ParseException, InternalException {
		return storeEntity(entity, (NetworkRequest<?>)request);
	}

	@Override
	public Object handleGzipEntity(HttpEntity entity, NetworkRequest request)
			throws IOException, ParseException, InternalException {
		return storeGzipEntity(entity, (NetworkRequest<?>)request);
	}

    /**
     * Headers are ignored; the storage choice comes from the entity itself.
     */
    @Override
    public void setHeaders(Header[] headers) {

    }

	public File storeEntity(final HttpEntity entity, final NetworkRequest<?> request)
			throws IOException, ParseException {
		
		File retval;
		// The request is checked at run time, and the request object itself is passed on as the
		// progress listener.
		if (request instanceof ProgressRequest) {
			retval = storeAndGetFileWithProgress(manager.getStorage(entity), entity.getContent(), entity.getContentLength(), (ProgressRequest)request);
		} else {
			retval = storeAndGetFile(manager.getStorage(entity), entity.getContent());
		}

		// Runs after storing to release what is left of the entity. An exception while saving
		// skips this step and propagates to the caller.
		entity.consumeContent();
		return retval;
	}
	
	public File storeGzipEntity(final HttpEntity entity, final NetworkRequest<?> request)
			throws IOException, ParseException, InternalException {
		
		File retval;
		if (request instanceof ProgressRequest) {
			retval = storeAndGetFileWithProgress(manager.getStorage(entity), new GZIPInputStream(entity.getContent()), entity.getContentLength(),
					(ProgressRequest) request);
		} else {
			retval = storeAndGetFile(manager.getStorage(entity), new GZIPInputStream(entity.getContent()));
		}

		entity.consumeContent();
		return retval;
	}


}

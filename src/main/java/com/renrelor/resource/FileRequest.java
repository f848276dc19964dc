package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.NetworkRequest;
import com.renrelor.network.ProgressRequest;

import java.io.File;
import java.net.URI;

import org.apache.http.HttpEntity;

/**
 * Downloads a resource into its storage; the stored file (or the failure) goes to the listener,
 * and the reading progress to the progress listener when one is set.
 */
public class FileRequest extends NetworkRequest<File> implements ProgressRequest {
	private final ResourceListener listener;

	public FileRequest(ResourceListener listener, int method, URI uri, HttpEntity entity) {
		super(method, uri, entity);
		this.listener = listener;
	}

	@Override
	public void statusCallback(Progress progress) {
		// Progress goes to the listener set by setProgressRequest; it is dropped when none is set.
		if (progressRequest != null) {
			progressRequest.statusCallback(progress);
		}
	}

	@Override
	protected void onComplete(File result) {
		// Runs on the main thread when delivered by RequestQueue.
		if (listener != null) {
			listener.onComplete(this, result);
		}
	}

	@Override
	protected void onFailure(BaseException exception) {
		if (listener != null) {
			listener.onFailure(this, exception);
		}
	}
}

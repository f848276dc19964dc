package com.renrelor.network;

import com.renrelor.exception.BaseException;
import com.renrelor.network.handler.ResponseHandler;

/**
 * A request that the RequestQueue runs: execute() does the work on a worker thread, and its
 * result or failure is then delivered on the main thread, unless it was cancelled.
 */
public abstract class Request<T> {
	public static final int GET = 1;
	public static final int POST = 2;

	protected ResponseHandler<T> responseHandler;
	protected ProgressRequest progressRequest;
	/**
	 * Volatile because it is set on one thread and read on the worker and main threads.
	 */
	private volatile boolean cancelled;

	public void setResponseHandler(ResponseHandler<T> responseHandler) {
		this.responseHandler = responseHandler;
	}

	public void setProgressRequest(ProgressRequest progressRequest) {
		this.progressRequest = progressRequest;
	}

	/**
	 * Only sets the flag; RequestQueue.cancel also stops a running task.
	 */
	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Runs the request on a worker thread. */
	protected abstract T execute() throws BaseException;

	/**
	 * Called on the main thread, and never after cancel.
	 */
	protected abstract void onComplete(T result);

	protected abstract void onFailure(BaseException exception);
}

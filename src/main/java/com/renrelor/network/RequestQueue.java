package com.renrelor.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrelor.exception.BaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs requests on three worker threads and delivers each result on the main thread.
 */
public class RequestQueue {
	private static RequestQueue instance;

	/**
	 * At most three requests run at a time; the rest wait in order.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<Request<?>, Future<?>> running = new ConcurrentHashMap<Request<?>, Future<?>>();

	private RequestQueue() {
	}

	public static synchronized void initialize(Context context) {
		// Only the first call makes the queue; later calls change nothing.
		if (instance == null) {
			instance = new RequestQueue();
		}
	}

	/** The queue made by initialize, or null before that. */
	public static synchronized RequestQueue getInstance() {
		return instance;
	}

	public <T> void add(final Request<T> request) {
		Future<?> future = executor.submit(new Runnable() {
			@Override
			public void run() {
				T result = null;
				BaseException failure = null;
				try {
					result = request.execute();
				} catch (BaseException e) {
					failure = e;
				}
				// Removed before delivery, so finished requests are not kept.
				running.remove(request);
				if (request.isCancelled()) {
					return;
				}
				final T value = result;
				final BaseException error = failure;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread, since cancel can come after the post.
						if (request.isCancelled()) {
							return;
						}
						if (error != null) {
							request.onFailure(error);
						} else {
							request.onComplete(value);
						}
					}
				});
			}
		});
		running.put(request, future);
	}

	/** Cancels the request: it is stopped if it has not finished, and nothing is delivered. */
	public void cancel(Request<?> request) {
		request.cancel();
		Future<?> future = running.remove(request);
		if (future != null) {
			// Passing true interrupts the worker if the request is running.
			future.cancel(true);
		}
	}
}

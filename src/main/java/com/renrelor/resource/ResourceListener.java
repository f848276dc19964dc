package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.Request;

import java.io.File;

/**
 * Told when a resource request ends: with the stored file, or with the failure.
 */
public interface ResourceListener {
	/**
	 * The stored file arrives as Object.
	 */
	void onComplete(Request<File> request, Object file);

	void onFailure(Request<File> request, BaseException exception);
}

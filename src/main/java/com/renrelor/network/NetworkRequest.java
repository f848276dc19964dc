package com.renrelor.network;

import com.renrelor.exception.BaseException;
import com.renrelor.exception.InternalException;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * An HTTP request (GET, or POST with a body) whose answer the response handler turns into the
 * result; a gzip-encoded answer goes to the handler's gzip method.
 */
public abstract class NetworkRequest<T> extends Request<T> {
	/** The code of a failure to reach the server. */
	public static final int NETWORK_ERROR = -65535;

	/**
	 * GET or POST from Request; any other value sends a GET.
	 */
	protected final int method;
	protected final URI uri;
	protected final HttpEntity entity;

	public NetworkRequest(int method, URI uri, HttpEntity entity) {
		this.method = method;
		this.uri = uri;
		this.entity = entity;
	}

	@Override
	protected T execute() throws BaseException {
		HttpUriRequest httpRequest;
		// The entity is sent only with POST; a GET ignores it.
		if (method == POST) {
			HttpEntityEnclosingRequestBase post = new HttpPost(uri);
			post.setEntity(entity);
			httpRequest = post;
		} else {
			httpRequest = new HttpGet(uri);
		}
		try {
			HttpResponse response = new DefaultHttpClient().execute(httpRequest);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity body = response.getEntity();
			// Outside 2xx, the body is consumed to free the connection, and the status becomes the
			// failure's code.
			if (status < 200 || status >= 300) {
				if (body != null) {
					body.consumeContent();
				}
				throw new BaseException(status, "HTTP " + status + " " + uri);
			}
			// No handler or no body gives a null result, not a failure.
			if (responseHandler == null || body == null) {
				return null;
			}
			// The handler gets the headers before it reads the body.
			responseHandler.setHeaders(response.getAllHeaders());
			Header encoding = body.getContentEncoding();
			if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
				return responseHandler.handleGzipEntity(body, this);
			}
			return responseHandler.handleEntity(body, this);
		} catch (IOException e) {
			throw new InternalException(NETWORK_ERROR, e);
		}
	}
}

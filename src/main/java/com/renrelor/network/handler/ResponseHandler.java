/*
 * Contract for turning an HTTP response entity into a result of type T. It has a separate entry
 * point for gzip-encoded bodies and a hook that receives the response headers.
 */
package com.renrelor.network.handler;

import com.renrelor.exception.InternalException;
import com.renrelor.exception.ParseException;
import com.renrelor.network.NetworkRequest;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public interface ResponseHandler<T> {

	T handleEntity(final HttpEntity entity, final NetworkRequest<?> request) throws IOException, ParseException, InternalException;

	T handleGzipEntity(final HttpEntity entity, final NetworkRequest<?> request) throws IOException, ParseException, InternalException;

    void setHeaders(Header[] headers);
}

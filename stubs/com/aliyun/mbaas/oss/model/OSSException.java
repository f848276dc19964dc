// Stands in for aliyun OSS's OSSException: why a storage request failed, with the exception under it.
package com.aliyun.mbaas.oss.model;

public class OSSException extends Exception {
	private final String objectKey;
	private final Exception exception;

	public OSSException(String objectKey, Exception exception) {
		super(exception != null ? exception.getMessage() : null, exception);
		this.objectKey = objectKey;
		this.exception = exception;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public Exception getException() {
		return exception;
	}
}

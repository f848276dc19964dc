package com.renrelor.exception;

/**
 * A response body that could not be read as what the request expects.
 */
public class ParseException extends BaseException {

	public ParseException(int code, Throwable cause) {
		// As in BaseException, the message is the cause's toString.
		super(code, cause);
	}
}

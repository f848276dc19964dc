package com.renrelor.exception;

/**
 * A failure of a network or resource request, with a code that tells its kind.
 */
public class BaseException extends Exception {
	private final int code;

	public BaseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public BaseException(int code, Throwable cause) {
		// The message is the cause's toString; a null cause gives a null message.
		super(cause == null ? null : cause.toString(), cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

package com.renrelor.exception;

/**
 * A failure inside the client (bad arguments, encodings, I/O), not an answer of the server.
 */
public class InternalException extends BaseException {

	public InternalException(int code, Throwable cause) {
		// The code is chosen by the thrower, e.g. NETWORK_ERROR for I/O.
		super(code, cause);
	}
}

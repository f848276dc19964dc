// Stands in for Tencent MTA's MtaSDkException: a stats service that could not start.
package com.tencent.stat;

public class MtaSDkException extends Exception {

	public MtaSDkException(String message) {
		super(message);
	}
}

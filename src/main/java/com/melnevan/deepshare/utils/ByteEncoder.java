package com.melnevan.deepshare.utils;

import android.util.Base64;

/**
 * Base64 encoding of bytes; flags as android.util.Base64 takes them (2 = no line wrap).
 */
public class ByteEncoder {

	public static byte[] encode(byte[] input, int flags) {
		// Gives encoded ASCII bytes, not a String; with flags 2, 3 input bytes become 4.
		return Base64.encode(input, flags);
	}
}

package com.pelneria.yida.util;

import java.security.MessageDigest;

/**
 * MD5 摘要, as lower-case hex text.
 */
public class DigestUtil {

	public static String hexDigest(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff makes negative bytes 0..255 so each prints as two digits, e.g. -1 as
				// "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

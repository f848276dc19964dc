/*
 * Encodes bytes or strings as standard Base64 text. The alphabet A–Z, a–z, 0–9, '+' and '/' is
 * built once in the static initializer. Input is read in groups of three bytes, each giving four
 * characters, with '=' filling the places past the real data; no line breaks are inserted.
 */
package com.pelneria.yida.util;

public class Base64Codec {
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	private final static char[] ENCODE_TABLE;
	private final static byte[] DECODE_TABLE;

	static {
		ENCODE_TABLE = new char[64];
		int i = 0;
		for (char c = 'A'; c <= 'Z';) {
			ENCODE_TABLE[i++] = c++;
		}
		for (char c = 'a'; c <= 'z';) {
			ENCODE_TABLE[i++] = c++;
		}
		for (char c = '0'; c <= '9';) {
			ENCODE_TABLE[i++] = c++;
		}
		ENCODE_TABLE[i++] = '+';
		ENCODE_TABLE[i] = '/';

		// Maps each ASCII code to its 6-bit value, and every character outside the alphabet to -1.
		DECODE_TABLE = new byte[128];
		for (i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = (byte) -1;
		}
		for (i = 0; i < 64; i++) {
			DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
		}
	}

	public static String encodeString(String str) {
		return new String(encodeBytes(str.getBytes()));
	}

	public static char[] encodeBytes(byte[] bytes) {
		return encodeBytesRange(bytes, 0, bytes.length);
	}

	public static char[] encodeBytesRange(byte[] bytes, int pos, int len) {
		// number of output characters before '=' padding
		int ccnt = (len * 4 + 2) / 3;
		int equalspos = pos + len;

		// Example: len 1 gives ccnt 2 and 4 chars, so the last two are '='; len 2 gives ccnt 3, so
		// only the last is '='.
		char[] chars = new char[((len + 2) / 3) * 4];
		int charPos = 0;

		while (pos < equalspos) {
			// Masking with 0xff keeps negative bytes from sign-extending into the upper bits.
			int i = bytes[pos++] & 0xff;
			int ival = i << 16;
			if (pos < equalspos) {
				i = bytes[pos++] & 0xff;
				ival |= i << 8;
			}
			if (pos < equalspos) {
				i = bytes[pos++] & 0xff;
				ival |= i;
			}

			chars[charPos++] = ENCODE_TABLE[(ival >>> 18)];
			chars[charPos++] = ENCODE_TABLE[(ival >>> 12) & 0x3f];
			chars[charPos] = charPos < ccnt ? ENCODE_TABLE[(ival >>> 6) & 0x3f] : '=';
			charPos++;
			chars[charPos] = charPos < ccnt ? ENCODE_TABLE[ival & 0x3f] : '=';
			charPos++;
		}
		return chars;
	}
}

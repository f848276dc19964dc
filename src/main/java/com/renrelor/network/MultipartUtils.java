package com.renrelor.network;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The pieces of a multipart/form-data body: the text fields, the header of the file part, and
 * the closing boundary.
 */
public class MultipartUtils {
	/**
	 * Multipart lines end in CR LF.
	 */
	private static final String CRLF = "\r\n";

	public static String getContentType(String boundary) {
		return "multipart/form-data; boundary=" + boundary;
	}

	/** One part per pair; a pair without a name is refused. */
	public static String encodeParams(List<? extends NameValuePair> params, String boundary) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			// The Content-Disposition line needs a name; a null value is sent as empty.
			if (pair.getName() == null) {
				throw new IllegalArgumentException("parameter without a name");
			}
			// Each part opens with "--" and the boundary, so the boundary must not occur in any
			// value.
			sb.append("--").append(boundary).append(CRLF);
			sb.append("Content-Disposition: form-data; name=\"").append(pair.getName()).append('"').append(CRLF);
			sb.append(CRLF);
			sb.append(pair.getValue() == null ? "" : pair.getValue()).append(CRLF);
		}
		return sb.toString();
	}

	public static String createPartHeader(String boundary, String formName, String fileName) {
		// The header ends in an empty line; the file's bytes follow it directly.
		return "--" + boundary + CRLF
				+ "Content-Disposition: form-data; name=\"" + formName + "\"; filename=\"" + fileName + '"' + CRLF
				+ "Content-Type: application/octet-stream" + CRLF
				+ CRLF;
	}

	public static String createTrailer(String boundary) {
		// The leading CR LF ends the file bytes before the closing "--boundary--".
		return CRLF + "--" + boundary + "--" + CRLF;
	}
}

package com.pelneria.yida.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP POST to the server urls that ApiClient builds. Each call returns the response text, or null
 * when the request fails or the server does not answer 200.
 */
public class HttpUtil {

	/**
	 * Milliseconds, used for both connecting and reading.
	 */
	private static final int TIMEOUT = 20000;
	private static final int QUICK_TIMEOUT = 5000;

	/**
	 * Sends bodyData as the raw request body.
	 */
	public static String httpPostBody(String url, String bodyData, Context context) {
		// A null body is sent as an empty one.
		return post(url, bodyData == null ? "" : bodyData, "text/plain; charset=UTF-8", TIMEOUT);
	}

	/**
	 * Sends the parameters as an url-encoded form.
	 */
	public static String httpPostForm(String url, HashMap<String, String> params, Context context) {
		return post(url, encodeForm(params), "application/x-www-form-urlencoded; charset=UTF-8", TIMEOUT);
	}

	/**
	 * As httpPostForm, with a short timeout, for polling.
	 */
	public static String httpPostFormQuick(String url, HashMap<String, String> params, Context context) {
		return post(url, encodeForm(params), "application/x-www-form-urlencoded; charset=UTF-8", QUICK_TIMEOUT);
	}

	/**
	 * Reads the text at the url with a GET.
	 */
	public static String httpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return read(conn.getInputStream());
		} catch (Exception e) {
			Log.i("msg", "http error " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		// Decoded as UTF-8 whatever charset the server declares.
		return bos.toString("UTF-8");
	}

	/**
	 * HashMap order is not fixed, so the order of the pairs can differ between calls.
	 */
	static String encodeForm(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (sb.length() > 0) {
						sb.append("&");
					}
					sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=");
					// A null value is sent as "key=" with nothing after it.
					if (e.getValue() != null) {
						sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	private static String post(String url, String body, String contentType, int timeout) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			byte[] data = body.getBytes("UTF-8");
			// The length is the count of UTF-8 bytes, not characters: "中" counts 3.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// Any other code, 201 or 204 included, gives null like a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.i("msg", "http " + conn.getResponseCode() + " " + url);
				return null;
			}
			return read(conn.getInputStream());
		} catch (Exception e) {
			Log.i("msg", "http error " + url + " " + e);
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

package com.melnevan.deepshare.protocol.httprespmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachedInappDataResponseTest {

	/**
	 * Keeps the last value of each callback and counts the calls, so a test can check that exactly
	 * one callback ran.
	 */
	static class Result implements DSInappDataListener {
		JSONObject data;
		String failure;
		int calls;

		@Override
		public void onInappDataReturned(JSONObject inappData) {
			data = inappData;
			calls++;
		}

		@Override
		public void onFailed(String reason) {
			failure = reason;
			calls++;
		}
	}

	private Result result;
	private InappDataRequest request;

	@Before
	public void setUp() throws Exception {
		// SessionManager is a singleton: drop one an earlier test made, with that test's session.
		java.lang.reflect.Field instance = SessionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The reset comes first; a new instance is then made before the request is built.
		SessionManager.getInstance(RuntimeEnvironment.getApplication());
		result = new Result();
		request = new InappDataRequest(RuntimeEnvironment.getApplication(), result);
	}

	private ServerHttpRespMessage answer(String body) throws Exception {
		ServerHttpRespMessage response = request.getResponse();
		// A null body is passed on as null bytes, not as an empty array. The bytes are taken
		// before handleResponse, and only handleResponse reaches the listener.
		response.handleResponseBytes(body == null ? null : body.getBytes("UTF-8"));
		response.handleResponse();
		return response;
	}

	@Test
	public void theInappDataStringIsParsedForTheListener() throws Exception {
		// inapp_data holds a JSON string that contains an object, and that string is parsed a
		// second time for the listener. "type" stays the string "2".
		ServerHttpRespMessage response = answer("{\"inapp_data\":\"{\\\"product_id\\\":\\\"p9\\\",\\\"type\\\":\\\"2\\\"}\"}");
		assertTrue(response.isSuccess());
		assertEquals("p9", result.data.getString("product_id"));
		assertEquals("2", result.data.getString("type"));
	}

	@Test
	public void aBodyWithoutInappDataStillSucceedsWithNoData() throws Exception {
		// A JSON array has no inapp_data: the response still succeeds, and the listener is called
		// once with null.
		assertTrue(answer("[1,2]").isSuccess());
		assertNull(result.data);
		assertEquals(1, result.calls);
	}

	@Test
	public void noBodyIsANetworkFailureAndTheFirstErrorIsKept() throws Exception {
		ServerHttpRespMessage response = request.getResponse();
		// An error set before the bytes is not replaced by the later parse error.
		response.setError("first");
		response.handleResponseBytes("{not json".getBytes("UTF-8"));
		assertEquals("first", response.getError());

		// Fresh requests, because the first response already carries an error.
		InappDataRequest other = new InappDataRequest(RuntimeEnvironment.getApplication(), result);
		// Null bytes give the network message, while unparsable bytes give the server
		// communication message.
		other.getResponse().handleResponseBytes(null);
		other.getResponse().handleResponse();
		assertFalse(other.getResponse().isSuccess());
		assertEquals("Cannot access server. Please check your network connectivity.", result.failure);

		InappDataRequest broken = new InappDataRequest(RuntimeEnvironment.getApplication(), result);
		broken.getResponse().handleResponseBytes("{not json".getBytes("UTF-8"));
		assertEquals("Server communication error. Please retry it later.", broken.getResponse().getError());
	}
}

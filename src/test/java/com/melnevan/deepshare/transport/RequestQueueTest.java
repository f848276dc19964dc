package com.melnevan.deepshare.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.melnevan.deepshare.EventHub;
import com.melnevan.deepshare.ProtocolMessageListener;
import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.ServerMessage;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueTest {

	private HttpServer server;
	private String receivedPath;
	private JSONObject receivedBody;
	/**
	 * Read on every exchange, so a test sets it before it sends.
	 */
	private int status = 200;
	private final ArrayList<ServerMessage> delivered = new ArrayList<ServerMessage>();
	private final ProtocolMessageListener hub = new ProtocolMessageListener() {
		@Override
		public void onMessagesReceived(ArrayList<ServerMessage> messages) {
			delivered.addAll(messages);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which getEndpoint reads back. Backlog 0 means
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					receivedPath = exchange.getRequestURI().getPath();
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int n;
					while ((n = in.read(buffer)) != -1) {
						body.write(buffer, 0, n);
					}
					// The request body must be JSON; anything else makes the handler throw.
					receivedBody = new JSONObject(body.toString("UTF-8"));
					// inapp_data is sent as a JSON string holding an object, the form the response
					// parser reads.
					byte[] answer = new JSONObject().put("session_id", "s42")
							.put("inapp_data", new JSONObject().put("product_id", "p1").toString())
							.toString().getBytes("UTF-8");
					exchange.sendResponseHeaders(status, answer.length);
					OutputStream out = exchange.getResponseBody();
					out.write(answer);
					out.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		// SessionManager is a singleton: drop one an earlier test made, with that test's session.
		java.lang.reflect.Field instance = SessionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		// Set on the new instance after the reset; "c7" is checked in the request body.
		session.setAppKey("key1");
		session.setClickId("c7");
		// EventHub is a singleton too, so tearDown removes this listener. Otherwise a later test's
		// messages would land in an old list.
		EventHub.getInstance().addListener(hub);
	}

	@After
	public void tearDown() {
		EventHub.getInstance().removeListener(hub);
		server.stop(0);
	}

	private InappDataRequest request(final JSONObject[] got, final String[] failure) {
		return new InappDataRequest(RuntimeEnvironment.getApplication(), new DSInappDataListener() {
			@Override
			public void onInappDataReturned(JSONObject inappData) {
				got[0] = inappData;
			}

			@Override
			public void onFailed(String reason) {
				failure[0] = reason;
			}
		}) {
			@Override
			public String getEndpoint() {
				// Only the host changes. "/v2/" + getPath() stays, and the first test expects
				// /v2/inappdata/.
				return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/" + getPath();
			}
		};
	}

	@Test
	public void aNewUsersRequestBringsBackTheLinksDataAndTheSession() throws Exception {
		JSONObject[] got = new JSONObject[1];
		String[] failure = new String[1];
		// The assertions follow at once with no wait, so send must finish the exchange before it
		// returns.
		RequestQueue.send(request(got, failure));

		assertEquals("/v2/inappdata/", receivedPath);
		assertEquals(true, receivedBody.getBoolean("is_newuser"));
		assertEquals("c7", receivedBody.getString("click_id"));
		assertEquals(SessionManager.getInstance().getUniqueId(), receivedBody.getString("unique_id"));
		// The session id comes from the response body, "s42".
		assertEquals("s42", SessionManager.getInstance().getSessionId());

		// The listener is reached only when the test runs handleResponse on each delivered
		// message.
		for (ServerMessage message : delivered) {
			message.handleResponse();
		}
		assertEquals("p1", got[0].getString("product_id"));
	}

	@Test
	public void aServerErrorReachesTheListenerAsAFailure() throws Exception {
		// The body is the same JSON as on success, yet a 500 still ends as a failure and got stays
		// null.
		status = 500;
		JSONObject[] got = new JSONObject[1];
		String[] failure = new String[1];
		InappDataRequest request = request(got, failure);
		RequestQueue.send(request);
		assertFalse(request.getResponse().isSuccess());
		for (ServerMessage message : delivered) {
			message.handleResponse();
		}
		assertEquals("Server communication error. Please retry it later.", failure[0]);
		assertEquals(null, got[0]);
	}
}

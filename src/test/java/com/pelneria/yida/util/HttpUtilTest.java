package com.pelneria.yida.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilTest {

	private HttpServer server;
	private final StringBuilder received = new StringBuilder();

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void formAndBodyPostsReachTheServerAndOnlyA200AnswerIsReturned() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back when the base URL is
		// built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			// Method, URI and body are kept together so one assertion checks the whole request.
			received.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI())
					.append(' ').append(bos.toString("UTF-8"));
			// A path ending in "missing" gets the same body with a 404, so a null result can only
			// come from the status.
			int code = exchange.getRequestURI().getPath().endsWith("missing") ? 404 : 200;
			byte[] answer = "{\"status\":\"ok\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(code, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/AppServer_1_1/";
		Context context = RuntimeEnvironment.getApplication();

		HashMap<String, String> form = new HashMap<String, String>();
		form.put("name", "小 红&");
		assertEquals("{\"status\":\"ok\"}", HttpUtil.httpPostForm(base + "login", form, context));
		// The form goes out URL-encoded as UTF-8: the space becomes "+", "&" becomes %26, and the
		// Chinese characters become percent escapes.
		assertEquals("POST /AppServer_1_1/login name=%E5%B0%8F+%E7%BA%A2%26", received.toString());

		// Cleared so the next assertion sees only the second request.
		received.setLength(0);
		assertEquals("{\"status\":\"ok\"}", HttpUtil.httpPostBody(base + "register?page=0", "kv,c[&]", context));
		// The raw body is sent exactly as given, with no encoding.
		assertEquals("POST /AppServer_1_1/register?page=0 kv,c[&]", received.toString());

		assertNull(HttpUtil.httpPostFormQuick(base + "missing", form, context));
		assertEquals("{\"status\":\"ok\"}", HttpUtil.httpGet(base + "file.json"));
		// With the server gone the connection is refused, and the post gives null instead of
		// throwing. The field is nulled so the @After method does not stop it twice.
		server.stop(0);
		server = null;
		assertNull(HttpUtil.httpPostForm(base + "login", form, context));
	}
}

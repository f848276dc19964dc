package com.melnevan.deepshare.transport;

import com.melnevan.deepshare.EventHub;
import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.ServerMessage;
import com.melnevan.deepshare.protocol.ServerNetworkErrorMessage;
import com.melnevan.deepshare.utils.JsonUtils;
import com.melnevan.deepshare.utils.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Sends the DeepShare requests one at a time on a thread of its own: the ready request of the
 * highest priority first, in the order added among equals. Each response (with its error when
 * the server could not be reached) goes to the EventHub's listeners.
 */
public class RequestQueue {
	/**
	 * Guarded by the class lock, like priority and worker: every method that touches them is
	 * static synchronized.
	 */
	private static final ArrayList<Entry> pending = new ArrayList<Entry>();
	/**
	 * Stamped onto each entry when it is added; changing it leaves queued entries as they are.
	 */
	private static int priority;
	private static Thread worker;

	private static class Entry {
		final RequestMessage request;
		final int priority;

		Entry(RequestMessage request, int priority) {
			this.request = request;
			this.priority = priority;
		}
	}

	/** The priority of the requests added from now on; higher ones are sent first. */
	public static synchronized void setPriority(int newPriority) {
		priority = newPriority;
	}

	public static synchronized void add(RequestMessage request) {
		pending.add(new Entry(request, priority));
		// Started with the first request and never ends; as a daemon it does not keep the process
		// alive.
		if (worker == null) {
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						RequestMessage next = takeNext();
						if (next != null) {
							send(next);
						}
					}
				}
			}, "DeepShareRequestQueue");
			worker.setDaemon(true);
			worker.start();
		}
		// Wakes the worker if it waits in takeNext, so a new request goes out without waiting out
		// the one second.
		RequestQueue.class.notifyAll();
	}

	/** Waits for a ready request and takes it off the queue. */
	static synchronized RequestMessage takeNext() {
		while (true) {
			Entry best = null;
			for (Entry entry : pending) {
				// Strict > keeps the earliest of equal priorities, e.g. of 0, 1, 1 the first 1;
				// requests that are not ready are skipped and stay queued.
				if (entry.request.isReady() && (best == null || entry.priority > best.priority)) {
					best = entry;
				}
			}
			if (best != null) {
				pending.remove(best);
				return best.request;
			}
			try {
				// Checks again each second, because isReady can become true, for example once the
				// app key is stored, without any add to call notifyAll.
				RequestQueue.class.wait(1000);
			} catch (InterruptedException e) {
				// null goes back to the run loop, which just asks again.
				return null;
			}
		}
	}

	/** Posts the request's body and hands its response (or failure) to the EventHub. */
	static void send(RequestMessage request) {
		// Runs outside the class lock, so requests can still be added while one is in flight.
		ArrayList<ServerMessage> messages = new ArrayList<ServerMessage>();
		// Made before sending, so that a failure still has a response to carry the error.
		ServerHttpRespMessage response = request.getResponse();
		SessionManager sessionManager = SessionManager.getInstance();
		// The start time of this request, kept for measuring latency.
		JsonUtils.startTimeMillis = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getEndpoint()).openConnection();
			// 15 seconds each for connecting and for waiting on data, so a server that does not
			// answer holds the single worker only so long.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			if (sessionManager != null && sessionManager.getAppKey() != null) {
				conn.setRequestProperty("App-Key", sessionManager.getAppKey());
			}
			request.addAuthHeader(conn);
			OutputStream os = conn.getOutputStream();
			// The body is written before getResponseCode, because reading the response ends the
			// sending.
			request.writeBody(os);
			os.close();
			int code = conn.getResponseCode();
			// Only a 2xx code counts as success, and only then is the body read.
			if (code >= 200 && code < 300) {
				byte[] body = readAll(conn.getInputStream());
				// Stored before the response handles the body, so every request after this one
				// carries the new session id in its path.
				keepSessionId(body);
				response.handleResponseBytes(body);
			} else {
				response.setError("Server communication error. Please retry it later.");
				// Code -1 below means no HTTP status was received at all.
				messages.add(new ServerNetworkErrorMessage(request, code, 0));
			}
			conn.disconnect();
		} catch (IOException e) {
			response.setError("Cannot access server. Please check your network connectivity.");
			messages.add(new ServerNetworkErrorMessage(request, -1, 0));
		}
		// Each exchange is logged only in test mode.
		if (sessionManager != null && sessionManager.isTestMode()) {
			Logger.debug("RequestQueue", request.getEndpoint() + " -> " + response);
		}
		messages.add(response);
		EventHub.getInstance().post(messages);
	}

	/** The server names the session in the answer's session_id; it is kept for the next requests. */
	private static void keepSessionId(byte[] body) {
		SessionManager sessionManager = SessionManager.getInstance();
		try {
			// A body that is not a JSON object throws here and is ignored, leaving the stored id
			// as it is.
			JSONObject json = new JSONObject(new String(body, "UTF-8"));
			// A missing session_id gives "", which keeps the stored id.
			String sessionId = json.optString("session_id", "");
			if (sessionManager != null && sessionId.length() > 0) {
				sessionManager.setSessionId(sessionId);
			}
		} catch (Exception e) {
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}

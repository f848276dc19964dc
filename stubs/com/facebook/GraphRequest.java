// Stands in for the Facebook SDK's GraphRequest: /me with the current token (the stand-in account that LoginManager signs in) answers the account's id and the fields asked (name, email, picture); there is no other Graph service here, so any other request answers with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	private final AccessToken accessToken;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
		this.callback = callback;
	}

	/**
	 * Returns nothing and, with no callback, does nothing, while the SDK's executeAsync returns a
	 * GraphRequestAsyncTask.
	 */
	public void executeAsync() {
		if (callback == null) {
			return;
		}
		final GraphResponse response = "/me".equals(graphPath) && accessToken != null
				&& accessToken == AccessToken.getCurrentAccessToken() ? new GraphResponse(this, me(), null)
				: new GraphResponse(this, null, new FacebookRequestError("The Facebook Graph service is not reachable: " + httpMethod + " " + graphPath));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(response);
			}
		});
	}

	/** The signed-in account's id and the fields asked for ("fields", e.g. email,picture.width(100),name). */
	private JSONObject me() {
		String id = accessToken.getUserId();
		JSONObject me = new JSONObject();
		try {
			me.put("id", id);
			for (String field : parameters.getString("fields", "").split(",")) {
				String name = field.replaceAll("[.{].*", "").trim();
				if (name.equals("name")) {
					me.put("name", "Facebook " + id.substring(id.length() - 4));
				} else if (name.equals("email")) {
					me.put("email", "fb" + id + "@facebook.example");
				} else if (name.equals("picture")) {
					me.put("picture", new JSONObject().put("data", new JSONObject().put("url", "http://images.example/fb/" + id + ".png")));
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return me;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public interface Callback {
		void onCompleted(GraphResponse response);
	}
}

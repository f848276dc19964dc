// Stands in for the Facebook SDK's GraphRequest: there is no Graph service here, so every request answers with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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

	public void executeAsync() {
		if (callback == null) {
			return;
		}
		final GraphResponse response = new GraphResponse(this, null,
				new FacebookRequestError("The Facebook Graph service is not reachable: " + httpMethod + " " + graphPath));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(response);
			}
		});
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

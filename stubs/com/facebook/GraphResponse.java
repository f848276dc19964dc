// Stands in for the Facebook SDK's GraphResponse: the answer to a Graph request (a JSON body or an error).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final GraphRequest request;
	private final JSONObject graphObject;
	private final FacebookRequestError error;

	public GraphResponse(GraphRequest request, JSONObject graphObject, FacebookRequestError error) {
		this.request = request;
		this.graphObject = graphObject;
		this.error = error;
	}

	public GraphRequest getRequest() {
		return request;
	}

	public JSONObject getJSONObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}

	@Override
	public String toString() {
		return "{Response: graphObject: " + graphObject + ", error: " + error + "}";
	}
}

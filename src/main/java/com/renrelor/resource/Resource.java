package com.renrelor.resource;

import android.net.Uri;

/**
 * Something to fetch and keep, named by its URI; two resources with the same URI are the same.
 */
public class Resource {
	private final Uri uri;

	public Resource(String uri) {
		// A null string keeps a null URI, and two null URIs compare equal.
		this.uri = uri == null ? null : Uri.parse(uri);
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Resource)) {
			return false;
		}
		Uri other = ((Resource) o).uri;
		return uri == null ? other == null : uri.equals(other);
	}

	@Override
	public int hashCode() {
		return uri == null ? 0 : uri.hashCode();
	}
}

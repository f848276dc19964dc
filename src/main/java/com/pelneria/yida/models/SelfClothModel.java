/*
 * Holds a single url string as a Serializable value, and toString prints it, showing null when it
 * is unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SelfClothModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "SelfClothModel [url=" + url + "]";
	}
	
}

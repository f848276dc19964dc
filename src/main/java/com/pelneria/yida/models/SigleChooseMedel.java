/*
 * Holds one url string as a Serializable value and has no toString override.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SigleChooseMedel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}

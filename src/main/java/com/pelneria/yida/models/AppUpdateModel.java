/*
 * Holds two strings, info text and a url, each starting null and exposed through plain getters and
 * setters, with serialVersionUID fixed at 1L.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AppUpdateModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String info;
	private String url;

	public String getInfo() {
		return info;
	}

	public String getUrl() {
		return url;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "AppUpdateModel [info=" + info + ", url=" + url + "]";
	}
	
}

/*
 * Pairs an int urlId with a name string. urlId defaults to 0 and name to null until they are set,
 * and toString prints both.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ShareModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int urlId;
	private String name;
	public String getName() {
		return name;
	}
	public int getUrlId() {
		return urlId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrlId(int urlId) {
		this.urlId = urlId;
	}
	@Override
	public String toString() {
		return "ShareModel [urlId=" + urlId + ", name=" + name + "]";
	}
	
}

/*
 * Holds one url string with a getter, a setter and a toString that prints it.
 */
package com.pelneria.yida.models;

public class OtherImageModel {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "OtherImgaeModel [Url=" + url + "]";
	}

}

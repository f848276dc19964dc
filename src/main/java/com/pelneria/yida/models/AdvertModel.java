/*
 * Wraps a single image url string behind getImage_url and setImage_url; it stays null until set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AdvertModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imageUrl;

	public String getImage_url() {
		return imageUrl;
	}

	public void setImage_url(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public String toString() {
		return "AdvertModel [image_url=" + imageUrl + "]";
	}
	
}

/*
 * Pairs an image string with an id for one entry, exposing both through plain accessors; toString
 * prints image before id.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class GuangjieDarenArrayModel implements Serializable {

	/**
	 * Fixed serialization version so stored instances stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String image;
	
	private String id;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return "GuangjieDarenArrayModel [image=" + image + ", id=" + id + "]";
	}
	
	
}

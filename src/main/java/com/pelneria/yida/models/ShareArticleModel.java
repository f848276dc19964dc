/*
 * Holds the title and image strings of a shared article as a Serializable value with plain getters
 * and setters. toString prints both, showing null for any that is unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ShareArticleModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	private String image;

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "ShareArticleModel [title=" + title + ", image=" + image + "]";
	}

}

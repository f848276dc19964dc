/*
 * Holds a topic's id, image, title and url as strings, which are stored and returned unchanged
 * with no checks. The class is Serializable with a fixed serialVersionUID of 1. toString prints
 * all four fields, showing null for any that is unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TopicModel implements Serializable {

	/**
	 * 话题搭配内容简介
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	
	private String image;
	
	private String title;
	
	private String url;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "TopicModel [id=" + id + ", image=" + image + ", title=" + title
				+ ", url=" + url + "]";
	}

	
}

/*
 * Holds one entry of four strings, a url, a title, an image and an item id, each exposed through a
 * getter and a setter.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AdvModel implements Serializable {
	/**
	 * A fixed serialVersionUID of 1L keeps the stream id stable, so compatible field changes still
	 * read older serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	private String title;
	private String image;
	private String itemId;

	public String getImage() {
		return image;
	}

	public String getItem_id() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItem_id(String itemId) {
		this.itemId = itemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "AdvModel [url=" + url + ", title=" + title + ", image="
				+ image + ", item_id=" + itemId + "]";
	}
	
}

/*
 * Holds one entry of a TotallookModel list: an id, a title and an image string. Values pass
 * through the setters unchanged, and toString prints all three, showing null for any not yet set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TotallookItemModel implements Serializable {

	/**
	 * 整体搭配内容简介
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String image;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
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

	@Override
	public String toString() {
		return "TotallookItemModel [id=" + id + ", title=" + title + ", image="
				+ image + "]";
	}

}

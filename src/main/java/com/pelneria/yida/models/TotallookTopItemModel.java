/*
 * Holds one entry as id, title, image and type strings; it has the same three fields as
 * TotallookItemModel plus type. Values are stored unchanged, and toString prints all four, showing
 * null for any that is unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TotallookTopItemModel implements Serializable {

	/**
	 * 整体搭配顶部列表热门标签内容简介
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String image;
	private String type;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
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

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TotallookTopItemModel [id=" + id + ", title=" + title
				+ ", image=" + image + ", type=" + type + "]";
	}

}

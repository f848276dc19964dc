/*
 * Holds one quick-match result entry as Strings: a type tag, an id, a title, an image reference
 * and that image's width and height, each read and written unchanged.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * “快速穿衣O2O”返回实体
 */
public class FastMatchModel implements Serializable {
	private String type;
	private String id;
	private String title;
	private String image;

	/**
	 * Width and height arrive as text; sizing a view from them means parsing both, and parsing
	 * fails on null or non-numeric values.
	 */
	private String img_w;
	private String img_h;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImg_h() {
		return img_h;
	}

	public String getImg_w() {
		return img_w;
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

	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}

	public void setImg_w(String img_w) {
		this.img_w = img_w;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "FastMatchModel [type=" + type + ", id=" + id + ", title="
				+ title + ", image=" + image + ", img_w=" + img_w + ", img_h="
				+ img_h + "]";
	}

}

/*
 * Serializable holder for an image name, width, height, name and id, all strings, set and read
 * through plain accessors; PollyAddItemListModel carries a list of these.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SearchLibrayModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String image;//": "e87d1500-cae0-11e5-8e8b-482ae305a283.jpg",
	/**
	 * Width and height are text, so an aspect ratio needs parsing: 354 over 500 is 0.708 as floats
	 * but 0 in int division.
	 */
	private String img_w;//": "354",
	private String img_h;//": "500",
	private String name;//": "analytics",
	private String id;//": "e87d1500-cae0-11e5-8e8b-482ae305a283"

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

	public String getName() {
		return name;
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

	public void setName(String name) {
		this.name = name;
	}
	

	@Override
	public String toString() {
		return "SearchLibrayModel [image=" + image + ", img_w=" + img_w
				+ ", img_h=" + img_h + ", name=" + name + ", id=" + id + "]";
	}


}

/*
 * Holds one entry's name, an int imageId, and image, other and extra strings, with plain accessors
 * and a toString that prints all five.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NewMyPageModel implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * An int, so it reads 0 until setImageId is called; the string image field is separate and is
	 * not derived from it.
	 */
	private int imageId;
	private String other;
	private String image;
	private String extra;
	
	public String getExtra() {
		return extra;
	}
	public String getImage() {
		return image;
	}
	public int getImageId() {
		return imageId;
	}
	public String getName() {
		return name;
	}
	public String getOther() {
		return other;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOther(String other) {
		this.other = other;
	}
	@Override
	public String toString() {
		return "NewMyPageModel [name=" + name + ", imageId=" + imageId
				+ ", other=" + other + ", image=" + image + ", extra=" + extra
				+ "]";
	}
	

}

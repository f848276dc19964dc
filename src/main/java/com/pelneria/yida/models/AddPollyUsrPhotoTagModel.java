/*
 * Holds an image string with its pixel width and height, plus brand, style and scene strings, all
 * set and read through plain accessors. The width and height accessors are named image_w and
 * image_h, so anything that maps by accessor name sees those names rather than the field names.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a member changes it.
 */
public class AddPollyUsrPhotoTagModel implements Serializable{
	private String image;
	/**
	 * Width and height are ints, so they default to 0 until set, and nothing here checks that they
	 * are positive.
	 */
	private int imageWidth;
	private int imageHeight;
	private String brand;
	private String style;
	private String scene;
	public String getBrand() {
		return brand;
	}
	public String getImage() {
		return image;
	}
	public int getImage_h() {
		return imageHeight;
	}
	public int getImage_w() {
		return imageWidth;
	}
	public String getScene() {
		return scene;
	}
	public String getStyle() {
		return style;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImage_h(int imageHeight) {
		this.imageHeight = imageHeight;
	}
	public void setImage_w(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	@Override
	public String toString() {
		return "AddPollyUsrPhotoTagModel [image=" + image + ", image_w="
				+ imageWidth + ", image_h=" + imageHeight + ", brand=" + brand
				+ ", style=" + style + ", scene=" + scene + "]";
	}
	
}

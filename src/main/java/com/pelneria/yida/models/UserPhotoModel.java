/*
 * Describes one photo by an image string, a path string and an integer width and height. The two
 * size fields use the underscore accessor names image_w and image_h. It is Serializable with
 * serialVersionUID fixed at 1, and unset dimensions read as 0.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class UserPhotoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;
	private String path;
	private int imageW;
	private int imageH;

	public String getImage() {
		return image;
	}

	public int getImage_h() {
		return imageH;
	}

	public int getImage_w() {
		return imageW;
	}

	public String getPath() {
		return path;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImage_h(int imageH) {
		this.imageH = imageH;
	}

	public void setImage_w(int imageW) {
		this.imageW = imageW;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "UserPhotoModel [image=" + image + ", path=" + path
				+ ", image_w=" + imageW + ", image_h=" + imageH + "]";
	}

}

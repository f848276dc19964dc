/*
 * Serializable pair of strings, an image path and an id, stored and returned unchanged by the
 * setters and getters, with toString joining both for logging.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PollyCutImgModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;// 剪辑的图片全路径
	private String cut_id;// 当前图片的id

	public String getCut_id() {
		return cut_id;
	}

	public String getImage() {
		return image;
	}

	public void setCut_id(String cut_id) {
		this.cut_id = cut_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return "PollyCutImgModel [image=" + image + ", cut_id=" + cut_id + "]";
	}

}

/*
 * Wraps a single image string for one banner entry, with a getter, setter and toString around it.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 广界返回的关注的图片实体
 */
public class GuangjieBannerArrayModel implements Serializable{

	 private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return "GuangjieBannerArrayModel [image=" + image + "]";
	}
	
	
}

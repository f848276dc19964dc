/*
 * Pairs an uploaded image's id with its name. FashClubPublishModel and FashClubPublishCmmtModel
 * both hold lists of these, and toString prints the two fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 上传图片的id与名称
 */
public class FashClubUploadImageModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Id of the uploaded image, null until set.
	 */
	private String image_id;
	
	private String image_name;

	
	public String getImage_id() {
		return image_id;
	}

	public String getImage_name() {
		return image_name;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}
	
	@Override
	public String toString() {
		return "FashClubUploadImageModel [image_id=" + image_id + ", image_name=" + image_name + "]";
	}
}

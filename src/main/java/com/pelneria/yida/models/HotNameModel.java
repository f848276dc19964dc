/*
 * Holds one hot search term with its image, type and sub type as text. It stores and returns
 * values unchanged and prints them in toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class HotNameModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 热搜词汇
	 * */
	private String keyword;

	private String image;

	/**
	 * type and sub_type are plain strings with no meaning given to them here.
	 */
	private String sub_type;

	private String type;

	public String getImage() {
		return image;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getSub_type() {
		return sub_type;
	}

	public String getType() {
		return type;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "HotNameModel [keyword=" + keyword + ", image=" + image
				+ ", sub_type=" + sub_type + ", type=" + type + "]";
	}

	
	

}

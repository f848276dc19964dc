/*
 * Plain serializable entry with id, title, info and image strings; FindModel uses it as the
 * element type of its list, and each accessor reads or writes one field unchanged.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class FindItemModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String info;
	private String image;
	
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getInfo() {
		return info;
	}
	public String getTitle() {
		return title;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "FindItemModel [id=" + id + ", title=" + title + ", info="
				+ info + ", image=" + image + "]";
	}
}

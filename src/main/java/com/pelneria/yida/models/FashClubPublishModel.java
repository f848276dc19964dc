/*
 * Collects the fields for publishing a new post: type, label id, place, title, body text in info,
 * show type, and the uploaded images as FashClubUploadImageModel entries. All scalar fields are
 * strings with no checks, so whatever a setter receives is exactly what a getter returns. The
 * image list starts empty rather than null.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  发布帖子
 */
public class FashClubPublishModel implements Serializable {
	
	/** serialVersionUID   */
	private static final long serialVersionUID = 1L;
	
	 /** type  */
	private String type;
	/** label_id  */
 	private String label_id;
 	/** place  */
 	private String place;
 	/** title  */
 	private String title;
 	/** info  */
 	private String info;
 	/** show_type */
 	private String show_type;
 	/** 多个上传的图片 */
 	private List<FashClubUploadImageModel> image = new ArrayList<FashClubUploadImageModel>();
	
 	
 	
 	/**
 	 * Returns the live list, so callers append uploaded images to it in place.
 	 */
 	public List<FashClubUploadImageModel> getImage() {
		return image;
	}
 	
 	public String getInfo() {
		return info;
	}
 	
 	public String getLabel_id() {
		return label_id;
	}
 	
 	public String getPlace() {
		return place;
	}
 	
 	
 	public String getShow_type() {
		return show_type;
	}
 	
 	public String getTitle() {
		return title;
	}
 	
 	public String getType() {
		return type;
	}
 	
 	/**
 	 * Replaces the list by reference; passing null makes getImage return null.
 	 */
 	public void setImage(List<FashClubUploadImageModel> image) {
		this.image = image;
	}
 	
 	public void setInfo(String info) {
		this.info = info;
	}
 	
 	public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}
 	
 	public void setPlace(String place) {
		this.place = place;
	}
 	
 	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}
 	
 	public void setTitle(String title) {
		this.title = title;
	}
 	
 	public void setType(String type) {
		this.type = type;
	}
 	
 	
 	/**
 	 * Prints every field, rendering the images through each entry's own toString.
 	 */
 	@Override
 	public String toString() {
 		return "FashClubPublishModel [type=" + type + ", label_id=" + label_id + ", place=" + place + ", title="
 				+ title + ", info=" + info + ", show_type=" + show_type + ", image=" + image + "]";
 	}
}

/*
 * Serializable holder for five strings, image, count, self flag, id and title, read and written
 * through plain accessors; RelevantMatchZuModel pairs two of these as left and right.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class RelevantMatchModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String image;// "1”,
	/**
	 * The count is text, so showing one more means parsing "100", adding one and storing "101"
	 * back through setPickup_count.
	 */
	private String pickup_count;// "100",
	private String self_pickup;// "0"
	private String id;
	private String title;
	
	
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getPickup_count() {
		return pickup_count;
	}
	public String getSelf_pickup() {
		return self_pickup;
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
	public void setPickup_count(String pickup_count) {
		this.pickup_count = pickup_count;
	}
	public void setSelf_pickup(String self_pickup) {
		this.self_pickup = self_pickup;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "RelevantMatchModel [image=" + image + ", pickup_count="
				+ pickup_count + ", self_pickup=" + self_pickup + ", id=" + id
				+ ", title=" + title + "]";
	}

	

	
}

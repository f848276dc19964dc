/*
 * Holds one conversation entry's user id, name, slogan, image and time as Strings, filled and read
 * through plain accessors.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming fields breaks reading older serialized copies.
 */
public class NewPrivateLetterModel implements Serializable{
	
	
	private String usrid;
	private String name;
	private String slogan;
	private String image;
	private String time;
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	public String getSlogan() {
		return slogan;
	}
	public String getTime() {
		return time;
	}
	public String getUsrid() {
		return usrid;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}
	@Override
	public String toString() {
		return "NewPrivateLetterModel [usrid=" + usrid + ", name=" + name
				+ ", slogan=" + slogan + ", image=" + image + ", time=" + time
				+ "]";
	}
	
	
}

/*
 * Holds a friend suggestion for quick adding: an id, a display name and a picture string. Each
 * stays null until its setter runs, and toString prints all three.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 *   快速加好友
 */
public class FaceBookFriendModel implements Serializable{
	
	/** id */
	private String id;

	/** name */
	private String name;
	
	/** 头像  */
	private String picture;
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	@Override
	public String toString() {
		return "FaceBookFriendModel [id=" + id + ", name=" + name + ", picture=" + picture + "]";
	}
	
}

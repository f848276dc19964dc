/*
 * Holds one contact entry with user id, name, slogan, image and attention value, all Strings
 * passed through plain getters and setters.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class FriendsModel  implements Serializable{
	
	 // 通讯录实体类    
	private String usrid;
	private String name;
	private String slogan;
	private String image;
	/**
	 * Kept as text; the class does not limit it to particular values, so callers decide what each
	 * value means.
	 */
	private String attention;
	
	public String getAttention() {
		return attention;
	}
	public String getImage() {
		return image;
	}
	
	public String getName() {
		return name;
	}
	public String getSlogan() {
		return slogan;
	}
	public String getUsrid() {
		return usrid;
	}
	
	public void setAttention(String attention) {
		this.attention = attention;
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
	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}
	
	@Override
	public String toString() {
		// Prints all five fields in declaration order, with unset ones as "null".
		return "FriendsModel [usrid=" + usrid + ", name=" + name + ", slogan="
				+ slogan + ", image=" + image + ", attention=" + attention
				+ "]";
	}
	
	
}

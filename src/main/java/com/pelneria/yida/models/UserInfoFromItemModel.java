/*
 * Holds a user's user_id, user_icon, user_name, user_level, attention and main_url as strings,
 * passed through unchanged by plain getters and setters. Unset fields stay null, and toString
 * prints them as null.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class UserInfoFromItemModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private String user_icon;
	private String user_name;
	private String user_level;
	private String attention;
	private String main_url;
	
	/**
	 * This static accessor returns the fixed serialVersionUID value 1. It is not an instance
	 * property and does not appear in toString.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAttention() {
		return attention;
	}
	public String getMain_url() {
		return main_url;
	}
	public String getUser_icon() {
		return user_icon;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_level() {
		return user_level;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAttention(String attention) {
		this.attention = attention;
	}
	public void setMain_url(String main_url) {
		this.main_url = main_url;
	}
	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	@Override
	public String toString() {
		return "UserInfoFromItemModel [user_id=" + user_id + ", user_icon="
				+ user_icon + ", user_name=" + user_name + ", user_level="
				+ user_level + ", attention=" + attention + ", main_url="
				+ main_url + "]";
	}
}

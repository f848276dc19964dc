/*
 * Holds one user's profile page: identity and display fields, background, attention value,
 * introduction, age and body figures, plus a list of FindItemModel entries. Every scalar is a
 * String stored as given, and the list is the only nested data. Serializing or printing a
 * FindModel also serializes or prints each entry in that list.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的Model
 */
public class FindModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String user_icon;
	private String user_name;
	private String user_level;
	private String user_bg;
	private String user_att;
	private String introduce;
	/**
	 * Age and body figures are strings, so any numeric use needs parsing, and no range or unit is
	 * enforced.
	 */
	private String age;
	private String body_fat;
	private String body_high;

	/**
	 * Starts empty, so getList returns an empty list rather than null until setList stores
	 * something else; setList keeps the caller's reference without copying.
	 */
	private List<FindItemModel> list = new ArrayList<FindItemModel>();

	public String getAge() {
		return age;
	}

	public String getBody_fat() {
		return body_fat;
	}

	public String getBody_high() {
		return body_high;
	}

	public String getIntroduce() {
		return introduce;
	}

	/**
	 * Returns the live list; entries added through it become part of this profile.
	 */
	public List<FindItemModel> getList() {
		return list;
	}

	public String getUser_att() {
		return user_att;
	}

	public String getUser_bg() {
		return user_bg;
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

	public void setAge(String age) {
		this.age = age;
	}

	public void setBody_fat(String body_fat) {
		this.body_fat = body_fat;
	}

	public void setBody_high(String body_high) {
		this.body_high = body_high;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setList(List<FindItemModel> list) {
		this.list = list;
	}

	public void setUser_att(String user_att) {
		this.user_att = user_att;
	}

	public void setUser_bg(String user_bg) {
		this.user_bg = user_bg;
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
		// Appends the list last, which prints each entry through FindItemModel's toString.
		return "FindModel [user_id=" + user_id + ", user_icon=" + user_icon
				+ ", user_name=" + user_name + ", user_level=" + user_level
				+ ", user_bg=" + user_bg + ", user_att=" + user_att
				+ ", introduce=" + introduce + ", age=" + age + ", body_fat="
				+ body_fat + ", body_high=" + body_high + ", list=" + list
				+ "]";
	}
}

/*
 * Holds a user's profile fields, namely id, level, name, slogan, icon, attHave, age, bodyFat and
 * bodyHigh. All of them are strings, exposed through snake_case accessors such as getUser_id and
 * getBody_fat.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AttAndFansModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String level;
	private String name;
	private String slogan;
	private String icon;
	private String attHave;
	/**
	 * age, bodyFat and bodyHigh are stored as strings, so any arithmetic on them needs parsing,
	 * with a check for null or non-numeric text first.
	 */
	private String age;
	private String bodyFat;
	private String bodyHigh;

	public String getAge() {
		return age;
	}

	public String getAtt_have() {
		return attHave;
	}

	public String getBody_fat() {
		return bodyFat;
	}

	public String getBody_high() {
		return bodyHigh;
	}

	public String getIcon() {
		return icon;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getUser_id() {
		return userId;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAtt_have(String attHave) {
		this.attHave = attHave;
	}

	public void setBody_fat(String bodyFat) {
		this.bodyFat = bodyFat;
	}

	public void setBody_high(String bodyHigh) {
		this.bodyHigh = bodyHigh;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setUser_id(String userId) {
		this.userId = userId;
	}

	/**
	 * The labels in toString follow the accessor names, such as body_fat, not the field names.
	 */
	@Override
	public String toString() {
		return "AttAndFansModel [user_id=" + userId + ", level=" + level
				+ ", name=" + name + ", slogan=" + slogan + ", icon=" + icon
				+ ", att_have=" + attHave + ", age=" + age + ", body_fat="
				+ bodyFat + ", body_high=" + bodyHigh + "]";
	}
	
}

/*
 * Stores one user's profile as eleven Strings, including counts, body measurements, age and sex,
 * with a plain getter and setter for each. Nothing is parsed or validated, so a caller that needs
 * a number from age or body_high converts the text itself and handles null.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the fields change, and
 * older serialized copies then stop loading.
 */
public class NewUserModel implements Serializable {
	private String usrid;
	private String name;
	private String head_url;
	private String level;
	private String att_other;
	private String att_self;
	private String style;
	private String body_high;
	private String body_fat;

	private String age;
	private String sex;

	public String getAge() {
		return age;
	}

	public String getAtt_other() {
		return att_other;
	}

	public String getAtt_self() {
		return att_self;
	}

	public String getBody_fat() {
		return body_fat;
	}

	public String getBody_high() {
		return body_high;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getStyle() {
		return style;
	}

	public String getUsrid() {
		return usrid;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAtt_other(String att_other) {
		this.att_other = att_other;
	}

	public void setAtt_self(String att_self) {
		this.att_self = att_self;
	}

	public void setBody_fat(String body_fat) {
		this.body_fat = body_fat;
	}

	public void setBody_high(String body_high) {
		this.body_high = body_high;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * The parameter is named id but writes usrid, which getUsrid returns and toString prints.
	 */
	public void setUsrid(String id) {
		this.usrid = id;
	}

	@Override
	public String toString() {
		// Prints every field, and unset ones show as null.
		return "NewUserModel [usrid=" + usrid + ", name=" + name
				+ ", head_url=" + head_url + ", level=" + level
				+ ", att_other=" + att_other + ", att_self=" + att_self
				+ ", style=" + style + ", body_high=" + body_high
				+ ", body_fat=" + body_fat + ", age=" + age + ", sex=" + sex
				+ "]";
	}

}

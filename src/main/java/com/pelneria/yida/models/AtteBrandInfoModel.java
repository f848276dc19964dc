/*
 * Holds a user id, icon, name and slogan plus three numbered brand url strings. All start null and
 * are exposed through snake_case accessors.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AtteBrandInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String icon;
	private String name;
	private String slogan;
	/**
	 * The three url slots are separate fields, not a list, so a fourth would need a new field, its
	 * two accessors and a toString entry. Slots that are never set stay null.
	 */
	private String brandUrl1;
	private String brandUrl2;
	private String brandUrl3;

	public String getBrand_url_1() {
		return brandUrl1;
	}

	public String getBrand_url_2() {
		return brandUrl2;
	}

	public String getBrand_url_3() {
		return brandUrl3;
	}

	public String getIcon() {
		return icon;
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

	public void setBrand_url_1(String brandUrl1) {
		this.brandUrl1 = brandUrl1;
	}

	public void setBrand_url_2(String brandUrl2) {
		this.brandUrl2 = brandUrl2;
	}

	public void setBrand_url_3(String brandUrl3) {
		this.brandUrl3 = brandUrl3;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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
	 * Every field is printed in declaration order, and unset ones print as null.
	 */
	@Override
	public String toString() {
		return "AtteBrandInfoModel [user_id=" + userId + ", icon=" + icon
				+ ", name=" + name + ", slogan=" + slogan + ", brand_url_1="
				+ brandUrl1 + ", brand_url_2=" + brandUrl2 + ", brand_url_3="
				+ brandUrl3 + "]";
	}
	
}

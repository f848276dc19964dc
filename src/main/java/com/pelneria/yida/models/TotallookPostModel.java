/*
 * Collects filter values for a search as strings: brand_1, brand_2, style, scene, color, birthday,
 * stature, weight and catalog. Nothing here checks or fills a field, so any field left unset stays
 * null, and whoever builds the request must decide how to treat nulls. Numeric values such as
 * weight are not parsed, so their format is whatever the caller stored.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TotallookPostModel implements Serializable {

	/**
	 * 整体搭配传入搜索参数
	 */
	private static final long serialVersionUID = 1L;

	private String brand_1;
	private String brand_2;
	private String style;
	private String scene;
	private String color;
	private String birthday;

	private String stature;
	private String weight;
	private String catalog;

	public String getBirthday() {
		return birthday;
	}

	public String getBrand_1() {
		return brand_1;
	}

	public String getBrand_2() {
		return brand_2;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getColor() {
		return color;
	}

	public String getScene() {
		return scene;
	}

	public String getStature() {
		return stature;
	}

	public String getStyle() {
		return style;
	}

	public String getWeight() {
		return weight;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBrand_1(String brand_1) {
		this.brand_1 = brand_1;
	}

	public void setBrand_2(String brand_2) {
		this.brand_2 = brand_2;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setStature(String stature) {
		this.stature = stature;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Prints all nine fields in declaration order, which shows at a glance which filters were
		// left null.
		return "TotallookPostModel [brand_1=" + brand_1 + ", brand_2="
				+ brand_2 + ", style=" + style + ", scene=" + scene + ", color="
				+ color + ", birthday=" + birthday + ", stature=" + stature
				+ ", weight=" + weight + ", catalog=" + catalog + "]";
	}

}

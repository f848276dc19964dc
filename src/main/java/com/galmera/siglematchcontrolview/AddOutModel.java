/*
 * Serializable flat record of float geometry values and string fields, with snake_case names such
 * as item_id, cut_id, img_url, can_buy and discount_price. Each field has only a plain getter and
 * setter, and the class does no conversion or validation between them.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;

public class AddOutModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	/**
	 * Float fields default to 0.0f and string fields to null until their setters run.
	 */
	private float w;
	private float h;
	private float sw;
	private float sh;
	private float cx;
	private float cy;
	private String item_id;
	private String cut_id;
	private float ro;
	/**
	 * A String here, unlike the boolean flip flag in AddModel, so any conversion between the two
	 * must be done by the caller.
	 */
	private String flip;
	private String image;
	private String img_url;
	/**
	 * Both kept as strings; reading them as a flag or a number means parsing them outside this
	 * class.
	 */
	private String can_buy;
	private String discount_price;

	public String getCan_buy() {
		return can_buy;
	}

	public String getCut_id() {
		return cut_id;
	}

	public float getCx() {
		return cx;
	}

	public float getCy() {
		return cy;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getFlip() {
		return flip;
	}

	public float getH() {
		return h;
	}

	public String getImage() {
		return image;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getItem_id() {
		return item_id;
	}

	public float getRo() {
		return ro;
	}

	public float getSh() {
		return sh;
	}

	public float getSw() {
		return sw;
	}

	public String getType() {
		return type;
	}

	public float getW() {
		return w;
	}

	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}

	public void setCut_id(String cut_id) {
		this.cut_id = cut_id;
	}

	public void setCx(float cx) {
		this.cx = cx;
	}

	public void setCy(float cy) {
		this.cy = cy;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setFlip(String flip) {
		this.flip = flip;
	}

	public void setH(float h) {
		this.h = h;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setRo(float ro) {
		this.ro = ro;
	}

	public void setSh(float sh) {
		this.sh = sh;
	}

	public void setSw(float sw) {
		this.sw = sw;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setW(float w) {
		this.w = w;
	}

	@Override
	public String toString() {
		// Builds one line with every field in declaration order; null strings print as "null" and
		// floats use Java's default float formatting, e.g. 1.5.
		return "AddOutModel [type=" + type + ", w=" + w + ", h=" + h + ", sw="
				+ sw + ", sh=" + sh + ", cx=" + cx + ", cy=" + cy
				+ ", item_id=" + item_id + ", cut_id=" + cut_id + ", ro=" + ro
				+ ", flip=" + flip + ", image=" + image + ", img_url="
				+ img_url + ", can_buy=" + can_buy + ", discount_price="
				+ discount_price + "]";
	}

	

}

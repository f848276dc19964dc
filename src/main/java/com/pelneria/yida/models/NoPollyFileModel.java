/*
 * Describes one published image item: a type, an int width and height, two image strings, a label,
 * and can_buy, pickup_count and self_pickup kept as Strings. Accessors pass values through
 * unchanged, and toString prints all nine fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NoPollyFileModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	/**
	 * Both ints default to 0 when no size is set, so a 0 cannot be told apart from a missing
	 * value.
	 */
	private int img_w;
	private int img_h;

	private String img_url;
	private String label;
	private String image;

	/** 大于0 表示可以购买, 反之则不能购买 */
	private String can_buy;

	/** 赞数量 */
	private String pickup_count;
	/** 自己发布的时候，自己是否点赞 */
	private String self_pickup;

	/**
	 * Returns the raw text; checking it against zero means parsing it first, and a null or
	 * non-numeric value is passed on as is.
	 */
	public String getCan_buy() {
		return can_buy;
	}

	public String getImage() {
		return image;
	}

	public int getImg_h() {
		return img_h;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getImg_w() {
		return img_w;
	}

	public String getLabel() {
		return label;
	}

	public String getPickup_count() {
		return pickup_count;
	}

	public String getSelf_pickup() {
		return self_pickup;
	}

	public String getType() {
		return type;
	}

	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImg_h(int img_h) {
		this.img_h = img_h;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setImg_w(int img_w) {
		this.img_w = img_w;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPickup_count(String pickup_count) {
		this.pickup_count = pickup_count;
	}

	public void setSelf_pickup(String self_pickup) {
		this.self_pickup = self_pickup;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "NoPollyFileModel [type=" + type + ", img_w=" + img_w
				+ ", img_h=" + img_h + ", img_url=" + img_url + ", label="
				+ label + ", image=" + image + ", can_buy=" + can_buy
				+ ", pickup_count=" + pickup_count + ", self_pickup="
				+ self_pickup + "]";
	}

}

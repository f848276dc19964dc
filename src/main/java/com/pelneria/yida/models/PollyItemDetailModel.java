/*
 * Serializable record of one item's details: text fields, two int image dimensions, three string
 * lists and a list of AdvModel banners. Every member is a plain getter or setter that stores or
 * returns the reference it is given, with no validation or copying, and toString concatenates
 * every field. Only the banner list starts non-null; the other lists stay null until they are set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PollyItemDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;// ": "analytics",
	private String img_url;
	private String image;// ": "36f32e80-c9b8-11e5-a4f2-00163e024edd.jpg",
	/**
	 * Width and height are ints, unlike the string sizes in RelativeUnit2Model, and default to 0
	 * when never set; a ratio computed as img_w / img_h in int arithmetic truncates, so 354 / 500
	 * gives 0 unless one side is cast to float first.
	 */
	private int img_w;// ": "354",
	private int img_h;// ": "500",
	private String can_buy;// ",": "y",
	private String info;// ":"This is a very nice dress, 名牌",
	/**
	 * Price is free text, so any currency symbol stays inside the string; price_prefix is held
	 * separately and nothing here joins the two.
	 */
	private String price;// ": "$101",
	private String buy_url;
	private String type;// ": "1",
	private String item_id;// ": "36f32e80-c9b8-11e5-a4f2-00163e024edd"
	private String source;// 来源
	private String price_prefix;// - 货币
	/**
	 * These three lists start null and are returned as stored, so callers must null-check them
	 * before iterating.
	 */
	private List<String> brand_list;// ":["3c","4d"],
	private List<String> style_list;// ":["3c","4d"],
	private List<String> scene_list;// ":["3c","4d"]
	/**
	 * Initialised to an empty ArrayList so getBanner_image returns an empty list rather than null
	 * until setBanner_image replaces it; passing null to that setter removes this guarantee.
	 */
	private List<AdvModel> banner_image = new ArrayList<AdvModel>();//广告图片
	/**
	 * Held as a string flag; nothing in this class interprets its value.
	 */
	private String self_favore;//是否被自己挑过

	

	/**
	 * Returns the live list, so adding to it changes this object's banners directly.
	 */
	public List<AdvModel> getBanner_image() {
		return banner_image;
	}

	public List<String> getBrand_list() {
		return brand_list;
	}

	public String getBuy_url() {
		return buy_url;
	}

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

	public String getInfo() {
		return info;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getPrice() {
		return price;
	}

	public String getPrice_prefix() {
		return price_prefix;
	}

	public List<String> getScene_list() {
		return scene_list;
	}

	public String getSelf_favore() {
		return self_favore;
	}

	public String getSource() {
		return source;
	}

	public List<String> getStyle_list() {
		return style_list;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stores the caller's list without copying, so later changes made by the caller show through
	 * here.
	 */
	public void setBanner_image(List<AdvModel> banner_image) {
		this.banner_image = banner_image;
	}

	public void setBrand_list(List<String> brand_list) {
		this.brand_list = brand_list;
	}

	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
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

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_prefix(String price_prefix) {
		this.price_prefix = price_prefix;
	}

	public void setScene_list(List<String> scene_list) {
		this.scene_list = scene_list;
	}

	public void setSelf_favore(String self_favore) {
		this.self_favore = self_favore;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStyle_list(List<String> style_list) {
		this.style_list = style_list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Null strings and lists print as null, and lists use their own toString, so banner entries
	 * print through AdvModel's toString.
	 */
	@Override
	public String toString() {
		return "PollyItemDetailModel [title=" + title + ", img_url=" + img_url
				+ ", image=" + image + ", img_w=" + img_w + ", img_h=" + img_h
				+ ", can_buy=" + can_buy + ", info=" + info + ", price="
				+ price + ", buy_url=" + buy_url + ", type=" + type
				+ ", item_id=" + item_id + ", source=" + source
				+ ", price_prefix=" + price_prefix + ", brand_list="
				+ brand_list + ", style_list=" + style_list + ", scene_list="
				+ scene_list + ", banner_image=" + banner_image
				+ ", self_favore=" + self_favore + "]";
	}

	
	
}

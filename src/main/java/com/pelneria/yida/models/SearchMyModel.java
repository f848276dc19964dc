/*
 * Holds one search result entry as plain strings: image and banner links, img_w, img_h,
 * image_size, id, title, type, source, price, old_price, price_prefix, self_favour and can_buy.
 * Every field is set and read through a matching setter and getter with no checks or conversion.
 * Numeric values such as prices and image dimensions therefore stay as text, and any parsing is
 * left to the caller. The class is Serializable, and toString lists all fourteen fields in
 * declaration order.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SearchMyModel implements Serializable {

	/**
	 * 搜索返回
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields that are never set stay null, so the getters return null rather than an empty string,
	 * and toString prints them as the word null.
	 */
	private String image;
	private String img_w;
	private String img_h;
	private String banner_image;
	private String id;
	private String title;
	private String type;
	private String image_size;
	private String source;
	private String price;
	private String old_price;
	private String self_favour;
	private String price_prefix;
	private String can_buy;
	
	public String getBanner_image() {
		return banner_image;
	}
	public String getCan_buy() {
		return can_buy;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getImage_size() {
		return image_size;
	}
	public String getImg_h() {
		return img_h;
	}
	public String getImg_w() {
		return img_w;
	}
	public String getOld_price() {
		return old_price;
	}
	public String getPrice() {
		return price;
	}
	public String getPrice_prefix() {
		return price_prefix;
	}
	public String getSelf_favour() {
		return self_favour;
	}
	public String getSource() {
		return source;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public void setBanner_image(String banner_image) {
		this.banner_image = banner_image;
	}
	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImage_size(String image_size) {
		this.image_size = image_size;
	}
	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}
	public void setImg_w(String img_w) {
		this.img_w = img_w;
	}
	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPrice_prefix(String price_prefix) {
		this.price_prefix = price_prefix;
	}
	public void setSelf_favour(String self_favour) {
		this.self_favour = self_favour;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		// Each field is joined into one line in declaration order. A null field shows as null, so
		// a partly filled result still prints without error.
		return "SearchMyModel [image=" + image + ", img_w=" + img_w
				+ ", img_h=" + img_h + ", banner_image=" + banner_image
				+ ", id=" + id + ", title=" + title + ", type=" + type
				+ ", image_size=" + image_size + ", source=" + source
				+ ", price=" + price + ", old_price=" + old_price
				+ ", self_favour=" + self_favour + ", price_prefix="
				+ price_prefix + ", can_buy=" + can_buy + "]";
	}
	
	
}

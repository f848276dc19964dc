/*
 * Describes one item shown in a list: ids, a title, two separate image strings, an int width and
 * height, and price, purchase and info text. Everything except img_w and img_h is a String, so
 * numeric-looking values such as price are never parsed here; toString dumps all eleven fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NewMatchChangeSigleModel implements Serializable{
	
	
	
	private static final long serialVersionUID = 1L;
	private String myself;
	private String type;
	
	private String item_id;
	private String title;
	/**
	 * img_url and image are separate fields with independent setters; setting one never fills the
	 * other.
	 */
	private String img_url;
	private String image;
	
	/**
	 * Both dimensions default to 0 when never set, so a caller computing a ratio from img_w and
	 * img_h must guard against dividing by zero.
	 */
	private int img_w;
	private int img_h;
	
	private String can_buy;
	private String info ;
	private String price;
	
	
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
	public String getMyself() {
		return myself;
	}
	public String getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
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
	public void setInfo(String info) {
		this.info = info;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public void setMyself(String myself) {
		this.myself = myself;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "NewMatchChangeSigleModel [myself=" + myself + ", type=" + type
				+ ", item_id=" + item_id + ", title=" + title + ", img_url="
				+ img_url + ", image=" + image + ", img_w=" + img_w
				+ ", img_h=" + img_h + ", can_buy=" + can_buy + ", info="
				+ info + ", price=" + price + "]";
	}
	
	
	
	

}

/*
 * Serializable holder for one item: type, id, title, image URL and name, width, height, purchase
 * flag, info, price and buy URL, all as strings. Accessors store and return values unchanged, and
 * toString prints every field. It matches part of PollyItemDetailModel, except that width and
 * height here are strings rather than ints.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class RelativeUnit2Model implements Serializable{
	private static final long serialVersionUID = 1L;
	private String type;//": "1",
	private String item_id;// ": "36f32e80-c9b8-11e5-a4f2-00163e024edd",
	private String title;//": "名牌",
	private String img_url;
	private String image;// ": "36f32e80-c9b8-11e5-a4f2-00163e024edd.jpg",
	/**
	 * Because the sizes are text, scaling needs both parsed: for width 354 and height 500, drawing
	 * it 177 wide gives 177 * 500 / 354 = 250 high.
	 */
	private String img_w;// ": "354",
	private String img_h;// ": "500",
	/**
	 * Held as a string flag; the class applies no check on its value.
	 */
	private String can_buy;// ",": "y",
	private String info;// ":"This is a very nice dress, 名牌",
	private String price;// ": "$101",
	private String buy_url;
	
	

	public String getBuy_url() {
		return buy_url;
	}

	public String getCan_buy() {
		return can_buy;
	}

	public String getImage() {
		return image;
	}

	public String getImg_h() {
		return img_h;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getImg_w() {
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

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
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

	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setImg_w(String img_w) {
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "RelativeUnit2Model [type=" + type + ", item_id=" + item_id
				+ ", title=" + title + ", img_url=" + img_url + ", image="
				+ image + ", img_w=" + img_w + ", img_h=" + img_h
				+ ", can_buy=" + can_buy + ", info=" + info + ", price="
				+ price + ", buy_url=" + buy_url + "]";
	}

	


	
}

/*
 * Holds one item unit as strings: item_id, price, info, image, buy_url, Pickup_count and
 * Self_pickup. No serialVersionUID is declared, so serialization derives one from the class
 * layout.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SigleDressUnitModel implements Serializable {

	private String item_id;
	private String price;
	private String info;
	private String image;
	private String buy_url;
	private String Pickup_count;
	private String Self_pickup;

	public String getBuy_url() {
		return buy_url;
	}

	public String getImage() {
		return image;
	}

	public String getInfo() {
		return info;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getPickup_count() {
		return Pickup_count;
	}

	public String getPrice() {
		return price;
	}

	public String getSelf_pickup() {
		return Self_pickup;
	}

	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	/**
	 * The field is spelled with a capital P and the parameter with a lower-case p. Java names are
	 * case-sensitive, so the two are different names and the assignment needs no this prefix. If
	 * the two are ever given the same name, this line must gain a this prefix, or it will assign
	 * the parameter to itself.
	 */
	public void setPickup_count(String pickup_count) {
		Pickup_count = pickup_count;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * The case difference is the same as in setPickup_count: Self_pickup is the field and
	 * self_pickup is the parameter.
	 */
	public void setSelf_pickup(String self_pickup) {
		Self_pickup = self_pickup;
	}

	@Override
	public String toString() {
		return "SigleDressUnitModel [item_id=" + item_id + ", price=" + price
				+ ", info=" + info + ", image=" + image + ", buy_url="
				+ buy_url + ", Pickup_count=" + Pickup_count + ", Self_pickup="
				+ Self_pickup + "]";
	}

}

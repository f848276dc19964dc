/*
 * Holds four float values, sw, sh, cx and cy, alongside the string values id, product_id, price,
 * old_price and can_buy. The floats default to 0.0 and the strings to null until they are set, and
 * no setter checks ranges or relates one value to another. There is no toString override, so
 * printing an instance gives only the default class name and hash.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class StackItemViewTagModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private float sw;
	private float sh;
	private float cx;
	private float cy;
	private String id;
	private String product_id;
	private String price;
	private String old_price;
	private String can_buy;
	
	public String getCan_buy() {
		return can_buy;
	}
	public float getCx() {
		return cx;
	}
	public float getCy() {
		return cy;
	}
	public String getId() {
		return id;
	}
	public String getOld_price() {
		return old_price;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_id() {
		return product_id;
	}
	public float getSh() {
		return sh;
	}
	public float getSw() {
		return sw;
	}
	public void setCan_buy(String can_buy) {
		this.can_buy = can_buy;
	}
	public void setCx(float cx) {
		this.cx = cx;
	}
	public void setCy(float cy) {
		this.cy = cy;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSh(float sh) {
		this.sh = sh;
	}
	public void setSw(float sw) {
		this.sw = sw;
	}
	
}

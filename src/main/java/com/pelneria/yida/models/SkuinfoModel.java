/*
 * Holds one SKU's size, color, skuid and price, each as a string with no parsing or validation, so
 * a price such as 99.00 stays text. No serialVersionUID is declared, so serialization derives one
 * from the class layout.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 商品sku信息返回
 */
public class SkuinfoModel implements Serializable {
	
	private String size;
	private String color;
	private String skuid;
	private String price;
	
	public String getColor() {
		return color;
	}
	public String getPrice() {
		return price;
	}
	public String getSize() {
		return size;
	}
	public String getSkuid() {
		return skuid;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	@Override
	public String toString() {
		return "SkuinfoModel [size=" + size + ", color=" + color + ", skuid="
				+ skuid + ", price=" + price + "]";
	}
	
}

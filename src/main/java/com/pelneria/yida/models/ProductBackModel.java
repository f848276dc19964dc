/*
 * Serializable holder for one product line: quantity, SKU id, product id, size, color, price, a
 * second price field, name and description, all strings. Accessors store and return values
 * unchanged, and toString lists every field. ProductModel carries only the first three of these
 * fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ProductBackModel implements Serializable{
	/**
	 * Quantity and prices are text, so multiplying needs both parsed first; joining them as
	 * strings would turn "2" and "101" into "2101" instead of a product.
	 */
	private String quantity;//":"2",
	private String skuid;//":"qeqwet45545",
	private String productid;//": "12345678945321"
	private String size;
	private String color;
	private String price;
	/**
	 * subPrice is stored independently; nothing here computes it from price and quantity, so
	 * callers keep the two consistent themselves.
	 */
	private String subPrice;
	private String productname;
	private String description;
	
	public String getColor() {
		return color;
	}
	public String getDescription() {
		return description;
	}
	public String getPrice() {
		return price;
	}
	
	
	public String getProductid() {
		return productid;
	}
	public String getProductname() {
		return productname;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getSize() {
		return size;
	}
	public String getSkuid() {
		return skuid;
	}
	public String getSubPrice() {
		return subPrice;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	public void setSubPrice(String subPrice) {
		this.subPrice = subPrice;
	}
	@Override
	public String toString() {
		return "ProductBackModel [quantity=" + quantity + ", skuid=" + skuid
				+ ", productid=" + productid + ", size=" + size + ", color="
				+ color + ", price=" + price + ", subPrice=" + subPrice
				+ ", productname=" + productname + ", description="
				+ description + "]";
	}


}

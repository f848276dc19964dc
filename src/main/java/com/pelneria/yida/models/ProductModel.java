/*
 * Serializable triple of strings, quantity, SKU id and product id, set and read through plain
 * accessors; the same three fields open ProductBackModel, which adds size, color, prices, name and
 * description.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ProductModel implements Serializable{
	private String quantity;//":"2",
	private String skuid;//":"qeqwet45545",
	private String productid;//": "12345678945321"
	
	
	public String getProductid() {
		return productid;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getSkuid() {
		return skuid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	@Override
	public String toString() {
		return "ProductModel [quantity=" + quantity + ", skuid=" + skuid
				+ ", productid=" + productid + "]";
	}


}

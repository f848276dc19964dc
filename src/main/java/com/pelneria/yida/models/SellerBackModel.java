/*
 * Groups one seller's name, id and payingPrice strings with a list of ProductBackModel entries.
 * The list is held by reference and stays null until it is set. No serialVersionUID is declared,
 * so Java serialization derives one from the class layout, and adding or removing fields changes
 * that value.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class SellerBackModel implements Serializable {

	private String seller_name;
	
	private String seller_id;
	
	private String payingPrice;
	
	private List<ProductBackModel> productInfo;

	public String getPayingPrice() {
		return payingPrice;
	}

	public List<ProductBackModel> getProductInfo() {
		return productInfo;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setPayingPrice(String payingPrice) {
		this.payingPrice = payingPrice;
	}

	public void setProductInfo(List<ProductBackModel> productInfo) {
		this.productInfo = productInfo;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	@Override
	public String toString() {
		return "SellerBackModel [seller_name=" + seller_name + ", seller_id="
				+ seller_id + ", payingPrice=" + payingPrice + ", productInfo="
				+ productInfo + "]";
	}
	
	

}

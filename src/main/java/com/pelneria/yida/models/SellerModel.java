/*
 * Pairs a seller name and id with a list of ProductModel entries; unlike SellerBackModel, it
 * carries no paying price. The list is stored as given and printed through its own toString, which
 * in turn prints each element.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class SellerModel implements Serializable {

	private String seller_name;
	private String seller_id;
	private List<ProductModel> productInfo;

	public List<ProductModel> getProductInfo() {
		return productInfo;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setProductInfo(List<ProductModel> productInfo) {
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
		return "SellerModel [seller_name=" + seller_name + ", seller_id="
				+ seller_id + ", productInfo=" + productInfo + "]";
	}

}

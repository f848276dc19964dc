/*
 * Pairs a totalPrice string with a list of SellerBackModel entries. The list starts null, and
 * because the total is text, nothing here checks it against the entries.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class ClearingNotifyBackModel implements Serializable{
	private String totalPrice;
	private List<SellerBackModel> sellerInfo;
	public List<SellerBackModel> getSellerInfo() {
		return sellerInfo;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setSellerInfo(List<SellerBackModel> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	@Override
	public String toString() {
		return "ClearingNotifyBackModel [totalPrice=" + totalPrice
				+ ", sellerInfo=" + sellerInfo + "]";
	}
	
}

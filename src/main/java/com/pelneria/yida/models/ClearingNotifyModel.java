/*
 * Holds only a list of SellerModel entries, starting null; ClearingNotifyBackModel has the same
 * shape plus a totalPrice.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class ClearingNotifyModel implements Serializable{
	private List<SellerModel> sellerInfo;

	public List<SellerModel> getSellerInfo() {
		return sellerInfo;
	}

	public void setSellerInfo(List<SellerModel> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

	@Override
	public String toString() {
		return "ClearingNotifyModel [sellerInfo=" + sellerInfo + "]";
	}

}

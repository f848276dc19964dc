/*
 * Holds a buyer name, an address id, an spbill_create_ip string and a list of SellerModel entries.
 * The string fields use underscore accessor names, while the list uses getSellerInfo and
 * setSellerInfo. The setter stores the list reference and the getter returns that same reference,
 * so changes made through it show up in the model.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class WxPrepayModel implements Serializable{
	private String buyersName;
	private String addressId;
	private String spbillCreateIp;
	private List<SellerModel> sellerInfo;
	public String getAddress_id() {
		return addressId;
	}
	public String getBuyers_name() {
		return buyersName;
	}
	public List<SellerModel> getSellerInfo() {
		return sellerInfo;
	}
	public String getSpbill_create_ip() {
		return spbillCreateIp;
	}
	public void setAddress_id(String addressId) {
		this.addressId = addressId;
	}
	public void setBuyers_name(String buyersName) {
		this.buyersName = buyersName;
	}
	public void setSellerInfo(List<SellerModel> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}
	public void setSpbill_create_ip(String spbillCreateIp) {
		this.spbillCreateIp = spbillCreateIp;
	}
	@Override
	public String toString() {
		// Seller entries print through the list's own toString and so depend on
		// SellerModel.toString, and a null list prints as null.
		return "WxPrepayModel [buyers_name=" + buyersName + ", address_id="
				+ addressId + ", spbill_create_ip=" + spbillCreateIp
				+ ", sellerInfo=" + sellerInfo + "]";
	}
	

}

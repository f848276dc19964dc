/*
 * Holds an order's buyer name, recipient, address, phone and address_id as Strings, and a list of
 * seller entries declared at the bottom of the class. The list starts null, and setSellerInfo
 * keeps the given reference, so later edits to that list show here.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

	private String buyers_name;
	private String recipients;
	private String address;
	private String mobile_phone;
	private String address_id;



	public String getAddress() {
		return address;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getBuyers_name() {
		return buyers_name;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public String getRecipients() {
		return recipients;
	}

	/**
	 * Returns null until a list is set, so a loop over it needs a null check.
	 */
	public List<SellerModel> getSellerInfo() {
		return sellerInfo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setBuyers_name(String buyers_name) {
		this.buyers_name = buyers_name;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	public void setSellerInfo(List<SellerModel> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

	@Override
	public String toString() {
		// Includes the seller list through its own toString.
		return "OrderModel [buyers_name=" + buyers_name + ", recipients="
				+ recipients + ", address=" + address + ", mobile_phone="
				+ mobile_phone + ", address_id=" + address_id
				+ ", sellerInfo=" + sellerInfo + "]";
	}

	private List<SellerModel> sellerInfo;

}

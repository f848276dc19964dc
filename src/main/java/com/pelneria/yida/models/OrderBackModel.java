/*
 * Holds an order's buyer, recipient, address, phone, total price and group id as Strings, plus a
 * list of seller entries. The list field is declared last but works like the others: it is null
 * until setSellerInfo runs, and the setter keeps the caller's reference. No serialVersionUID is
 * declared.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class OrderBackModel implements Serializable {

	private String buyers_name;
	private String recipients;
	private String address;
	private String mobile_phone;
	private String totalPrice;
	private String orderGroupId;

	public String getAddress() {
		return address;
	}

	public String getBuyers_name() {
		return buyers_name;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public String getOrderGroupId() {
		return orderGroupId;
	}

	public String getRecipients() {
		return recipients;
	}

	/**
	 * Returns the stored list, or null if it was never set, so callers iterating it must check
	 * first.
	 */
	public List<SellerBackModel> getSellerInfo() {
		return sellerInfo;
	}

	/** 此订单的总价 */
	public String getTotalPrice() {
		// Kept as text, so any sum or comparison needs parsing by the caller.
		return totalPrice;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBuyers_name(String buyers_name) {
		this.buyers_name = buyers_name;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setOrderGroupId(String orderGroupId) {
		this.orderGroupId = orderGroupId;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	public void setSellerInfo(List<SellerBackModel> sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	@Override
	public String toString() {
		return "OrderBackModel [buyers_name=" + buyers_name + ", recipients="
				+ recipients + ", address=" + address + ", mobile_phone="
				+ mobile_phone + ", totalPrice=" + totalPrice
				+ ", orderGroupId=" + orderGroupId + ", sellerInfo="
				+ sellerInfo + "]";
	}

	private List<SellerBackModel> sellerInfo;

}

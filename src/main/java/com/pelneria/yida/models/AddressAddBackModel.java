/*
 * Carries a user id, an address and a receiver name and phone as four strings. The accessors run
 * words together (getReceivedname, getUserid), unlike the camelCase fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AddressAddBackModel implements Serializable{
	private String userId;
	private String address;
	private String receivedName;
	private String receivedPhone;
	public String getAddress() {
		return address;
	}
	public String getReceivedname() {
		return receivedName;
	}
	public String getReceivedphone() {
		return receivedPhone;
	}
	public String getUserid() {
		return userId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setReceivedname(String receivedName) {
		this.receivedName = receivedName;
	}
	public void setReceivedphone(String receivedPhone) {
		this.receivedPhone = receivedPhone;
	}
	public void setUserid(String userId) {
		this.userId = userId;
	}
	/**
	 * A field left null prints as the text null, because string concatenation converts it that
	 * way.
	 */
	@Override
	public String toString() {
		return "AddressAddBackModel [userid=" + userId + ", address="
				+ address + ", receivedname=" + receivedName
				+ ", receivedphone=" + receivedPhone + "]";
	}
    
}

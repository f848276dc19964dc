/*
 * Describes one address record: its id, the address text, and the receiver name and phone, all
 * strings that start null. AddressQueryBackModel keeps a list of these, and its toString nests
 * this class's toString output.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AddressinfoModel implements Serializable {
	/**
	 * The id is a plain string, and nothing here checks it for uniqueness or format.
	 */
	private String addressId;
	private String address;
	private String receivedName;
	private String receivedPhone;
	public String getAddress() {
		return address;
	}
	public String getAddressid() {
		return addressId;
	}
	public String getReceivedname() {
		return receivedName;
	}
	public String getReceivedphone() {
		return receivedPhone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAddressid(String addressId) {
		this.addressId = addressId;
	}
	public void setReceivedname(String receivedName) {
		this.receivedName = receivedName;
	}
	public void setReceivedphone(String receivedPhone) {
		this.receivedPhone = receivedPhone;
	}
	@Override
	public String toString() {
		return "AddressinfoModel [addressid=" + addressId + ", address="
				+ address + ", receivedname=" + receivedName
				+ ", receivedphone=" + receivedPhone + "]";
	}

	
}

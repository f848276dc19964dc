/*
 * Pairs a user id with a list of AddressinfoModel entries. The list starts null rather than empty,
 * so callers must check it before iterating.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class AddressQueryBackModel implements Serializable{
	private String userId;
	private List<AddressinfoModel> addressInfo;
	public List<AddressinfoModel> getAddressinfo() {
		return addressInfo;
	}
	public String getUserid() {
		return userId;
	}
	public void setAddressinfo(List<AddressinfoModel> addressInfo) {
		this.addressInfo = addressInfo;
	}
	public void setUserid(String userId) {
		this.userId = userId;
	}
	/**
	 * Each list entry is printed through AddressinfoModel.toString.
	 */
	@Override
	public String toString() {
		return "AddressQueryBackModel [userid=" + userId + ", Addressinfo="
				+ addressInfo + "]";
	}
	
}

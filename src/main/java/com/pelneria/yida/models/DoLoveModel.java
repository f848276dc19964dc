/*
 * Holds three strings that have no getters or setters here, so toString is the only code shown
 * that reads them.
 */
package com.pelneria.yida.models;

public class DoLoveModel {
	private String attIcon;
	private String attId;
	private String attName;

	@Override
	public String toString() {
		return "DoLoveModel [att_icon=" + attIcon + ", att_id=" + attId
				+ ", att_name=" + attName + "]";
	}

}

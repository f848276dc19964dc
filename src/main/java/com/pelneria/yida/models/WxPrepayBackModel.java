/*
 * Wraps a single prepayId string, exposed under the underscore property name prepay_id and printed
 * with that label.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class WxPrepayBackModel implements Serializable{
	private String prepayId;

	public String getPrepay_id() {
		return prepayId;
	}

	public void setPrepay_id(String prepayId) {
		this.prepayId = prepayId;
	}

	@Override
	public String toString() {
		return "WxPrepayBackModel [prepay_id=" + prepayId + "]";
	}
	
}

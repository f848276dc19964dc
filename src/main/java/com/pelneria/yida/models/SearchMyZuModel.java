/*
 * Wraps a list of SearchMyModel entries so the whole set can be passed or serialized as one
 * object. The list is held by reference and stays null until setSmms is called.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class SearchMyZuModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<SearchMyModel> smms;

	public List<SearchMyModel> getSmms() {
		return smms;
	}

	public void setSmms(List<SearchMyModel> smms) {
		this.smms = smms;
	}

	@Override
	public String toString() {
		return "SearchMyZuModel [smms=" + smms + "]";
	}

}

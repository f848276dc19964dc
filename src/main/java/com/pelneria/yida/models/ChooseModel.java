/*
 * Groups a gpName string with a list of SigleChooseMedel entries, so that a set of entries travels
 * under one name.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String gpName;
	/**
	 * The list starts empty, and getScLists returns the live list rather than a copy, so adding to
	 * it changes this object.
	 */
	private List<SigleChooseMedel> scLists = new ArrayList<SigleChooseMedel>();

	public String getGpName() {
		return gpName;
	}

	public List<SigleChooseMedel> getScLists() {
		return scLists;
	}

	public void setGpName(String gpName) {
		this.gpName = gpName;
	}

	public void setScLists(List<SigleChooseMedel> scLists) {
		this.scLists = scLists;
	}

	@Override
	public String toString() {
		return "ChooseModel [gpName=" + gpName + ", scLists=" + scLists + "]";
	}
}

/*
 * Wraps a list of color strings; the list starts empty rather than null, and the setter replaces
 * it by reference.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 颜色列表
 */
public class ColorsModel implements Serializable {
	private List<String> colorlists = new ArrayList<String>();

	public List<String> getColorlists() {
		return colorlists;
	}

	public void setColorlists(List<String> colorlists) {
		this.colorlists = colorlists;
	}

}

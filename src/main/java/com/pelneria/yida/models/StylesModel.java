/*
 * Wraps one list of strings that is created empty, so getStyleLists returns a usable list until a
 * setter replaces it. The getter hands back that same list, so edits through it change this model.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 风格的list 主要是表示群组 类品 中 styles包含的子品牌品牌群组
 */
public class StylesModel implements Serializable {
	
	private List<String> styleLists = new ArrayList<String>();

	public List<String> getStyleLists() {
		return styleLists;
	}

	public void setStyleLists(List<String> styleLists) {
		this.styleLists = styleLists;
	}
	
	
}

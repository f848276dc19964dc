/*
 * Pairs a tag string with a selected flag that starts false; the flag is changed through
 * setSelected and read through isSelected.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class CardSelectedMenuModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tag;
	private boolean selected;

	public String getTag() {
		return tag;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * The flag prints under the label isSelected, not selected.
	 */
	@Override
	public String toString() {
		return "CardSelectedMenuModel [tag=" + tag + ", isSelected="
				+ selected + "]";
	}
	
}

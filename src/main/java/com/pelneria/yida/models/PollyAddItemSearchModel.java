/*
 * Serializable holder for a single name string, set and read through one accessor pair; toString
 * prints it, showing null when it is unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PollyAddItemSearchModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String name;// "dress",

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "PollyAddItemSearchModel [name=" + name + "]";
	}

}

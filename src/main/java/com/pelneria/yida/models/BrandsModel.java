/*
 * Holds a single name string, starting null, with a getter and setter.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class BrandsModel implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}

/*
 * Describes one share layout entry: a name and a type as strings, plus an int icon value. Unset
 * strings read as null and an unset icon reads as 0, and toString prints all three.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class ShareLayoutModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String name;
	
	private String type;
	
	private int icon;

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ShareLayoutModel [name=" + name + ", type=" + type + ", icon="
				+ icon + "]";
	}

}

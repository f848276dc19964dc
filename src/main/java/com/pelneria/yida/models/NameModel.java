/*
 * Stores an id, a name and an image string for one entry, set and read through plain accessors,
 * with all three null until set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NameModel implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String image;
	public NameModel() {
		super();
	}

	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prints all three fields, so a field that was never set shows as the text null.
		return "NameModel [id=" + id + ", name=" + name + ", image=" + image
				+ "]";
	}

	
}

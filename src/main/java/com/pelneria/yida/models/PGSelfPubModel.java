/*
 * Holds a published entry's title, info, brand, style, scene and body as Strings, set and read
 * through plain accessors with no checks.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PGSelfPubModel implements Serializable {
	
	
	/**
	 * Fixed at 1 so serialized copies survive compatible field additions.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String info;
	private String brand;
	private String style;
	private String scene;
	private String body;
	public String getBody() {
		return body;
	}
	public String getBrand() {
		return brand;
	}

	
	public String getInfo() {
		return info;
	}
	public String getScene() {
		return scene;
	}
	public String getStyle() {
		return style;
	}

	
	public String getTitle() {
		return title;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public void setStyle(String style) {
		this.style = style;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		// Prints all six fields in declaration order; unset ones show as null, so in logs an unset
		// field is distinguishable from an empty string.
		return "PGSelfPubModel [title=" + title + ", info=" + info + ", brand="
				+ brand + ", style=" + style + ", scene=" + scene + ", body="
				+ body + "]";
	}


	


}

/*
 * Serializable placement entry: an id and type string plus top, bottom and left float offsets,
 * with no right edge stored. The floats read as 0.0 when unset, and SaveFastMatchModel holds a
 * list of these entries.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class SaveFastMatchItemModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String type;
	private float top;
	private float bottom;
	private float left;
	
	
	public float getBottom() {
		return bottom;
	}
	public String getId() {
		return id;
	}
	public float getLeft() {
		return left;
	}
	public float getTop() {
		return top;
	}
	public String getType() {
		return type;
	}
	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLeft(float left) {
		this.left = left;
	}
	public void setTop(float top) {
		this.top = top;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "SaveFastMatchItemModel [id=" + id + ", type=" + type
				+ ", top=" + top + ", bottom=" + bottom + ", left=" + left + "]";
	}
	
}

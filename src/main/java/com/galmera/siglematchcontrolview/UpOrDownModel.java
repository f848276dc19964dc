package com.galmera.siglematchcontrolview;

/**
 * An undoable move of a view up (type 1) or down (type -1) in the stack.
 */
public class UpOrDownModel {
	private int id;
	/**
	 * 1 for up, -1 for down; 0 until set.
	 */
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

package com.galmera.siglematchcontrolview;

/**
 * An undoable flip of the view with this id.
 */
public class FilpModel {
	/**
	 * The id of the view whose flip this records; 0 until set.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}

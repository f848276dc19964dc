/*
 * Wraps a CardModel together with a feelLike flag and an int rotation, and can copy itself through
 * getClone.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class CardActionModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean feelLike;
	private CardModel cm;
	private int rotation;

	/**
	 * Builds a new instance field by field. cm is copied through CardModel.getClone when present
	 * and stays null otherwise, while the flag and the rotation are copied as values.
	 */
	public CardActionModel getClone() {

		CardActionModel model = new CardActionModel();
		if (cm != null)
			model.cm = cm.getClone();
		model.feelLike = feelLike;
		model.rotation = rotation;
		return model;
	}

	public CardModel getCm() {
		return cm;
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isFeelLike() {
		return feelLike;
	}

	public void setCm(CardModel cm) {
		this.cm = cm;
	}

	public void setFeelLike(boolean feelLike) {
		this.feelLike = feelLike;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	@Override
	public String toString() {
		return "CardActionModel [feelLike=" + feelLike + ", cm=" + cm
				+ ", rotation=" + rotation + "]";
	}
	
}

/*
 * Serializable pair of RelevantMatchModel references held in left and right slots; each slot is
 * null until set, and toString nests both entries' own output, printing null for an empty slot.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class RelevantMatchZuModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private RelevantMatchModel leftModel;
	private RelevantMatchModel rightModel;
	public RelevantMatchModel getLeftModel() {
		return leftModel;
	}
	public RelevantMatchModel getRightModel() {
		return rightModel;
	}
	public void setLeftModel(RelevantMatchModel leftModel) {
		this.leftModel = leftModel;
	}
	public void setRightModel(RelevantMatchModel rightModel) {
		this.rightModel = rightModel;
	}
	@Override
	public String toString() {
		return "RelevantMatchZuModel [leftModel=" + leftModel + ", rightModel="
				+ rightModel + "]";
	}
	
}

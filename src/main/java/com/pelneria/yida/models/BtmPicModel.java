/*
 * Holds two int ids, selectedId and nomalId, and a boolean flag. The ids default to 0 and the flag
 * to false until set, and nothing here checks the ids.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class BtmPicModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int selectedId;
	private int nomalId;
	private boolean flag;

	public int getNomalId() {
		return nomalId;
	}

	public int getSelectedId() {
		return selectedId;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setNomalId(int nomalId) {
		this.nomalId = nomalId;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

}

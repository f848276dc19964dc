/*
 * Serializable holder for url and cut-id strings in o and n variants plus an int currentId, with
 * plain accessors only and nothing tying the values together.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;

public class CutActionModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String oUrl;
	private String nUrl;
	private String oCutId;
	private String nCutId;
	/**
	 * Defaults to 0 until set; the string fields default to null.
	 */
	private int currentId;

	public int getCurrentId() {
		return currentId;
	}

	public String getnCutId() {
		return nCutId;
	}

	public String getnUrl() {
		return nUrl;
	}

	public String getoCutId() {
		return oCutId;
	}

	public String getoUrl() {
		return oUrl;
	}

	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	public void setnCutId(String nCutId) {
		this.nCutId = nCutId;
	}

	public void setnUrl(String nUrl) {
		this.nUrl = nUrl;
	}

	public void setoCutId(String oCutId) {
		this.oCutId = oCutId;
	}

	public void setoUrl(String oUrl) {
		this.oUrl = oUrl;
	}
	
}

/*
 * Holds the parameters of a pan move as two pairs of strings: the gif URL and cut id of the new
 * image, and those of the old one. Accessor names keep the lower-case n and o prefixes, for
 * example getnUrl and getoCutId.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 平移时的参数
 */
public class CutActionModel  implements Serializable  {
	
	private static final long serialVersionUID = 1L;

	/** 新的那张图gif的Url */
	private String nUrl;
	
	/** 老的那张图gif的Url*/
	private String oUrl;
	
	/** 新的那张图的CutID */
	private String nCutId;
	
	/** 老的那张图的CutID */
	private String oCutId;
	
	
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
	
	@Override
	public String toString() {
		return "CutActionModel [nUrl=" + nUrl + ", oUrl=" + oUrl + ", nCutId=" + nCutId + ", oCutId=" + oCutId + "]";
	}
	
}

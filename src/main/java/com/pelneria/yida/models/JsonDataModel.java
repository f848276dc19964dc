/*
 * Holds one stored block of JSON text with its id, page number and name, all as strings. Nothing
 * here parses or checks the JSON; it is kept and returned as given.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class JsonDataModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String jsonData;
	private String jsonId;
	/**
	 * The page number is text, so page "2" must be parsed before any arithmetic such as moving to
	 * the next page.
	 */
	private String jsonPageNum;
	private String jsonName;
	public String getJsonData() {
		return jsonData;
	}
	public String getJsonId() {
		return jsonId;
	}
	public String getJsonName() {
		return jsonName;
	}
	public String getJsonPageNum() {
		return jsonPageNum;
	}
	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
	public void setJsonId(String jsonId) {
		this.jsonId = jsonId;
	}
	public void setJsonName(String jsonName) {
		this.jsonName = jsonName;
	}
	public void setJsonPageNum(String jsonPageNum) {
		this.jsonPageNum = jsonPageNum;
	}
	@Override
	public String toString() {
		return "JsonDataModel [jsonData=" + jsonData + ", jsonId=" + jsonId
				+ ", jsonPageNum=" + jsonPageNum + ", jsonName=" + jsonName
				+ "]";
	}
	
	

}

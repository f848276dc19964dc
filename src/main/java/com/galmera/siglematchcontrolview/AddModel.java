/*
 * Serializable bag of values describing one added item: ids, position, url strings, size ints, a
 * flip flag, a nested EditModel and a tag JSON string. Each field has a plain getter and setter,
 * and toString prints them all.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;

public class AddModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric fields default to 0 and isNeedFlip to false until set; the string fields and
	 * editModel default to null.
	 */
	private int id;
	private int position;
	private String url;
	private String rootUrl;
	private String uId;
	private String cutId;
	private String type;
	private int needW;
	private int needH;
	private int screenW;
	private boolean isNeedFlip;
	/**
	 * Serializing an AddModel also writes this EditModel, whose transient points are saved by its
	 * own writeObject.
	 */
	private EditModel editModel;
	/**
	 * Held as raw text; nothing here parses or validates it.
	 */
	private String tagJson;

	public String getCutId() {
		return cutId;
	}

	public EditModel getEditModel() {
		return editModel;
	}
	public int getId() {
		return id;
	}
	public int getNeedH() {
		return needH;
	}
	public int getNeedW() {
		return needW;
	}
	public int getPosition() {
		return position;
	}

	public String getRootUrl() {
		return rootUrl;
	}

	public int getScreenW() {
		return screenW;
	}

	public String getTagJson() {
		return tagJson;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getuId() {
		return uId;
	}

	public boolean isNeedFlip() {
		return isNeedFlip;
	}

	public void setCutId(String cutId) {
		this.cutId = cutId;
	}

	public void setEditModel(EditModel editModel) {
		this.editModel = editModel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNeedFlip(boolean isNeedFlip) {
		this.isNeedFlip = isNeedFlip;
	}

	public void setNeedH(int needH) {
		this.needH = needH;
	}

	public void setNeedW(int needW) {
		this.needW = needW;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public void setScreenW(int screenW) {
		this.screenW = screenW;
	}

	public void setTagJson(String tagJson) {
		this.tagJson = tagJson;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	@Override
	public String toString() {
		// The nested editModel is printed through EditModel.toString; a null field prints as
		// "null".
		return "AddModel [id=" + id + ", position=" + position + ", url="
				+ url + ", rootUrl=" + rootUrl + ", uId=" + uId + ", cutId="
				+ cutId + ", type=" + type + ", needW=" + needW + ", needH="
				+ needH + ", screenW=" + screenW + ", isNeedFlip=" + isNeedFlip
				+ ", tagJson=" + tagJson + ", editModel=" + editModel + "]";
	}

	
}

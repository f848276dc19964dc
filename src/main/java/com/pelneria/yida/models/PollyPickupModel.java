/*
 * Serializable holder for a page marker, two image URL strings and a list of SearchMyModel
 * entries, all stored and returned unchanged through plain accessors.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class PollyPickupModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String page;// "1”,
	/**
	 * The two URLs are kept apart and nothing here chooses between them; the caller decides which
	 * one to use.
	 */
	private String usr_img_url;// ": "xxxxx",
	private String sys_img_url;// ": "yyyy",
	private List<SearchMyModel> list;

	/**
	 * Returns the stored list itself, which is null until setList runs.
	 */
	public List<SearchMyModel> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public String getSys_img_url() {
		return sys_img_url;
	}

	public String getUsr_img_url() {
		return usr_img_url;
	}

	public void setList(List<SearchMyModel> list) {
		this.list = list;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setSys_img_url(String sys_img_url) {
		this.sys_img_url = sys_img_url;
	}

	public void setUsr_img_url(String usr_img_url) {
		this.usr_img_url = usr_img_url;
	}

	@Override
	public String toString() {
		return "PollyPickupModel [page=" + page + ", usr_img_url="
				+ usr_img_url + ", sys_img_url=" + sys_img_url + ", list="
				+ list + "]";
	}

}

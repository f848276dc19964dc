/*
 * Serializable holder for a page marker, an image URL string and a list of SearchMyModel entries,
 * each stored and returned unchanged through plain setters and getters.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class PollyAddItemList2Model implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Page is kept as text, so callers parse it before doing any arithmetic on it.
	 */
	private String page;//  "1",
	private String img_url;
	private List<SearchMyModel> list;
	
	public String getImg_url() {
		return img_url;
	}
	public List<SearchMyModel> getList() {
		return list;
	}
	public String getPage() {
		return page;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setList(List<SearchMyModel> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	@Override
	public String toString() {
		return "PollyAddItemList2Model [page=" + page + ", img_url=" + img_url
				+ ", list=" + list + "]";
	}
	
	
}

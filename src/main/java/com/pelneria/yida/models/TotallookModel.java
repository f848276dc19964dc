/*
 * Groups a page string, an img_url string and a list of TotallookItemModel entries. The list is
 * stored by reference and stays null until setList is called. toString prints each item through
 * its own toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class TotallookModel implements Serializable {

	/**
	 * 整体搭配内容
	 */
	private static final long serialVersionUID = 1L;

	private String page;
	private String img_url;
	private List<TotallookItemModel> list;

	public String getImg_url() {
		return img_url;
	}

	public List<TotallookItemModel> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setList(List<TotallookItemModel> list) {
		this.list = list;
	}

	public void setPage(String page) {
		this.page = page;
	}

	@Override
	public String toString() {
		return "TotallookModel [page=" + page + ", img_url=" + img_url
				+ ", list=" + list + "]";
	}

}

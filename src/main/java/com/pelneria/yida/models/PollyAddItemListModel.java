/*
 * Serializable holder for a total, an image URL string and a list of SearchLibrayModel entries,
 * each set and read through plain accessors with no validation.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class PollyAddItemListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Total is stored as text, so a caller that needs a count must parse it first.
	 */
	private String total;// 100,
	private String img_url;
	private List<SearchLibrayModel> list;

	public String getImg_url() {
		return img_url;
	}

	public List<SearchLibrayModel> getList() {
		return list;
	}

	public String getTotal() {
		return total;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setList(List<SearchLibrayModel> list) {
		this.list = list;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "PollyAddItemListModel [total=" + total + ", img_url=" + img_url
				+ ", list=" + list + "]";
	}

}

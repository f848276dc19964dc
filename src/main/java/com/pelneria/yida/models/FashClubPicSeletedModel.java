/*
 * Wraps the list of featured images, each a FashionClubItemCmmtPicModel. The list starts empty,
 * getSelectedList returns it live, and setSelectedList swaps in the caller's list.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 时尚俱乐部精选图片列表
 */
public class FashClubPicSeletedModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/** 精选的图片列表  */
	private List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();

	public List<FashionClubItemCmmtPicModel> getSelectedList() {
		return selectedList;
	}
	public void setSelectedList(List<FashionClubItemCmmtPicModel> selectedList) {
		this.selectedList = selectedList;
	}
	
	@Override
	public String toString() {
		// Renders the list through each element's own toString.
		return "FashClubPicSeletedModel [selectedList=" + selectedList + "]";
	}
	
}

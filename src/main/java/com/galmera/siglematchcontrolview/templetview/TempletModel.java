/*
 * Serializable holder for one template's list of cell models, starting as an empty list.
 */
package com.galmera.siglematchcontrolview.templetview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板单个布局信息
 */
public class TempletModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 模板位图数据信息
	 */
	private List<TempletItemModel> modelList = new ArrayList<TempletItemModel>();

	@Override
	public String toString() {
		return "TempletModel [modelList=" + modelList + "]";
	}


	public List<TempletItemModel> getModelList() {
		return modelList;
	}


	/**
	 * Keeps the reference passed in, so a null argument makes getModelList return null.
	 */
	public void setModelList(List<TempletItemModel> modelList) {
		this.modelList = modelList;
	}

}

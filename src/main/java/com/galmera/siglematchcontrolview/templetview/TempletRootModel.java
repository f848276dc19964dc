/*
 * Serializable top-level holder for a list of templates, starting as an empty list.
 */
package com.galmera.siglematchcontrolview.templetview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TempletRootModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 模板数据总信息
	 */
	private List<TempletModel> model_list = new ArrayList<TempletModel>();

	public List<TempletModel> getModel_list() {
		return model_list;
	}

	/**
	 * Keeps the list passed in, null included, rather than copying it.
	 */
	public void setModel_list(List<TempletModel> model_list) {
		this.model_list = model_list;
	}

	@Override
	public String toString() {
		return "TempletRootModel [model_list=" + model_list + "]";
	}
}

/*
 * Serializable record of one action: an integer id plus optional payload models, each with a plain
 * getter and setter and no checks between them.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;

public class ActionModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at DEFAULTINT (0), which is also DEFAULTACTION, so an unset model reads as the
	 * default action.
	 */
	private int actionId = ActionConstant.DEFAULTINT;
	/**
	 * Payload fields start null, and the class never checks which of them match actionId; callers
	 * must set and read the right one.
	 */
	private AddModel addModel;
	private CutActionModel cutActionModel;
	private EditModel editModel;
	private ReSetModel rsm;
	private FilpModel filpModel;
	private UpOrDownModel upOrDownModel;

	public int getActionId() {
		return actionId;
	}

	public AddModel getAddModel() {
		return addModel;
	}

	public CutActionModel getCutActionModel() {
		return cutActionModel;
	}

	public EditModel getEditModel() {
		return editModel;
	}

	public FilpModel getFilpModel() {
		return filpModel;
	}

	public ReSetModel getRsm() {
		return rsm;
	}

	public UpOrDownModel getUpOrDownModel() {
		return upOrDownModel;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public void setAddModel(AddModel addModel) {
		this.addModel = addModel;
	}

	public void setCutActionModel(CutActionModel cutActionModel) {
		this.cutActionModel = cutActionModel;
	}

	public void setEditModel(EditModel editModel) {
		this.editModel = editModel;
	}

	public void setFilpModel(FilpModel filpModel) {
		this.filpModel = filpModel;
	}

	public void setRsm(ReSetModel rsm) {
		this.rsm = rsm;
	}

	public void setUpOrDownModel(UpOrDownModel upOrDownModel) {
		this.upOrDownModel = upOrDownModel;
	}

}

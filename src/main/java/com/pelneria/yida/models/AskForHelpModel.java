/*
 * Combines a name with two lists, one of AskForAdviceModel entries and one of AskForMoneyModel
 * entries, both of which share the same content-and-date shape.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskForHelpModel implements Serializable {
	private String name;
	/**
	 * Both lists start as empty ArrayLists, so the getters return a non-null list unless a setter
	 * is given null. The getters hand back the live list, so adding to it changes this object.
	 */
	private List<AskForAdviceModel> advice = new ArrayList<AskForAdviceModel>();
	private List<AskForMoneyModel> payForMe = new ArrayList<AskForMoneyModel>();

	public List<AskForAdviceModel> getAdvice() {
		return advice;
	}

	public String getName() {
		return name;
	}

	public List<AskForMoneyModel> getPayForMe() {
		return payForMe;
	}

	public void setAdvice(List<AskForAdviceModel> advice) {
		this.advice = advice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayForMe(List<AskForMoneyModel> payForMe) {
		this.payForMe = payForMe;
	}

	@Override
	public String toString() {
		return "AskForHelpModel [name=" + name + ", Advice=" + advice
				+ ", PayForMe=" + payForMe + "]";
	}

}

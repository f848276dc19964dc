/*
 * Same content-and-date string pair as AskForAdviceModel; AskForHelpModel holds these in its
 * payForMe list.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AskForMoneyModel implements Serializable {
	private String content;
	private String date;

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return "AskForMoneyModel [content=" + content + ", date=" + date + "]";
	}

}

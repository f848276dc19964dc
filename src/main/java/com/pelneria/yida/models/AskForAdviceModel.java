/*
 * Pairs a content string with a date string; the date is kept as raw text, and nothing here parses
 * or validates its format.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AskForAdviceModel implements Serializable {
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
		return "AskForAdviceModel [content=" + content + ", date=" + date + "]";
	}
	
}

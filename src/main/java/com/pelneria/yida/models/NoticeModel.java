/*
 * Holds a notice's title, content and time as Strings, with plain accessors.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NoticeModel implements Serializable {
	private String title;
	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Prints the time field under the label date, so log output shows date= for it.
		return "NoticeModel [title=" + title + ", content=" + content
				+ ", date=" + time + "]";
	}

}

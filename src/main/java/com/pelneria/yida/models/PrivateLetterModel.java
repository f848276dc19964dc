/*
 * Serializable holder for one letter entry: date, name, content, image URL and two string flags
 * for selection and read state. Accessors store and return values unchanged, and with no explicit
 * serialVersionUID the derived one shifts whenever the fields change.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PrivateLetterModel implements Serializable{

	private String date;
	private String name;
	private String content;
	private String imageurl;
	/**
	 * Both flags are strings, so compare them with equals("1") rather than ==, which only tests
	 * reference identity.
	 */
	private String isSelect;//0没被选中  1被选中
	private String isRead;//0未读  1已读
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	
	public String getImageurl() {
		return imageurl;
	}
	
	public String getIsRead() {
		return isRead;
	}
	
	public String getIsSelect() {
		return isSelect;
	}
	
	public String getName() {
		return name;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return "PrivateLetterModel [date=" + date + ", name=" + name
				+ ", content=" + content + ", Imageurl=" + imageurl
				+ ", isSelect=" + isSelect + ", isRead=" + isRead + "]";
	}


}

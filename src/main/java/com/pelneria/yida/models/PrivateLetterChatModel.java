/*
 * Serializable holder for four strings, a user id, image, time and content, set and read through
 * plain accessors. With no explicit serialVersionUID the JVM derives one from the class shape, so
 * adding or removing fields stops older serialized copies from being read.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PrivateLetterChatModel implements Serializable{
	//userid": "jkljkljkljk",
	//					image": "2",
	//					time": "1464076658245",
	//					content": "*&4sfj>f094j0-9+44 )4j( "
	private String userid;	
	private String image;
	/**
	 * Kept as text, so sorting messages by it compares characters rather than numbers unless it is
	 * parsed first.
	 */
	private String time;
	private String content;
	public String getContent() {
		return content;
	}
	public String getImage() {
		return image;
	}
	public String getTime() {
		return time;
	}
	public String getUserid() {
		return userid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	@Override
	public String toString() {
		return "PrivateLetterChatModel [userid=" + userid + ", image=" + image
				+ ", time=" + time + ", content=" + content + "]";
	}


}

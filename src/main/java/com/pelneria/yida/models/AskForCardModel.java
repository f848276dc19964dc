/*
 * Groups seven strings, filter, scene, body, catagory, channel, style and keyword, into one
 * object. All start null and are set one by one through setters, and toString lists every field,
 * printing null for any left unset.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class AskForCardModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String filter;
	// 场景
	private String scene;

	private String body;

	// 品类
	private String catagory;

	// 频道
	private String channel;

	// 风格
	private String style;

	// 搜索关键字
	private String keyword;

	public String getBody() {
		return body;
	}

	public String getCatagory() {
		return catagory;
	}

	public String getChannel() {
		return channel;
	}

	public String getFilter() {
		return filter;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getScene() {
		return scene;
	}

	public String getStyle() {
		return style;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	@Override
	public String toString() {
		return "AskForCardModel [filter=" + filter + ", scene=" + scene
				+ ", body=" + body + ", catagory=" + catagory + ", channel="
				+ channel + ", style=" + style + ", keyword=" + keyword + "]";
	}
	
}

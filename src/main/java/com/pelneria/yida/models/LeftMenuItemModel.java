/*
 * Holds one side menu entry: a name, a boolean flag and an int id. It has no toString of its own,
 * so printing it shows only Object's default text.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/***
 * 侧滑菜单的Item
 * 
 *
 */
public class LeftMenuItemModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 名称
	 * */
	private String name;
	/**
	 * Primitive fields start as false and 0 until set, so an unset urlId reads as 0.
	 */
	private boolean flag;
	private int urlId;
	public String getName() {
		return name;
	}
	public int getUrlId() {
		return urlId;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrlId(int urlId) {
		this.urlId = urlId;
	}
	
	

}

/*
 * Holds the layout and content of one tag: int margin and parent size values, int x, y, r and
 * seltW values, and the content text with its textType. All values are stored unchanged with no
 * range checks. Ints start at 0 and strings start at null.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TagModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 大图的边框大小数值
	 */
	private int topMagin;
	private int leftMagin;
	private int parentW;
	private int parentH;

	/**
	 * 小圆圈的坐标数值
	 */
	private int x;
	private int y;
	private int r;

	private String contentTxt;// 标签内容 就是文字的内容
	/**
	 * textType is a string, so its 1 and 2 codes are compared as text, not as numbers.
	 */
	private String textType; // 标签 1 文字 2 图片

	private int seltW;// 小圆圈的半径

	public String getContentTxt() {
		return contentTxt;
	}

	public int getLeftMagin() {
		return leftMagin;
	}

	public int getParentH() {
		return parentH;
	}

	public int getParentW() {
		return parentW;
	}

	public int getR() {
		return r;
	}

	public int getSeltW() {
		return seltW;
	}

	public String getTextType() {
		return textType;
	}

	public int getTopMagin() {
		return topMagin;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setContentTxt(String contentTxt) {
		this.contentTxt = contentTxt;
	}

	public void setLeftMagin(int leftMagin) {
		this.leftMagin = leftMagin;
	}

	public void setParentH(int parentH) {
		this.parentH = parentH;
	}

	public void setParentW(int parentW) {
		this.parentW = parentW;
	}

	public void setR(int r) {
		this.r = r;
	}

	public void setSeltW(int seltW) {
		this.seltW = seltW;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public void setTopMagin(int topMagin) {
		this.topMagin = topMagin;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public String toString() {
		// Prints all ten fields in declaration order. Unset ints show as 0 and unset strings show
		// as null.
		return "TagModel [topMagin=" + topMagin + ", leftMagin=" + leftMagin
				+ ", parentW=" + parentW + ", parentH=" + parentH + ", x=" + x
				+ ", y=" + y + ", r=" + r + ", contentTxt=" + contentTxt
				+ ", textType=" + textType + ", seltW=" + seltW + "]";
	}

}

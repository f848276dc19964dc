/*
 * Holds one face style test result: the detected style, two float coordinates, a score and remark
 * as text, and the head image link. Values are stored as given and printed by toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class HeadRegModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String style;//检测出的风格；
	/**
	 * x and y are primitive floats, so an instance whose setters were never called reports 0.0 for
	 * both, which cannot be told apart from a real zero.
	 */
	private float x;//脸部个性化检测的第一项坐标值
	private float y;//脸部个性化检测的第二项坐标值
	/**
	 * The score is text rather than a number, so "85" must be parsed before comparing or
	 * averaging.
	 */
	private String score;//分值，用于表示个性化测试结果
	private String remark;//备注，脸部个性化检测的结果说明
	private String head_url;//要编辑的头像

	public String getHead_url() {
		return head_url;
	}

	public String getRemark() {
		return remark;
	}

	public String getScore() {
		return score;
	}

	public String getStyle() {
		return style;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public String toString() {
		// Floats print through Java's float to text rule, e.g. 0.5f prints as "0.5".
		return "HeadRegModel [style=" + style + ", x=" + x + ", y=" + y
				+ ", score=" + score + ", remark=" + remark + ", head_url="
				+ head_url + "]";
	}

	
	

}

/*
 * Holds one image-analysis result as text: source type, style, analysis conclusion, remark, three
 * image links and the head image used. It only stores and returns what its setters are given, and
 * toString prints each field.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class HeadReg2Model implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 数据来源
	 * 
	 * */
	private String type;

	/**
	 * 试衣风格
	 * 
	 * */
	private String style;

	/**
	 * 图片分析结论
	 * 
	 * */
	private String info;

	/**
	 * 设计市标签
	 * 
	 * */
	private String remark;

	/**
	 * Exactly three numbered image link fields exist; adding a fourth needs a new field, getter,
	 * setter and toString entry, since there is no list.
	 */
	private String img_url_1;
	private String img_url_2;
	private String img_url_3;

	/**
	 * 使用头像
	 * 
	 * */
	private String head_url;

	public String getHead_url() {
		return head_url;
	}

	public String getImg_url_1() {
		return img_url_1;
	}

	public String getImg_url_2() {
		return img_url_2;
	}

	public String getImg_url_3() {
		return img_url_3;
	}

	public String getInfo() {
		return info;
	}

	public String getRemark() {
		return remark;
	}

	public String getStyle() {
		return style;
	}

	public String getType() {
		return type;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public void setImg_url_1(String img_url_1) {
		this.img_url_1 = img_url_1;
	}

	public void setImg_url_2(String img_url_2) {
		this.img_url_2 = img_url_2;
	}

	public void setImg_url_3(String img_url_3) {
		this.img_url_3 = img_url_3;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, with null shown as "null".
		return "HeadReg2Model [type=" + type + ", style=" + style + ", info="
				+ info + ", remark=" + remark + ", img_url_1=" + img_url_1
				+ ", img_url_2=" + img_url_2 + ", img_url_3=" + img_url_3
				+ ", head_url=" + head_url + "]";
	}

	
	

}

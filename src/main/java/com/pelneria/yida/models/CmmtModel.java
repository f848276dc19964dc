/*
 * Carries one posted comment: its time, id, text, poster name, avatar image and level. Each is a
 * plain string with a getter and setter and no checks, so any of them may be null until it is set.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 *  发布评论 Model
 */
public class CmmtModel implements Serializable{
	
	private static final long serialVersionUID = 3401595753814561055L;
	
	/** 评论时间 */
	private String time;
	/** id */
	private String id;
	/** 评论的内容 */
	private String content;
	/** 用户名 */
	private String name;
	/** 用户头像  */
	private String image;
	/** 用户等级*/
	private String level;
	
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}

	public String getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public String getTime() {
		return time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * The output covers time, id, content, name and image but not level, so a level value never
	 * appears in this string.
	 */
	@Override
	public String toString() {
		return "CmmtModel [time=" + time + ", id=" + id + ", content=" + content + ", name=" + name + ", image="
				+ image + "]";
	}
	
}

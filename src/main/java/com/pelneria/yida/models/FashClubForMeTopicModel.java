/*
 * Holds one post from the posts that concern the current user: id, content in info, type, creation
 * time and comment count, each a string with a getter and setter. Nothing checks the values, so
 * comm_count may be null or non-numeric and callers must handle that before parsing it.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 与我相关的帖子 的帖子
 */
public class FashClubForMeTopicModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**id*/
	private String id;
	/** 内容  */
	private String info;
	/** 类型  */
	private String type;
	/** 创建时间  */
	private String create_time;
	/** 评论数量  */
	private String comm_count;
	
	public String getComm_count() {
		return comm_count;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public String getType() {
		return type;
	}
	public void setComm_count(String comm_count) {
		this.comm_count = comm_count;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Prints all five fields.
	 */
	@Override
	public String toString() {
		return "FashClubForMeTopicModel [id=" + id + ", info=" + info + ", type=" + type + ", create_time="
				+ create_time + ", comm_count=" + comm_count + "]";
	}
	
}

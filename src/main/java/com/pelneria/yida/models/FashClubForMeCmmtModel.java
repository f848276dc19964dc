/*
 * Holds one comment from the posts that concern the current user. It carries its own id and the id
 * of the comment it points to, with the original comment text in info and the reply text in
 * content. It also keeps creation time, type and praise count. All are strings, so praise_count
 * needs parsing before it can be used as a number.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 与我相关的帖子 的评论
 */
public class FashClubForMeCmmtModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**id*/
	private String id;
	/** 评论 的 id 点击的评论*/
	private String comment_id;
	/** 评论的内容  */
	private String info;
	/** 对评论回复的内容  */
	private String content;
	/** 评论时间  */
	private String create_time;
	/** 类型 */
	private String type;
	/** 评论的赞的数量 */
	private String praise_count;
	
	public String getComment_id() {
		return comment_id;
	}
	public String getContent() {
		return content;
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
	public String getPraise_count() {
		return praise_count;
	}
	public String getType() {
		return type;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setContent(String content) {
		this.content = content;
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
	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Prints all seven fields in declaration order.
	 */
	@Override
	public String toString() {
		return "FashClubForMeCmmtModel [id=" + id + ", comment_id=" + comment_id + ", info=" + info + ", content="
				+ content + ", create_time=" + create_time + ", type=" + type + ", praise_count=" + praise_count + "]";
	}
	
	
}

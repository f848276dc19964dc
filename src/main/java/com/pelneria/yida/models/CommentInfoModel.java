/*
 * Holds one entry of a product's comment list: commenter name, time, comment text and comment
 * level, all as strings with getters, setters and a toString that prints all four.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 *  商品详情页面的评论列表
 */
public class CommentInfoModel implements Serializable{
	private String name;
	private String time;
	private String comment;
	/**
	 * The level is kept as text, and nothing here checks its range or parses it.
	 */
	private String commentlevel;
	public String getComment() {
		return comment;
	}
	public String getCommentlevel() {
		return commentlevel;
	}
	public String getName() {
		return name;
	}
	public String getTime() {
		return time;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCommentlevel(String commentlevel) {
		this.commentlevel = commentlevel;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	
	@Override
	public String toString() {
		return "CommentInfoModel [name=" + name + ", time=" + time + ", comment=" + comment + ", commentlevel="
				+ commentlevel + "]";
	}
}

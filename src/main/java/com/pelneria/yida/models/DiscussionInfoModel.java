/*
 * Holds a group chat's id, name and member count, all as strings, so the count must be parsed
 * before any arithmetic. toString prints the three fields.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 *  群信息 
 */
public class DiscussionInfoModel implements Serializable {
	
	/**
	 * Explicit serialization version, so saved instances are matched against this value rather
	 * than one derived from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 群id */
	private String discussionId;
	
	/** 群名字 */
	private String discussionName;
	
	/**群人数 */
	private String peopleNum;

	public String getDiscussionId() {
		return discussionId;
	}

	public String getDiscussionName() {
		return discussionName;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setDiscussionId(String discussionId) {
		this.discussionId = discussionId;
	}

	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}
	
	@Override
	public String toString() {
		return "DiscussionInfoModel [discussionId=" + discussionId + ", discussionName=" + discussionName
				+ ", peopleNum=" + peopleNum + "]";
	}
}

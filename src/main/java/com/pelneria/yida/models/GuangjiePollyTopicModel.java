/*
 * Holds one topic entry as five text fields: the topic id, its info and the user's id, name and
 * level. It contains no lists, so it ends the chain of nested topic_array lists kept by the other
 * Guangjie models.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class GuangjiePollyTopicModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private String user_id;//用户id
	
	private String user_name;//用户名称

	private String user_level;//用户等级

	private String topic_id;//主题id

	private String info;//主题详情

	public String getInfo() {
		return info;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_level() {
		return user_level;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		// Has no nested fields, so the output is a single flat line; a null field prints as
		// "null".
		return "GuangjiePollyTopicModel [user_id=" + user_id + ", user_name="
				+ user_name + ", user_level=" + user_level + ", topic_id="
				+ topic_id + ", info=" + info + "]";
	}

	

}

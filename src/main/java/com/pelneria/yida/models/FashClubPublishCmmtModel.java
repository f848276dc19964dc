/*
 * Collects the parameters for a reply in the expert circle: target topic id, recipient user id,
 * type, text, and a list of uploaded images. Each image is a FashClubUploadImageModel holding an
 * id and a name. Callers fill the model through setters and read it back through getters. The
 * image list starts empty, so a reply without pictures needs no extra step.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 达人圈 回复评论 参数
 */
public class FashClubPublishCmmtModel implements Serializable {
	
	/** serialVersionUID   */
	private static final long serialVersionUID = 1L;
	
	/** topic_id */
	private String topic_id;
	/** to_user_id  */
 	private String to_user_id;
 	/** type */
 	private String type;
 	/** content  */
 	private String content;
 	/** 多个上传的图片 */
 	private List<FashClubUploadImageModel> contentPicture = new ArrayList<FashClubUploadImageModel>();
	
 	public String getContent() {
		return content;
	}
	
	/**
	 * Returns the live list, so adding uploaded images to it changes this model.
	 */
	public List<FashClubUploadImageModel> getContentPicture() {
		return contentPicture;
	}
	
	public String getTo_user_id() {
		return to_user_id;
	}
	
	public String getTopic_id() {
		return topic_id;
	}
	
	public String getType() {
		return type;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Replaces the list by reference; passing null makes getContentPicture return null.
	 */
	public void setContentPicture(List<FashClubUploadImageModel> contentPicture) {
		this.contentPicture = contentPicture;
	}
	
	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}
	
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "FashClubPublishCmmtModel [topic_id=" + topic_id + ", to_user_id=" + to_user_id + ", type=" + type
				+ ", content=" + content + ", contentPicture=" + contentPicture + "]";
	}
	
}

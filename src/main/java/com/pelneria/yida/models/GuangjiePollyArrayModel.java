/*
 * Holds one themed work of a user, with its title, info, image, owner profile fields and favourite
 * state as text, plus a list of GuangjiePollyTopicModel entries. GuangjieModel keeps a list of
 * these in polly_list. Fields are filled and read only through the setters and getters, with no
 * checking.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuangjiePollyArrayModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private String image;//達人作品主題圖片

	private String user_id;//達人id

	private String user_name;//達人名稱
	
	/**
	 * Like the other fields, the favourite count is text; "12" must be parsed before any
	 * arithmetic.
	 */
	private String favour_count;

	private String user_icon;//頭像

	private String title;//主題

	private String polly_id;//主題id

	private String self_favour;//是否收藏

	private String user_level;//達人等級

	private String info;//主題詳情
	
	/**
	 * Starts as an empty list so a fresh instance never returns null here; setTopic_array can
	 * replace it, with null too, and stores the list it gets without copying.
	 */
	private List<GuangjiePollyTopicModel> topic_array=new ArrayList<GuangjiePollyTopicModel>();

	public String getFavour_count() {
		return favour_count;
	}

	public String getImage() {
		return image;
	}

	public String getInfo() {
		return info;
	}

	public String getPolly_id() {
		return polly_id;
	}

	public String getSelf_favour() {
		return self_favour;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the stored list itself, so changes through the result change this model.
	 */
	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topic_array;
	}

	public String getUser_icon() {
		return user_icon;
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

	public void setFavour_count(String favour_count) {
		this.favour_count = favour_count;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPolly_id(String polly_id) {
		this.polly_id = polly_id;
	}

	public void setSelf_favour(String self_favour) {
		this.self_favour = self_favour;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic_array(List<GuangjiePollyTopicModel> topic_array) {
		this.topic_array = topic_array;
	}

	public void setUser_icon(String user_icon) {
		this.user_icon = user_icon;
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
		// Null fields print as "null", and topic_array prints each GuangjiePollyTopicModel through
		// its own toString.
		return "GuangjiePollyArrayModel [image=" + image + ", user_id="
				+ user_id + ", user_name=" + user_name + ", favour_count="
				+ favour_count + ", user_icon=" + user_icon + ", title="
				+ title + ", polly_id=" + polly_id + ", self_favour="
				+ self_favour + ", user_level=" + user_level + ", info="
				+ info + ", topic_array=" + topic_array + "]";
	}
	
	


}

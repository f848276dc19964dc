/*
 * Holds one entry made of id, pollyId, title, image, selfFavour, favourCount, type and info, plus
 * a user's id, name, level and icon, and a list of GuangjiePollyTopicModel topics. Every scalar
 * field is a string, so counts and flags reach callers as text and need parsing before numeric
 * use.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandMatchBoxModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String pollyId;
	private String title;
	private String image;
	private String selfFavour;
	/**
	 * Because favourCount is text, changing it means parsing, adjusting and writing it back; for
	 * example "12" is parsed to 12, incremented to 13 and stored as "13", and a null or
	 * non-numeric value would fail the parse.
	 */
	private String favourCount;
	private String type;
	private String info;
	private String userId;
	private String userName;
	private String userLevel;
	private String userIcon;
	/**
	 * The topic list starts as an empty ArrayList, so getTopic_array returns non-null until
	 * setTopic_array is passed null. It returns the live list, not a copy.
	 */
	private List<GuangjiePollyTopicModel> topicArray = new ArrayList<GuangjiePollyTopicModel>();

	public String getFavour_count() {
		return favourCount;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getInfo() {
		return info;
	}

	public String getPolly_id() {
		return pollyId;
	}

	public String getSelf_favour() {
		return selfFavour;
	}

	public String getTitle() {
		return title;
	}

	public List<GuangjiePollyTopicModel> getTopic_array() {
		return topicArray;
	}

	public String getType() {
		return type;
	}

	public String getUser_icon() {
		return userIcon;
	}

	public String getUser_id() {
		return userId;
	}

	public String getUser_level() {
		return userLevel;
	}

	public String getUser_name() {
		return userName;
	}

	public void setFavour_count(String favourCount) {
		this.favourCount = favourCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPolly_id(String pollyId) {
		this.pollyId = pollyId;
	}

	public void setSelf_favour(String selfFavour) {
		this.selfFavour = selfFavour;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic_array(List<GuangjiePollyTopicModel> topicArray) {
		this.topicArray = topicArray;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_icon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUser_id(String userId) {
		this.userId = userId;
	}

	public void setUser_level(String userLevel) {
		this.userLevel = userLevel;
	}

	public void setUser_name(String userName) {
		this.userName = userName;
	}

	/**
	 * toString prints topic_array before the user fields, unlike the declaration order, and
	 * expands each topic through its own toString.
	 */
	@Override
	public String toString() {
		return "BrandMatchBoxModel [id=" + id + ", polly_id=" + pollyId
				+ ", title=" + title + ", image=" + image + ", self_favour="
				+ selfFavour + ", favour_count=" + favourCount + ", type="
				+ type + ", info=" + info + ", topic_array=" + topicArray
				+ ", user_id=" + userId + ", user_name=" + userName
				+ ", user_level=" + userLevel + ", user_icon=" + userIcon + "]";
	}
	
}

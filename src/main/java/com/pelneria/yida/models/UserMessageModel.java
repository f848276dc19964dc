/*
 * Holds one message entry as twelve string fields plus two int fields, localId and isSelect.
 * Getters and setters map names such as user_id, item_id and user_icon onto camelCase fields, and
 * toString prints every field. The class is Serializable with a fixed serialVersionUID, so its
 * serialized form stays compatible only while the field layout does.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class UserMessageModel implements Serializable {
	/**
	 * Pinned at 1, so serialized instances keep matching across builds only while fields change
	 * compatibly; an incompatible field change needs a new value here.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String time;
	private String content;
	private String userName;
	private String userIcon;
	private String userId;
	private String type;
	private String itemId;
	private String userLevel;
	private String userUrl;
	private String flag;
	private String inputType;
	/**
	 * A plain int, so an unset value reads as 0 rather than null.
	 */
	private int localId;
	/**
	 * Stored as an int rather than a boolean, and no range is applied here, so any int value is
	 * kept as given.
	 */
	private int isSelect;

	public String getContent() {
		return content;
	}

	public String getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getInputType() {
		return inputType;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public String getItem_id() {
		return itemId;
	}

	public int getLocalId() {
		return localId;
	}

	public String getTime() {
		return time;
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

	public String getUser_url() {
		return userUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public void setItem_id(String itemId) {
		this.itemId = itemId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public void setTime(String time) {
		this.time = time;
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

	public void setUser_url(String userUrl) {
		this.userUrl = userUrl;
	}

	@Override
	public String toString() {
		return "UserMessageModel [id=" + id + ", time=" + time + ", content="
				+ content + ", user_name=" + userName + ", user_icon="
				+ userIcon + ", user_id=" + userId + ", type=" + type
				+ ", item_id=" + itemId + ", user_level=" + userLevel
				+ ", user_url=" + userUrl + ", flag=" + flag + ", inputType="
				+ inputType + ", localId=" + localId + ", isSelect=" + isSelect
				+ "]";
	}

}

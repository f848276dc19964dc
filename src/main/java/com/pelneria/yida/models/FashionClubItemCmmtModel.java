/*
 * Holds one comment on a clothing-circle topic as a plain mutable bean. Every scalar is stored as
 * a String exactly as set, including counts and 0/1 flags, and a list of picture models travels
 * with the comment. No method validates or converts anything, so each getter returns what its
 * setter last stored, or null if nothing was set. The paired from_ and to_ fields describe a reply
 * from one user to another, and topic_id ties the comment to a topic. Instances sit inside the
 * topic model's comment_list, so serializing or printing a topic also serializes or prints its
 * comments and their pictures.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 穿衣圈子评论实体类
 *@category 大集合页的comment_list
 */
public class FashionClubItemCmmtModel implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String topic_id;// 类型话题的id（大集合的id）
	private String comment_id;// 评论id
	private String type;
	
	/**
	 * Kept as text; the class neither parses nor checks its format, so sorting comments by time
	 * needs the caller to parse it first.
	 */
	private String create_time;
	private String from_user_id;// 回复者的用户id
	private String from_user_name;//来自用户名
	private String from_user_icon;//来自用户的图标
	private String from_user_level;// 回复者的等级
	private String from_vip_name;// 回复者显示名

	private String to_user_id;// 被回复的用户id
	private String to_user_name;//被回复的用户名
	private String to_user_icon;//被回复的用户名的图标
	private String to_user_level;

	private String content;

	/**
	 * Held as text, not a number: a caller that bumps it after a like must parse it first, and
	 * Integer.parseInt throws on null or non-numeric text.
	 */
	private String praise_count;// 总计点赞数
	private String self_praise;// 自身是否点赞过，string，0/1

	/**
	 * Nothing restricts this or self_praise to 0 or 1; any string set is kept, and comparisons
	 * must use equals rather than ==.
	 */
	private String ishost; // 1/0 是否是楼主

	//关联表，评论图片
	private List<FashionClubItemCmmtPicModel> contentPicture = new ArrayList<FashionClubItemCmmtPicModel>();

	public String getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the live list, not a copy, so adding pictures through it changes this comment; it
	 * starts as an empty ArrayList and becomes null only after setContentPicture(null).
	 */
	public List<FashionClubItemCmmtPicModel> getContentPicture() {
		return contentPicture;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFrom_user_icon() {
		return from_user_icon;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public String getFrom_user_level() {
		return from_user_level;
	}

	public String getFrom_user_name() {
		return from_user_name;
	}

	public String getFrom_vip_name() {
		return from_vip_name;
	}

	public String getIshost() {
		return ishost;
	}

	public String getPraise_count() {
		return praise_count;
	}

	public String getSelf_praise() {
		return self_praise;
	}

	public String getTo_user_icon() {
		return to_user_icon;
	}

	public String getTo_user_id() {
		return to_user_id;
	}

	public String getTo_user_level() {
		return to_user_level;
	}

	public String getTo_user_name() {
		return to_user_name;
	}

	public String getTopic_id() {
		return topic_id;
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

	/**
	 * Stores the caller's list reference itself, so the caller's later edits show up here; passing
	 * null replaces the empty default.
	 */
	public void setContentPicture(
			List<FashionClubItemCmmtPicModel> contentPicture) {
		this.contentPicture = contentPicture;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFrom_user_icon(String from_user_icon) {
		this.from_user_icon = from_user_icon;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public void setFrom_user_level(String from_user_level) {
		this.from_user_level = from_user_level;
	}

	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
	}

	public void setFrom_vip_name(String from_vip_name) {
		this.from_vip_name = from_vip_name;
	}

	public void setIshost(String ishost) {
		this.ishost = ishost;
	}

	public void setPraise_count(String praise_count) {
		this.praise_count = praise_count;
	}

	public void setSelf_praise(String self_praise) {
		this.self_praise = self_praise;
	}

	public void setTo_user_icon(String to_user_icon) {
		this.to_user_icon = to_user_icon;
	}

	public void setTo_user_id(String to_user_id) {
		this.to_user_id = to_user_id;
	}

	public void setTo_user_level(String to_user_level) {
		this.to_user_level = to_user_level;
	}

	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Joins every field in declaration order, with null fields printed as "null";
		// contentPicture is rendered by the list's own toString, which calls each picture's
		// toString in turn.
		return "FashionClubItemCmmtModel [topic_id=" + topic_id
				+ ", comment_id=" + comment_id + ", type=" + type
				+ ", create_time=" + create_time + ", from_user_id="
				+ from_user_id + ", from_user_name=" + from_user_name
				+ ", from_user_icon=" + from_user_icon + ", from_user_level="
				+ from_user_level + ", from_vip_name=" + from_vip_name
				+ ", to_user_id=" + to_user_id + ", to_user_name="
				+ to_user_name + ", to_user_icon=" + to_user_icon
				+ ", to_user_level=" + to_user_level + ", content=" + content
				+ ", praise_count=" + praise_count + ", self_praise="
				+ self_praise + ", ishost=" + ishost + ", contentPicture="
				+ contentPicture + "]";
	}
	
	
}

/*
 * Holds one expert-circle post as shown in a list, together with its author, images, counters and
 * nested lists. A post has fields for a single image (image_id, image_path, praise_count_image)
 * and for three numbered images (image_1 to image_3 ids, paths and praise counts), kept side by
 * side. Counts, flags and times are strings and must be parsed before arithmetic. label_list,
 * hot_list and general_list start empty and are returned live, so callers that fill them change
 * this object directly.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 时尚俱乐部 「帖子列表」
 */
public class FashionClubCmmtModel implements Serializable {
	
	/**
	 * Explicit serialization version. A full write also needs every element type in the nested
	 * lists to be Serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**	帖子Id */
	private String id;
	
	/**
	 * Kept separate from id; neither setter touches the other, so each must be set on its own.
	 */
	private String topic_id;
	
	/**
	 * Title and body text of the post, each null until set.
	 */
	private String title;
	private String info;
	/**
	 * Post type as text; nothing here checks it against a known set of values.
	 */
	private String type;
	/**
	 * Single-image fields. The three-image fields image_1 to image_3 are separate and may be set
	 * alongside them.
	 */
	private String image_id;
	/**
	 * Path of the single image, paired with image_id; its praise count is praise_count_image.
	 */
	private String image_path;
     /** 展示类型 */
	private String show_type;
	
	
	
	
	/** 用户id  */
	private String user_id;
	/** 用户名  */
	private String user_name;
	/** 头像  */
	private String user_icon;
	/** 用户等级   */
	private String user_level;
	/** 三张图  */
	private String image_1_id;
	/** 三张图 */
	private String image_1_path;
	/** 三张图 */
	private String image_2_id;
	/** 三张图  */
	private String image_2_path;
	/** 三张图   */
	private String image_3_id;
	/** 三张图   */
	private String image_3_path;
	/** 是否精选  */
	private String rank;
	/** 创建时间  */
	private String create_time;
	/** 是否已经被收藏    */
	private String self_favore;
	/** 收藏数量 */
	private String favore_count;
	/** 一张图赞的数量  */
	private String praise_count_image;
	/** 3张图赞的数量 */
	private String praise_count_image_1;
	/** 3张图赞的数量  */
	private String praise_count_image_2;
	/** 3张图赞的数量 */
	private String praise_count_image_3;
	/** 被踩的数量 */
	private String no_praise_count;
	/** 帖子被赞的情况 */
	private String self_praise;
	/** 评论数量  */
	private String comment_count;
	/**	排序 */
	private String sort;
	/**  browse_count */
	private String browse_count;
	/**  sex 性别 */
	private String sex;
	/**  label_list */
	private List<FashClubTagModel> label_list = new ArrayList<FashClubTagModel>();
	/**  hot_list */
	private List<FashionClubItemCmmtModel> hot_list = new ArrayList<FashionClubItemCmmtModel>();
	/**  general_list */
	private List<FashionClubItemCmmtModel> general_list = new ArrayList<FashionClubItemCmmtModel>();
	
	public String getBrowse_count() {
		return browse_count;
	}
	public String getComment_count() {
		return comment_count;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getFavore_count() {
		return favore_count;
	}
	/**
	 * Returns the live list, empty by default, so callers adding to it change this post directly.
	 */
	public List<FashionClubItemCmmtModel> getGeneral_list() {
		return general_list;
	}
	/**
	 * Also a live list. hot_list and general_list are independent, so an entry added to one does
	 * not appear in the other.
	 */
	public List<FashionClubItemCmmtModel> getHot_list() {
		return hot_list;
	}
	public String getId() {
		return id;
	}
	/**
	 * First of the three numbered image slots; slots 2 and 3 follow the same id, path and
	 * praise-count pattern.
	 */
	public String getImage_1_id() {
		return image_1_id;
	}
	public String getImage_1_path() {
		return image_1_path;
	}
	public String getImage_2_id() {
		return image_2_id;
	}
	public String getImage_2_path() {
		return image_2_path;
	}
	public String getImage_3_id() {
		return image_3_id;
	}
	public String getImage_3_path() {
		return image_3_path;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getImage_path() {
		return image_path;
	}
	public String getInfo() {
		return info;
	}
	/**
	 * Live list of FashClubTagModel labels, empty until filled or replaced.
	 */
	public List<FashClubTagModel> getLabel_list() {
		return label_list;
	}
	/**
	 * Count of down votes as text, kept apart from every praise count.
	 */
	public String getNo_praise_count() {
		return no_praise_count;
	}
	/**
	 * Praise count for the single image, as text; each numbered image has its own count field.
	 */
	public String getPraise_count_image() {
		return praise_count_image;
	}
	public String getPraise_count_image_1() {
		return praise_count_image_1;
	}
	public String getPraise_count_image_2() {
		return praise_count_image_2;
	}
	public String getPraise_count_image_3() {
		return praise_count_image_3;
	}
	/**
	 * Featured marker as text; the class gives particular values no meaning.
	 */
	public String getRank() {
		return rank;
	}
	/**
	 * Favourited state as text, held next to the favore_count total; neither setter updates the
	 * other.
	 */
	public String getSelf_favore() {
		return self_favore;
	}
	/**
	 * Praise state of the post as text; setting it does not change any praise count.
	 */
	public String getSelf_praise() {
		return self_praise;
	}
	public String getSex() {
		return sex;
	}
	/**
	 * Display type as text; nothing here ties it to whether the single-image or the three-image
	 * fields are filled.
	 */
	public String getShow_type() {
		return show_type;
	}
	public String getSort() {
		return sort;
	}
	public String getTitle() {
		return title;
	}
	public String getTopic_id() {
		return topic_id;
	}
	public String getType() {
		return type;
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
	public void setBrowse_count(String browse_count) {
		this.browse_count = browse_count;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setFavore_count(String favore_count) {
		this.favore_count = favore_count;
	}
	/**
	 * Replaces the list by reference; passing null makes getGeneral_list return null instead of an
	 * empty list.
	 */
	public void setGeneral_list(List<FashionClubItemCmmtModel> general_list) {
		this.general_list = general_list;
	}
	/**
	 * As with general_list, the caller's list is kept rather than copied.
	 */
	public void setHot_list(List<FashionClubItemCmmtModel> hot_list) {
		this.hot_list = hot_list;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage_1_id(String image_1_id) {
		this.image_1_id = image_1_id;
	}
	public void setImage_1_path(String image_1_path) {
		this.image_1_path = image_1_path;
	}
	public void setImage_2_id(String image_2_id) {
		this.image_2_id = image_2_id;
	}
	public void setImage_2_path(String image_2_path) {
		this.image_2_path = image_2_path;
	}
	public void setImage_3_id(String image_3_id) {
		this.image_3_id = image_3_id;
	}
	public void setImage_3_path(String image_3_path) {
		this.image_3_path = image_3_path;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * Replaces label_list by reference, so the caller's list is then shared with this post.
	 */
	public void setLabel_list(List<FashClubTagModel> label_list) {
		this.label_list = label_list;
	}
	public void setNo_praise_count(String no_praise_count) {
		this.no_praise_count = no_praise_count;
	}
	public void setPraise_count_image(String praise_count_image) {
		this.praise_count_image = praise_count_image;
	}
	public void setPraise_count_image_1(String praise_count_image_1) {
		this.praise_count_image_1 = praise_count_image_1;
	}
	public void setPraise_count_image_2(String praise_count_image_2) {
		this.praise_count_image_2 = praise_count_image_2;
	}
	public void setPraise_count_image_3(String praise_count_image_3) {
		this.praise_count_image_3 = praise_count_image_3;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setSelf_favore(String self_favore) {
		this.self_favore = self_favore;
	}
	public void setSelf_praise(String self_praise) {
		this.self_praise = self_praise;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public void setType(String type) {
		this.type = type;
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
	/**
	 * Prints all thirty-five instance fields, with show_type placed near the end. The nested lists
	 * are rendered through each element's toString, so long lists make a long string.
	 */
	@Override
	public String toString() {
		return "FashionClubCmmtModel [id=" + id + ", topic_id=" + topic_id + ", title=" + title + ", info=" + info
				+ ", type=" + type + ", image_id=" + image_id + ", image_path=" + image_path + ", user_id=" + user_id
				+ ", user_name=" + user_name + ", user_icon=" + user_icon + ", user_level=" + user_level
				+ ", image_1_id=" + image_1_id + ", image_1_path=" + image_1_path + ", image_2_id=" + image_2_id
				+ ", image_2_path=" + image_2_path + ", image_3_id=" + image_3_id + ", image_3_path=" + image_3_path
				+ ", rank=" + rank + ", create_time=" + create_time + ", self_favore=" + self_favore + ", favore_count="
				+ favore_count + ", praise_count_image=" + praise_count_image + ", praise_count_image_1="
				+ praise_count_image_1 + ", praise_count_image_2=" + praise_count_image_2 + ", praise_count_image_3="
				+ praise_count_image_3 + ", no_praise_count=" + no_praise_count + ", self_praise=" + self_praise
				+ ", comment_count=" + comment_count + ", sort=" + sort + ", show_type=" + show_type
				+ ", browse_count=" + browse_count + ", sex=" + sex + ", label_list=" + label_list + ", hot_list="
				+ hot_list + ", general_list=" + general_list + "]";
	}
}

/*
 * Carries one clothing-circle topic as a mutable String-based bean. It holds header text, a cover
 * image plus three numbered image slots, the author, counters, the reader's own state flags and
 * two child lists. Its comment_list holds FashionClubItemCmmtModel objects that each carry a
 * picture list, so one topic is the root of a three-level tree that Java serialization and
 * toString walk in full. No method computes, validates or synchronizes anything: counts such as
 * comment_count are set apart from the lists they describe, and every getter returns the last
 * value stored.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 穿衣圈子实体类
 */
public class FashionClubItemModel implements Serializable {

	/**
	 * Fixed serialization version for this class only; the nested comment and tag objects are
	 * checked against their own classes' version IDs when a topic is deserialized.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The comment model's topic_id field holds this kind of ID, but nothing here checks that the
	 * comments in comment_list carry the same value.
	 */
	private String id;// 大集合ID
	private String title;
	private String info;
	private String type;
	private String image_id; // 封面图
	private String image_path;
	
	private String user_id;
	private String user_name;
	private String user_icon;// 用户头像
	private String user_level;
	
	/**
	 * Three fixed image slots, each an id/path pair linked only by name: setting one half leaves
	 * the other untouched, so a slot can hold an id with a null path.
	 */
	private String image_1_id;
	private String image_1_path;
	private String image_2_id;
	private String image_2_path;
	private String image_3_id;
	private String image_3_path;
	
	private String rank;
	private String create_time;
	private String self_favore;// 自身是否收藏
	private String favore_count;//收藏计数


	/**
	 * praise_count_image and the three numbered counters line up by name with image_id and image_1
	 * to image_3, but no code ties them together; all are text and need parsing before arithmetic.
	 */
	private String praise_count_image;
	private String praise_count_image_1;
	private String praise_count_image_2;
	private String praise_count_image_3;
	private String no_praise_count;
	private String self_praise;// 自身是否点赞过，string，0/1
	
	//评论列表
	private List<FashionClubItemCmmtModel> comment_list=new ArrayList<FashionClubItemCmmtModel>();
	/**
	 * Set independently of comment_list, so it can count comments that were never loaded into the
	 * list; neither setter updates the other.
	 */
	private String comment_count;	//评论计数
	/**
	 * Starts as an empty list, so getLabel_list returns non-null until setLabel_list stores null;
	 * the tag objects are held and printed without inspection.
	 */
	private List<FashClubTagModel> label_list = new ArrayList<FashClubTagModel>(); //标签列表
	
	private String sort;
	
	private String place;// 地点
	
	/**
	 * A separate counter from favore_count; the class keeps both and relates neither to the other.
	 */
	private String att_count;//话题收藏计数
	/**
	 * Independent of self_favore; setting one flag does not change the other.
	 */
	private String self_att; //自身是否收藏
	private String show_type; //显示样式
	private String sex; //性别
	private String browse_count; //浏览量

	
	public String getAtt_count() {
		return att_count;
	}

	public String getBrowse_count() {
		return browse_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	/**
	 * Returns the live list, so comments added through it become part of this topic and of its
	 * serialized and printed form.
	 */
	public List<FashionClubItemCmmtModel> getComment_list() {
		return comment_list;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFavore_count() {
		return favore_count;
	}

	public String getId() {
		return id;
	}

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
	 * Returns the live label list; changes made through it stay on this topic.
	 */
	public List<FashClubTagModel> getLabel_list() {
		return label_list;
	}

	public String getNo_praise_count() {
		return no_praise_count;
	}

	public String getPlace() {
		return place;
	}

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

	public String getRank() {
		return rank;
	}

	public String getSelf_att() {
		return self_att;
	}

	public String getSelf_favore() {
		return self_favore;
	}

	public String getSelf_praise() {
		return self_praise;
	}

	public String getSex() {
		return sex;
	}

	public String getShow_type() {
		return show_type;
	}

	public String getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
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

	public void setAtt_count(String att_count) {
		this.att_count = att_count;
	}

	public void setBrowse_count(String browse_count) {
		this.browse_count = browse_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	/**
	 * Keeps the given reference without copying and does not touch comment_count.
	 */
	public void setComment_list(List<FashionClubItemCmmtModel> comment_list) {
		this.comment_list = comment_list;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFavore_count(String favore_count) {
		this.favore_count = favore_count;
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
	 * Keeps the given reference; passing null replaces the empty default list.
	 */
	public void setLabel_list(List<FashClubTagModel> label_list) {
		this.label_list = label_list;
	}

	public void setNo_praise_count(String no_praise_count) {
		this.no_praise_count = no_praise_count;
	}

	public void setPlace(String place) {
		this.place = place;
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

	public void setSelf_att(String self_att) {
		this.self_att = self_att;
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

	@Override
	public String toString() {
		// Prints scalars first and the two lists last, so each comment and its pictures expand
		// inside the output; browse_count comes before sex here, unlike the field order.
		return "FashionClubItemModel [id=" + id + ", title=" + title
				+ ", info=" + info + ", type=" + type + ", image_id="
				+ image_id + ", image_path=" + image_path + ", user_id="
				+ user_id + ", user_name=" + user_name + ", user_icon="
				+ user_icon + ", user_level=" + user_level + ", image_1_id="
				+ image_1_id + ", image_1_path=" + image_1_path
				+ ", image_2_id=" + image_2_id + ", image_2_path="
				+ image_2_path + ", image_3_id=" + image_3_id
				+ ", image_3_path=" + image_3_path + ", rank=" + rank
				+ ", create_time=" + create_time + ", self_favore="
				+ self_favore + ", favore_count=" + favore_count
				+ ", praise_count_image=" + praise_count_image
				+ ", praise_count_image_1=" + praise_count_image_1
				+ ", praise_count_image_2=" + praise_count_image_2
				+ ", praise_count_image_3=" + praise_count_image_3
				+ ", no_praise_count=" + no_praise_count + ", self_praise="
				+ self_praise + ", comment_count=" + comment_count + ", sort="
				+ sort + ", place=" + place + ", att_count=" + att_count
				+ ", self_att=" + self_att + ", show_type=" + show_type
				+ ", browse_count=" + browse_count + ", sex=" + sex
				+ ", comment_list=" + comment_list + ", label_list="
				+ label_list + "]";
	}
	
}

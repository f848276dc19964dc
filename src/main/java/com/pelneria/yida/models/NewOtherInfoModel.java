/*
 * Carries one user's profile: identity and text fields, counts kept as Strings, up to three brand
 * images, and two lists of related models. The lists start empty and their setters replace them
 * wholesale. The getters hand back the live list objects, so code that adds to a returned list
 * changes this model directly. toString includes both lists through their own toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//用户个人详细信息的model
public class NewOtherInfoModel implements Serializable {

	/**
	 * Fixed at 1; serializing this object also writes both lists, which works only when their
	 * elements are serializable too.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private String ID;

	/** 用户昵称 **/
	private String name;
	/** 用户头像图片URL **/
	private String icon;
	/** 等级 **/
	private String level;
	/** 用户宣言 **/
	private String slogan;
	/** 发布圈数 **/
	private String pub_count;
	/** 自己的关注数 **/
	private String att_other;
	/** 自己的粉丝数 **/
	private String att_self;
	/** 当前会员有没有关注这个人(t,f) **/
	private String att_have;

	/** 主题链接，主题ID **/
	private String main_url;

	/** 用户背景图片 **/
	private String user_bg;

	/** 品牌图片 **/
	private String brand_image_1;
	/**
	 * brand_image_2 and brand_image_3 hold further brand images, each set independently and null
	 * until its setter runs.
	 */
	private String brand_image_2;
	private String brand_image_3;
	/**
	 * Stored and printed like the other strings; nothing here reads or formats it.
	 */
	private String callBoard;

	/** 关注个人列表 **/
	private List<AttAndFansModel> attList = new ArrayList<>();
	/** 关注话题 **/
	private List<FashClubForMeTopicModel> topicList = new ArrayList<>();

	/**
	 * Returns the stored list itself, not a copy; it is empty rather than null unless setAttList
	 * was given null.
	 */
	public List<AttAndFansModel> getAttList() {
		return attList;
	}

	public String getAtt_have() {
		return att_have;
	}

	public String getAtt_other() {
		return att_other;
	}

	public String getAtt_self() {
		return att_self;
	}

	public String getBrand_image_1() {
		return brand_image_1;
	}

	public String getBrand_image_2() {
		return brand_image_2;
	}

	public String getBrand_image_3() {
		return brand_image_3;
	}

	public String getCallBoard() {
		return callBoard;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * The backing field is named ID in capitals, while the accessors use Id and toString prints it
	 * as id.
	 */
	public String getId() {
		return ID;
	}

	public String getLevel() {
		return level;
	}

	public String getMain_url() {
		return main_url;
	}

	public String getName() {
		return name;
	}

	public String getPub_count() {
		return pub_count;
	}

	public String getSlogan() {
		return slogan;
	}

	public List<FashClubForMeTopicModel> getTopicList() {
		return topicList;
	}

	public String getUser_bg() {
		return user_bg;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setAttList(List<AttAndFansModel> attList) {
		this.attList = attList;
	}

	public void setAtt_have(String att_have) {
		this.att_have = att_have;
	}

	public void setAtt_other(String att_other) {
		this.att_other = att_other;
	}

	public void setAtt_self(String att_self) {
		this.att_self = att_self;
	}

	public void setBrand_image_1(String brand_image_1) {
		this.brand_image_1 = brand_image_1;
	}

	public void setBrand_image_2(String brand_image_2) {
		this.brand_image_2 = brand_image_2;
	}

	public void setBrand_image_3(String brand_image_3) {
		this.brand_image_3 = brand_image_3;
	}

	public void setCallBoard(String callBoard) {
		this.callBoard = callBoard;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		ID = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMain_url(String main_url) {
		this.main_url = main_url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPub_count(String pub_count) {
		this.pub_count = pub_count;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	/**
	 * Like setAttList, stores the reference as given; passing null makes getTopicList return null.
	 */
	public void setTopicList(List<FashClubForMeTopicModel> topicList) {
		this.topicList = topicList;
	}

	public void setUser_bg(String user_bg) {
		this.user_bg = user_bg;
	}

	@Override
	public String toString() {
		return "NewOtherInfoModel [id=" + ID + ", name=" + name + ", icon="
				+ icon + ", level=" + level + ", slogan=" + slogan
				+ ", pub_count=" + pub_count + ", att_other=" + att_other
				+ ", att_self=" + att_self + ", att_have=" + att_have
				+ ", main_url=" + main_url + ", user_bg=" + user_bg
				+ ", brand_image_1=" + brand_image_1 + ", brand_image_2="
				+ brand_image_2 + ", brand_image_3=" + brand_image_3
				+ ", callBoard=" + callBoard + ", attList=" + attList
				+ ", topicList=" + topicList + "]";
	}
}

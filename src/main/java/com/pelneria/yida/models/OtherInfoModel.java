/*
 * Carries one user's profile and task progress: identity and text fields, follow counts, brand
 * images, a total score and five task status strings, all as plain Strings with a getter and
 * setter each. No field is parsed, validated or derived from another, so counts, scores and t/f
 * flags stay text and callers convert them. Unlike NewOtherInfoModel it has no background image,
 * call board or lists, and its id field is lowercase.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class OtherInfoModel implements Serializable {

	/**
	 * Fixed at 1 so serialized copies keep loading when compatible fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	private String id;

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

	/** 品牌图片 **/
	private String brand_image_1;
	/**
	 * brand_image_2 and brand_image_3 are set separately from brand_image_1, and each is null
	 * until its setter runs.
	 */
	private String brand_image_2;
	private String brand_image_3;

	/** 总分 */
	private String total_score;
	/** 用户任务签到 */
	private String sign_status;
	/** 用户任务发布主题 */
	private String user_task_publish_topic;
	/** 用户任务赞 */
	private String user_task_pickup;
	/** 用户任务加入讨论 */
	private String user_task_join_discussion;
	/** 用户任务完成个人信息 */
	private String user_task_user_info;

	/**
	 * Returns the raw text as delivered; comparing it against a flag value is left to the caller.
	 */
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

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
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

	/**
	 * Returns the raw status text; no mapping to a boolean or enum happens here.
	 */
	public String getSign_status() {
		return sign_status;
	}

	public String getSlogan() {
		return slogan;
	}

	/**
	 * Kept as text, so ranking or adding scores requires parsing, and a null score reaches the
	 * caller unchanged.
	 */
	public String getTotal_score() {
		return total_score;
	}

	/**
	 * Each task accessor from here on returns its own independent field; setting one task field
	 * changes no other field, including total_score.
	 */
	public String getUser_task_join_discussion() {
		return user_task_join_discussion;
	}

	public String getUser_task_pickup() {
		return user_task_pickup;
	}

	public String getUser_task_publish_topic() {
		return user_task_publish_topic;
	}

	public String getUser_task_user_info() {
		return user_task_user_info;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setSign_status(String sign_status) {
		this.sign_status = sign_status;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	/**
	 * Stores the string as given; nothing recomputes it from the task fields.
	 */
	public void setTotal_score(String total_score) {
		this.total_score = total_score;
	}

	public void setUser_task_join_discussion(String user_task_join_discussion) {
		this.user_task_join_discussion = user_task_join_discussion;
	}

	public void setUser_task_pickup(String user_task_pickup) {
		this.user_task_pickup = user_task_pickup;
	}

	public void setUser_task_publish_topic(String user_task_publish_topic) {
		this.user_task_publish_topic = user_task_publish_topic;
	}

	public void setUser_task_user_info(String user_task_user_info) {
		this.user_task_user_info = user_task_user_info;
	}

	@Override
	public String toString() {
		// Prints all nineteen fields in declaration order, showing null for any that were never
		// set.
		return "OtherInfoModel [id=" + id + ", name=" + name + ", icon="
				+ icon + ", level=" + level + ", slogan=" + slogan
				+ ", pub_count=" + pub_count + ", att_other=" + att_other
				+ ", att_self=" + att_self + ", att_have=" + att_have
				+ ", main_url=" + main_url + ", brand_image_1=" + brand_image_1
				+ ", brand_image_2=" + brand_image_2 + ", brand_image_3="
				+ brand_image_3 + ", total_score=" + total_score
				+ ", sign_status=" + sign_status
				+ ", user_task_publish_topic=" + user_task_publish_topic
				+ ", user_task_pickup=" + user_task_pickup
				+ ", user_task_join_discussion=" + user_task_join_discussion
				+ ", user_task_user_info=" + user_task_user_info + "]";
	}

}

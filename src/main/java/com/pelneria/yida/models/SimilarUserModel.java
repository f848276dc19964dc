/*
 * Describes one user profile as strings (user_id, user_name, introduce, user_level, user_icon,
 * att_count, user_att, age, body_fat, body_high and high_flg) together with a list of
 * GuangjieDarenArrayModel image entries. The strings start as null, while the image list starts
 * empty, so a caller can iterate it without a null check before any data arrives. Values are
 * stored and returned unchanged, and numeric-looking fields such as age stay as text.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimilarUserModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String user_name;
	private String introduce;
	private String user_level;
	private String user_icon;
	private String att_count;
	private String user_att;
	private String age;
	private String body_fat;
	private String body_high;
	private String high_flg;
	/**
	 * The list is created empty, so getImage_info_list never returns null unless
	 * setImage_info_list is given null. The getter returns this same list, so adding to the result
	 * adds to the model.
	 */
	private List<GuangjieDarenArrayModel> image_info_list = new ArrayList<GuangjieDarenArrayModel>();

	public String getAge() {
		return age;
	}

	public String getAtt_count() {
		return att_count;
	}

	public String getBody_fat() {
		return body_fat;
	}

	public String getBody_high() {
		return body_high;
	}

	public String getHigh_flg() {
		return high_flg;
	}

	public List<GuangjieDarenArrayModel> getImage_info_list() {
		return image_info_list;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getUser_att() {
		return user_att;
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

	public void setAge(String age) {
		this.age = age;
	}

	public void setAtt_count(String att_count) {
		this.att_count = att_count;
	}

	public void setBody_fat(String body_fat) {
		this.body_fat = body_fat;
	}

	public void setBody_high(String body_high) {
		this.body_high = body_high;
	}

	public void setHigh_flg(String high_flg) {
		this.high_flg = high_flg;
	}

	public void setImage_info_list(List<GuangjieDarenArrayModel> image_info_list) {
		this.image_info_list = image_info_list;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setUser_att(String user_att) {
		this.user_att = user_att;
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
		// The image list is printed through its own toString, which prints each
		// GuangjieDarenArrayModel entry in list order, so a long list makes a long line.
		return "SimilarUserModel [user_id=" + user_id + ", user_name="
				+ user_name + ", introduce=" + introduce + ", user_level="
				+ user_level + ", user_icon=" + user_icon + ", att_count="
				+ att_count + ", user_att=" + user_att + ", age=" + age
				+ ", body_fat=" + body_fat + ", body_high=" + body_high
				+ ", high_flg=" + high_flg + ", image_info_list="
				+ image_info_list + "]";
	}

}

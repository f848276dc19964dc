/*
 * Carries a user profile as twenty plain strings, each with a getter and a setter, and toString
 * prints them all. Values that look numeric, such as age, weight and totalScore, stay as text, so
 * nothing here parses them, checks a range or handles null. Several accessors use underscore names
 * such as getBody_fat, getFace_color and getLove_mark instead of the field names they read.
 * Anything that binds properties by bean accessor name therefore sees the underscore forms.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class UserInformationModel implements Serializable {

	private String name;
	private String image;
	private String phone;
	private String mail;
	private String mainPage;
	private String introduce;
	private String area;
	private String birthday;
	private String sex;
	private String high;
	private String weight;
	private String faceColor;
	private String loveMark;
	private String bodyFat;
	private String bodyHigh;
	private String age;
	private String style;
	private String work;
	private String totalScore;
	private String invitionCode;

	public String getAge() {
		return age;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBody_fat() {
		return bodyFat;
	}

	public String getBody_high() {
		return bodyHigh;
	}

	/**
	 * The accessor pair is named Erea while the field is area, so renaming the accessor changes
	 * the property name that callers and bean-style binding see.
	 */
	public String getErea() {
		return area;
	}

	public String getFace_color() {
		return faceColor;
	}

	public String getHigh() {
		return high;
	}

	public String getImage() {
		return image;
	}

	public String getIntroduce() {
		return introduce;
	}

	/**
	 * Exposes invitionCode under the property name invition_code, which matches the label toString
	 * uses.
	 */
	public String getInvition_code() {
		return invitionCode;
	}

	public String getLove_mark() {
		return loveMark;
	}

	public String getMail() {
		return mail;
	}

	public String getMain_page() {
		return mainPage;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getSex() {
		return sex;
	}

	public String getStyle() {
		return style;
	}

	public String getTotal_score() {
		return totalScore;
	}

	public String getWeight() {
		return weight;
	}

	public String getWork() {
		return work;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBody_fat(String bodyFat) {
		this.bodyFat = bodyFat;
	}

	public void setBody_high(String bodyHigh) {
		this.bodyHigh = bodyHigh;
	}

	/**
	 * Writes area and pairs with getErea, so the two accessors must be renamed together to keep a
	 * single property name.
	 */
	public void setErea(String area) {
		this.area = area;
	}

	public void setFace_color(String faceColor) {
		this.faceColor = faceColor;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setInvition_code(String invitionCode) {
		this.invitionCode = invitionCode;
	}

	public void setLove_mark(String loveMark) {
		this.loveMark = loveMark;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMain_page(String mainPage) {
		this.mainPage = mainPage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setTotal_score(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWork(String work) {
		this.work = work;
	}

	@Override
	public String toString() {
		// Labels follow the accessor spellings, such as main_page, erea and love_mark, rather than
		// the field names, and a field that was never set prints as null.
		return "UserInformationModel [name=" + name + ", image=" + image
				+ ", phone=" + phone + ", mail=" + mail + ", main_page="
				+ mainPage + ", introduce=" + introduce + ", erea=" + area
				+ ", birthday=" + birthday + ", sex=" + sex + ", high=" + high
				+ ", weight=" + weight + ", face_color=" + faceColor
				+ ", love_mark=" + loveMark + ", body_fat=" + bodyFat
				+ ", body_high=" + bodyHigh + ", age=" + age + ", style="
				+ style + ", work=" + work + ", total_score=" + totalScore
				+ ", invition_code=" + invitionCode + "]";
	}

}

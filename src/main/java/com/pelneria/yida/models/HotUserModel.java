/*
 * Holds one user profile entry: id, name, slogan, image, mail link, level and three att_ fields,
 * all as text. It only stores and returns values and prints them in toString.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing its fields
 * changes that id, and data written before the change then fails to read back.
 */
public class HotUserModel implements Serializable{

	
	
	private String id;

    private String name;

    private String slogan;

    private String image;

    /**
     * att_other, att_self and att_have are separate text fields, and nothing here relates one to
     * another.
     */
    private String att_other;

    private String att_self;

    private String att_have;

    private String mail_url;

    private String level;

	public String getAtt_have() {
		return att_have;
	}

	public String getAtt_other() {
		return att_other;
	}

	public String getAtt_self() {
		return att_self;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLevel() {
		return level;
	}

	public String getMail_url() {
		return mail_url;
	}

	public String getName() {
		return name;
	}

	public String getSlogan() {
		return slogan;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMail_url(String mail_url) {
		this.mail_url = mail_url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	@Override
	public String toString() {
		return "HotUserModel [id=" + id + ", name=" + name + ", slogan="
				+ slogan + ", image=" + image + ", att_other=" + att_other
				+ ", att_self=" + att_self + ", att_have=" + att_have
				+ ", mail_url=" + mail_url + ", level=" + level + "]";
	}

	
    
}

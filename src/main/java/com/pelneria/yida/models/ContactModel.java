/*
 * Describes one address-book contact: id, name, email, phone, address, avatar id, avatar Bitmap
 * and a boolean selection flag. The Bitmap field is transient, so a Java-serialized copy comes
 * back with photo null while photoId survives. Neither constructor sets flag, so it starts false.
 */
package com.pelneria.yida.models;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 *  通讯录 model
 */
public class ContactModel implements Serializable {

	/* 用户id */
	private int id;
	
	/* 用户姓名 */
	private String name;
	
	/* 用户邮件*/
	private String email;
	
	/* 用户电话*/
	private String phone;
	
	/* 用户联系地址*/
	private String address;

	/* 用户头像 id */
	private int  photoId;
	
	/* 用户头像 bitmap */
	private transient Bitmap photo;
	
	/** 是否有选定  */
	private boolean flag;
	
	/**
	 * 构造方法
	 */
	public ContactModel(){
		super();
	}
	
	/**
	 *  @param id	用户id
	 *  @param name	用户姓名
	 *  @param email 用户的邮件
	 *  @param phone 用户的电话
	 *  @param address 用户的地址
	 *  @param photoId 用户的头像Id
	 *  @param photo 用户的头像
	 */
	public ContactModel(int id,String name,String email,String phone,String address,int photoId,Bitmap photo) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.address = address;
		this.photoId = photoId;
		// The Bitmap is kept by reference, and it is the one field dropped on serialization.
		this.photo = photo;
	}
	
	@Override
	public boolean equals(Object o) {
		// Delegates to Object.equals, so two contacts are equal only when they are the same
		// instance, even if every field matches.
		return super.equals(o);
	}
	
	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public Bitmap getPhoto() {
		return photo;
	}
	
	public int getPhotoId() {
		return photoId;
	}
	
	public boolean isFlag() {
		return flag;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}
	
	/**
	 * Prints id, name, email, phone and address one per line, leaving out photoId, photo and flag.
	 */
	@Override
	public String toString() {
		return "id:" + id +
				"\nname:" + name +
				"\nemail:"+ email +
				"\nphone:" + phone +
				"\naddress:" + address;
	}
}

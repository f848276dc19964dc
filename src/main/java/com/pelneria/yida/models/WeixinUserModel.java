/*
 * Holds four strings, openid, nickname, headimgurl and unionid, each with a getter and setter of
 * the same name, and toString prints all four. Unlike the neighbouring models, the accessor names
 * match the field names exactly, so property-name binding sees the field names directly.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class WeixinUserModel implements Serializable {

	private String openid;
	private String nickname;
	private String headimgurl;
	private String unionid;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	@Override
	public String toString() {
		return "WeixinUserModel [openid=" + openid + ", nickname=" + nickname
				+ ", headimgurl=" + headimgurl + ", unionid=" + unionid + "]";
	}

}

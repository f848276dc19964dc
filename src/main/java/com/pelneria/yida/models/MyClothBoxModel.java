/*
 * Carries one uploaded picture's URL, a long timestamp and three int counters, with plain
 * accessors and a toString for logging.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class MyClothBoxModel implements Serializable {
	/**
	 * url : 图片地址 time : 图片上传时间 戳 praise : 图片赞数(服装买手赞) like : 图片喜欢数(会员喜欢) cmmt : 图片评论数
	 */

	private static final long serialVersionUID = 1L;
	private String url;
	/**
	 * Kept as a long so stamps beyond the int range fit without overflow; no unit conversion
	 * happens here.
	 */
	private long time;
	private int praise;
	private int like;
	private int cmmt;

	public int getCmmt() {
		return cmmt;
	}

	public int getLike() {
		return like;
	}

	public int getPraise() {
		return praise;
	}

	public long getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}

	public void setCmmt(int cmmt) {
		this.cmmt = cmmt;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Labels the output MyClothBox rather than the class name, which matters when searching
		// logs for this type.
		return "MyClothBox [url=" + url + ", time=" + time + ", praise="
				+ praise + ", like=" + like + ", cmmt=" + cmmt + "]";
	}

}

/*
 * Holds system-wide values fetched together: the ali_ storage settings (URL, access key, secret
 * key, bucket), several share URLs and the use_zhuge switch. Every value is a String passed
 * through unchanged by its getter and setter, and nothing is derived or checked.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

/**
 * 公共的数据存放类
 *
 */
public class GetSysInfoModel implements Serializable{
	/**
	 * 域名
	 */
	private String ali_url;
	
	/**
	 * These three ali_ values and ali_url are set one by one; nothing here checks that all are
	 * present before callers read them together.
	 */
	private String ali_access_key;
	private String ali_secret_key;
	private String ali_app_bucket;
	/**
	 * Polly 点击分享时候的大图
	 */
	private String polly_share_url;
	private String square_url;
	
	/**
	 * Held as text rather than a boolean, so callers choose which value counts as enabled.
	 */
	private String use_zhuge;
	/**
	 * 设置点击分享的那部分数据
	 */
	private String face_share_url;
	public String getAli_access_key() {
		return ali_access_key;
	}
	public String getAli_app_bucket() {
		return ali_app_bucket;
	}
	public String getAli_secret_key() {
		return ali_secret_key;
	}
	public String getAli_url() {
		return ali_url;
	}
	public String getFace_share_url() {
		return face_share_url;
	}
	public String getPolly_share_url() {
		return polly_share_url;
	}
	public String getSquare_url() {
		return square_url;
	}
	
	public String getUse_zhuge() {
		return use_zhuge;
	}
	
	public void setAli_access_key(String ali_access_key) {
		this.ali_access_key = ali_access_key;
	}
	public void setAli_app_bucket(String ali_app_bucket) {
		this.ali_app_bucket = ali_app_bucket;
	}
	public void setAli_secret_key(String ali_secret_key) {
		this.ali_secret_key = ali_secret_key;
	}
	public void setAli_url(String ali_url) {
		this.ali_url = ali_url;
	}
	public void setFace_share_url(String face_share_url) {
		this.face_share_url = face_share_url;
	}
	public void setPolly_share_url(String polly_share_url) {
		this.polly_share_url = polly_share_url;
	}
	public void setSquare_url(String square_url) {
		this.square_url = square_url;
	}

	
	public void setUse_zhuge(String use_zhuge) {
		this.use_zhuge = use_zhuge;
	}
	
	@Override
	public String toString() {
		// Builds text from all eight fields in declaration order, ali_access_key and
		// ali_secret_key included.
		return "GetSysInfoModel [ali_url=" + ali_url + ", ali_access_key="
				+ ali_access_key + ", ali_secret_key=" + ali_secret_key
				+ ", ali_app_bucket=" + ali_app_bucket + ", polly_share_url="
				+ polly_share_url + ", square_url=" + square_url
				+ ", use_zhuge=" + use_zhuge + ", face_share_url="
				+ face_share_url + "]";
	}

}

/*
 * Holds nine String filter values and can copy itself through getClone, so one instance can be
 * varied without touching another. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and any field change breaks reading older serialized forms.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class NewAskForCardModel implements Serializable {

	private String dapei;
	private String pinpai;
	private String danpin;
	private String zipail;
	private String scene;
	private String body;
	private String catagory;
	private String channel;
	private String tj;

	public String getBody() {
		return body;
	}

	public String getCatagory() {
		return catagory;
	}

	public String getChannel() {
		return channel;
	}

	/**
	 * Builds a fresh instance and copies each of the nine fields by setter. Because Strings are
	 * immutable the copy is independent: calling setScene on the clone leaves this object's scene
	 * unchanged. A new field must be added here as well, or clones will come back with it null.
	 */
	public NewAskForCardModel getClone() {
		NewAskForCardModel temp = new NewAskForCardModel();
		temp.setDanpin(this.danpin);
		temp.setDapei(this.dapei);
		temp.setPinpai(this.pinpai);
		temp.setZipail(this.zipail);
		temp.setScene(this.scene);
		temp.setBody(this.body);
		temp.setTj(this.tj);
		temp.setCatagory(this.catagory);
		temp.setChannel(this.channel);
		return temp;
	}

	public String getDanpin() {
		return danpin;
	}

	public String getDapei() {
		return dapei;
	}

	public String getPinpai() {
		return pinpai;
	}

	public String getScene() {
		return scene;
	}

	public String getTj() {
		return tj;
	}

	public String getZipail() {
		return zipail;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDanpin(String danpin) {
		this.danpin = danpin;
	}

	public void setDapei(String dapei) {
		this.dapei = dapei;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setTj(String tj) {
		this.tj = tj;
	}

	public void setZipail(String zipail) {
		this.zipail = zipail;
	}

	@Override
	public String toString() {
		return "NewAskForCardModel [dapei=" + dapei + ", pinpai=" + pinpai
				+ ", danpin=" + danpin + ", zipail=" + zipail + ", scene="
				+ scene + ", body=" + body + ", catagory=" + catagory
				+ ", channel=" + channel + ", tj=" + tj + "]";
	}

}

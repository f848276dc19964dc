/*
 * Holds two strings, screenName and avatarLarge, exposed as the underscore properties screen_name
 * and avatar_large, and toString prints them under those same labels.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class WeiBoUserModel implements Serializable {
	private String screenName;
	private String avatarLarge;

	public String getAvatar_large() {
		return avatarLarge;
	}

	public String getScreen_name() {
		return screenName;
	}

	public void setAvatar_large(String avatarLarge) {
		this.avatarLarge = avatarLarge;
	}

	public void setScreen_name(String screenName) {
		this.screenName = screenName;
	}

	@Override
	public String toString() {
		return "WeiBoUserModel [screen_name=" + screenName + ", avatar_large="
				+ avatarLarge + "]";
	}

}

// Stands in for Rong IM's UserInfo: a user's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
	private String userId;
	private String name;
	private Uri portraitUri;

	public UserInfo(String userId, String name, Uri portraitUri) {
		this.userId = userId;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortraitUri(Uri portraitUri) {
		this.portraitUri = portraitUri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(name);
		dest.writeString(portraitUri != null ? portraitUri.toString() : null);
	}

	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel source) {
			String id = source.readString();
			String name = source.readString();
			String portrait = source.readString();
			return new UserInfo(id, name, portrait != null ? Uri.parse(portrait) : null);
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
}

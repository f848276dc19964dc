/*
 * Rebuilds MatchMessage objects from a Parcel through the Parcel constructor and supplies typed
 * MatchMessage arrays for the CREATOR field.
 */
package com.pelneria.yida.rymessage;

import android.os.Parcel;
import android.os.Parcelable;

class MatchMessageCreator implements Parcelable.Creator {

	public MatchMessage createMessage(Parcel source) {
    	return new MatchMessage(source);
    }

	public MatchMessage[] createMessageArray(int size) {
		return new MatchMessage[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createMessage(source);
	}


	@Override
	public Object[] newArray(int size) {
		return createMessageArray(size);
	}

}

package com.renrelor.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers that write a flag before each value, so that null values read back as null.
 */
public class b {

	public static void a(Parcel out, String value) {
		// Writes the flag 1 and then the value, or 0 alone; the matching read must come in the
		// same order.
		out.writeInt(value == null ? 0 : 1);
		if (value != null) {
			out.writeString(value);
		}
	}

	public static String a(Parcel in) {
		return in.readInt() == 1 ? in.readString() : null;
	}

	public static void a(Parcel out, Parcelable value) {
		out.writeInt(value == null ? 0 : 1);
		if (value != null) {
			out.writeParcelable(value, 0);
		}
	}

	public static <T extends Parcelable> T a(Parcel in, Class<T> type) {
		// The value is rebuilt with the class loader of type.
		return in.readInt() == 1 ? in.<T>readParcelable(type.getClassLoader()) : null;
	}
}

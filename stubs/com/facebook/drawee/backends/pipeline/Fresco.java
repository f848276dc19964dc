// Stands in for Fresco's entry point; the stand-in SimpleDraweeView loads through the stand-in xUtils BitmapUtils, so there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

	public static void initialize(Context context) {
	}
}
